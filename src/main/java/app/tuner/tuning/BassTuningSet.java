/*
 * Supplies four fixed bass-range pitches as Tuning values through the BassNote enum. getTunings
 * lists them in declaration order (D1, G1, C2, F2). findTuning looks one up by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

public class BassTuningSet implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // values() returns a new array on each call, so changing it leaves the set unchanged.
        return BassNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Names must match exactly: "G1" gives G1 at 49 Hz, "G" throws IllegalArgumentException,
        // and null throws NullPointerException.
        return BassNote.valueOf(find);
    }

    public enum BassNote implements Tuning
    {


        D1(NoteName.D, 1, 36.71f, "guitar/guitar_a2.ogg"),
        G1(NoteName.G, 1, 49f, "ukulele/uke_g.ogg"),
        C2(NoteName.C, 2, 65.41f, "cello/cello_c2.ogg"),
        F2(NoteName.F, 2, 87.31f, "guitar/guitar_f2.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        /**
         * note and audioFile are public and not final, so code can reassign them on the shared
         * constants.
         */
        public NoteName note;
        public String audioFile;

        BassNote(NoteName note, int octave, float freq, String audio)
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
