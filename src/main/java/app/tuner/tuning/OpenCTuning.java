/*
 * Stores the six notes of a tuning as enum constants that implement Tuning and offers them through
 * TuningSet, either whole and in order or singly by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Open C guitar tuning, lowest string first: C2 G2 C3 G3 C4 E4.
 */
public class OpenCTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Returns C2 through E4 in declaration order, freshly copied by values() on each call.
        return OpenCTuning.OpenCNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // An exact constant name is required; unknown names throw IllegalArgumentException and
        // null throws NullPointerException.
        return OpenCTuning.OpenCNote.valueOf(find);
    }

    public enum OpenCNote implements Tuning
    {

        /**
         * At 65.41, C2 is the lowest pitch in the set, an octave under C3: 65.41 × 2 ≈ 130.81.
         */
        C2(NoteName.C, 2, 65.41f, "guitar/guitar_c2.ogg"),
        G2(NoteName.G, 2, 98f, "guitar/guitar_g2.ogg"),
        C3(NoteName.C, 3, 130.81f, "guitar/guitar_c3.ogg"),
        G3(NoteName.G, 3, 196f, "guitar/guitar_g3.ogg"),
        C4(NoteName.C, 4, 261.63f, "guitar/guitar_c4.ogg"),
        E4(NoteName.E, 4, 329.63f, "guitar/guitar_e4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        OpenCNote(NoteName note, int octave, float freq, String audio)
        {
            this.note = note;
            this.octave = octave;
            // No sharps occur, so the label is empty for every note.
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
