/*
 * Describes one tuning as six enum constants implementing Tuning; through TuningSet a caller gets
 * them all in declaration order or one by constant name, with getters over values fixed at
 * construction.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Low D guitar tuning (standard a whole step down), lowest string first: D2 G2 C3 F3 A3 D4.
 */
public class LowDTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Returns D2, G2, C3, F3, A3, D4 in this order, as a new array on every call.
        return LowDTuning.LowDNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Looks up by constant name, so "F3" resolves, while a name from another set, such as
        // "E2", throws IllegalArgumentException.
        return LowDTuning.LowDNote.valueOf(find);
    }

    public enum LowDNote implements Tuning
    {

        /**
         * Each pitch sits two semitones under its standard-tuning counterpart, for example D2 at
         * 73.42 against E2 at 82.41, a ratio of about 2^(2/12) ≈ 1.12.
         */
        D2(NoteName.D, 2, 73.42f, "guitar/guitar_d2.ogg"),
        G2(NoteName.G, 2, 98f, "guitar/guitar_g2.ogg"),
        C3(NoteName.C, 3, 130.81f, "guitar/guitar_c3.ogg"),
        F3(NoteName.F, 3, 174.61f, "guitar/guitar_f3.ogg"),
        A3(NoteName.A, 3, 220f, "guitar/guitar_a3.ogg"),
        D4(NoteName.D, 4, 293.66f, "guitar/guitar_d4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        LowDNote(NoteName note, int octave, float freq, String audio)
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
