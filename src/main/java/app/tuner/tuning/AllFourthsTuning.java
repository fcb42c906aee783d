/*
 * Supplies the six notes of an all-fourths guitar tuning as enum constants that also implement
 * Tuning, lowest string first. getTunings hands out the constants in declaration order, and
 * findTuning resolves one by its exact constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * All fourths guitar tuning, lowest string first: E2 A2 D3 G3 C4 F4.
 */
public class AllFourthsTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // values() returns a fresh copy on each call, so changing the array leaves the enum
        // intact. Array order is string order.
        return AllFourthsTuning.AllFourthsNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Matches constant names such as "C4", not labels. An unknown name throws
        // IllegalArgumentException, and null throws NullPointerException.
        return AllFourthsTuning.AllFourthsNote.valueOf(find);
    }

    public enum AllFourthsNote implements Tuning
    {

        /**
         * Each string is about a fourth above the one before it: 82.41 x 4/3 = 109.88, close to
         * A2's 110 Hz.
         */
        E2(NoteName.E, 2, 82.41f, "guitar/guitar_e2.ogg"),
        A2(NoteName.A, 2, 110f, "guitar/guitar_a2.ogg"),
        D3(NoteName.D, 3, 146.83f, "guitar/guitar_d3.ogg"),
        G3(NoteName.G, 3, 196f, "guitar/guitar_g3.ogg"),
        C4(NoteName.C, 4, 261.63f, "guitar/guitar_c4.ogg"),
        F4(NoteName.F, 4, 349.23f, "guitar/guitar_f4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        AllFourthsNote(NoteName note, int octave, float freq, String audio)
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
