/*
 * Supplies the four cello strings as enum constants that also implement Tuning, lowest first.
 * getTunings returns them in declaration order, and findTuning looks one up by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Standard cello tuning, lowest string first: C2 G2 D3 A3.
 */
public class CelloStandardTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Each call returns a new copy of the constants array.
        return CelloStandardTuning.CelloStandardNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Expects a constant name such as "A3". Unknown names throw IllegalArgumentException.
        return CelloStandardTuning.CelloStandardNote.valueOf(find);
    }

    public enum CelloStandardNote implements Tuning
    {

        /**
         * The strings are fifths apart: 65.41 x 1.5 is about 98.1 for G2, and 146.83 x 1.5 is
         * about 220 for A3.
         */
        C2(NoteName.C, 2, 65.41f, "cello/cello_c2.ogg"),
        G2(NoteName.G, 2, 98f, "cello/cello_g2.ogg"),
        D3(NoteName.D, 3, 146.83f, "cello/cello_d3.ogg"),
        A3(NoteName.A, 3, 220f, "cello/cello_a3.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        CelloStandardNote(NoteName note, int octave, float freq, String audio)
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
