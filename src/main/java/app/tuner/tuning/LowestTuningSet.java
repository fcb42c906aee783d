/*
 * Supplies four fixed lowest-range pitches as Tuning values through the LowestNote enum.
 * getTunings lists C1, A1, D2 and G2 in that order. findTuning looks one up by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

public class LowestTuningSet implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // values() returns a new array on each call. Its A1, D2 and G2 are separate constants from
        // LowNote's, despite the same names.
        return LowestNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Names must match exactly: "C1" gives C1 at 32.7 Hz, "C" throws IllegalArgumentException,
        // and null throws NullPointerException.
        return LowestNote.valueOf(find);
    }

    public enum LowestNote implements Tuning
    {


        C1(NoteName.C, 1, 32.7f, "guitar/guitar_a2.ogg"),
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


        LowestNote(NoteName note, int octave, float freq, String audio)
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
