/*
 * Defines the six notes of a tuning as enum constants behind the TuningSet interface, so a caller
 * can walk all strings in order or fetch one by its constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * G guitar tuning (G modal), lowest string first: D2 G2 D3 G3 C4 D4.
 */
public class GModalTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Returns D2, G2, D3, G3, C4, D4 in that order, as a new array on each call.
        return GModalTuning.GModalNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Enum.valueOf takes the constant name, not a pitch, so "G3" works but "196" or "G" throws
        // IllegalArgumentException; null throws NullPointerException.
        return GModalTuning.GModalNote.valueOf(find);
    }

    public enum GModalNote implements Tuning
    {

        /**
         * The lowest and highest strings are both D, two octaves apart: 73.42 × 4 ≈ 293.66.
         */
        D2(NoteName.D, 2, 73.42f, "guitar/guitar_d2.ogg"),
        G2(NoteName.G, 2, 98f, "guitar/guitar_g2.ogg"),
        D3(NoteName.D, 3, 146.83f, "guitar/guitar_d3.ogg"),
        G3(NoteName.G, 3, 196f, "guitar/guitar_g3.ogg"),
        C4(NoteName.C, 4, 261.63f, "guitar/guitar_c4.ogg"),
        D4(NoteName.D, 4, 293.66f, "guitar/guitar_d4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        GModalNote(NoteName note, int octave, float freq, String audio)
        {
            this.note = note;
            this.octave = octave;
            this.label = "";
            this.frequency = freq;
            this.audioFile = audio;
        }

        @Override
        public String getAudioFile()
        {
            return audioFile;
        }

        @Override
        public float getFrequency()
        {
            return frequency;
        }

        @Override
        public int getOctave()
        {
            return octave;
        }

        @Override
        public String getLabel()
        {
            return label;
        }

        @Override
        public NoteName getName()
        {
            return note;
        }
    }
}
