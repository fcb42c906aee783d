/*
 * Supplies the six strings of a bass tuning as enum constants that also implement Tuning, lowest
 * first. getTunings returns them in declaration order, and findTuning looks one up by constant
 * name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Standard six-string bass tuning, lowest string first: B0 E1 A1 D2 G2 C3.
 */
public class BassSixStringTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Each call returns a new copy of the constants array.
        return BassSixStringTuning.BassSixStringNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Expects a constant name such as "C3". Unknown names throw IllegalArgumentException.
        return BassSixStringTuning.BassSixStringNote.valueOf(find);
    }

    public enum BassSixStringNote implements Tuning
    {

        /**
         * These constant names match the five-string set's, but each name resolves to this enum's
         * own constant.
         */
        B0(NoteName.B, 0, 30.87f, "bass/bass_b0.ogg"),
        E1(NoteName.E, 1, 41.2f, "bass/bass_e1.ogg"),
        A1(NoteName.A, 1, 55f, "bass/bass_a1.ogg"),
        D2(NoteName.D, 2, 73.42f, "bass/bass_d2.ogg"),
        G2(NoteName.G, 2, 98f, "bass/bass_g2.ogg"),
        /**
         * C3 is a fourth above G2: 98 x 4/3 is about 130.67, close to 130.81 Hz.
         */
        C3(NoteName.C, 3, 130.81f, "bass/bass_c3.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        BassSixStringNote(NoteName note, int octave, float freq, String audio)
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
