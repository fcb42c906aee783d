/*
 * Supplies four fixed upper pitches as Tuning values through the HighNote enum. getTunings lists
 * A3, D4, F4 and B4 in that order. findTuning looks one up by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

public class HighTuningSet implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // values() returns a new array on each call, so changing it leaves the set unchanged.
        return HighTuningSet.HighNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Names must match exactly: "D4" gives D4 at 293.66 Hz, "D" throws
        // IllegalArgumentException, and null throws NullPointerException.
        return HighTuningSet.HighNote.valueOf(find);
    }

    public enum HighNote implements Tuning
    {


        A3(NoteName.A, 3, 220f, "guitar/guitar_a3.ogg"),
        D4(NoteName.D, 4, 293.66f, "guitar/guitar_d4.ogg"),
        F4(NoteName.F, 4, 349.23f, "guitar/guitar_f4.ogg"),
        B4(NoteName.B, 4, 493.88f, "ukulele/uke_e.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        /**
         * note and audioFile are public and not final, so code can reassign them on the shared
         * constants.
         */
        public NoteName note;
        public String audioFile;


        HighNote(NoteName note, int octave, float freq, String audio)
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
