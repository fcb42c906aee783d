/*
 * Supplies four fixed middle pitches as Tuning values through the MidNote enum. getTunings lists
 * D3, G3, B3 and E4 in that order. findTuning looks one up by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

public class MidTuningSet implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // values() returns a new array on each call, so changing it leaves the set unchanged.
        return MidTuningSet.MidNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Names must match exactly: "E4" gives E4 at 329.6 Hz, "E" throws
        // IllegalArgumentException, and null throws NullPointerException.
        return MidTuningSet.MidNote.valueOf(find);
    }

    public enum MidNote implements Tuning
    {

        D3(NoteName.D, 3, 146.8f, "ukulele/uke_d3.ogg"),
        G3(NoteName.G, 3, 196.0f, "ukulele/uke_g3.ogg"),
        B3(NoteName.B, 3, 246.9f, "ukulele/uke_b3.ogg"),
        E4(NoteName.E, 4, 329.6f, "ukulele/uke_e.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        /**
         * note and audioFile are public and not final, so code can reassign them on the shared
         * constants.
         */
        public String audioFile;


        MidNote(NoteName note, int octave, float freq, String audio)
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
