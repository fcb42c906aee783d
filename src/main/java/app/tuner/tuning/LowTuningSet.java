/*
 * Supplies four fixed low pitches as Tuning values through the LowNote enum. getTunings lists D1,
 * A1, D2 and G2 in that order. findTuning looks one up by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

public class LowTuningSet implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // values() returns a new array on each call, so changing it leaves the set unchanged.
        return LowNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Names must match exactly: "A1" gives A1 at 55 Hz, "a1" throws IllegalArgumentException,
        // and null throws NullPointerException.
        return LowNote.valueOf(find);
    }

    public enum LowNote implements Tuning
    {


        D1(NoteName.D, 1, 36.71f, "guitar/guitar_a2.ogg"),
        A1(NoteName.A, 1, 55f, "bass/bass_a1.ogg"),
        D2(NoteName.D, 2, 73.42f, "bass/bass_d2.ogg"),
        G2(NoteName.G, 2, 98f, "bass/bass_g2.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        /**
         * note and audioFile are public and not final, so code can reassign them on the shared
         * constants.
         */
        public NoteName note;
        public String audioFile;


        LowNote(NoteName note, int octave, float freq, String audio)
        {
            this.note = note;
            this.octave = octave;
            // label is empty for every constant.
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
