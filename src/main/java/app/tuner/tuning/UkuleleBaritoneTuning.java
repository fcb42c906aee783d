/*
 * Defines four tuning notes as enum constants implementing Tuning, offered through TuningSet as an
 * ordered array or looked up by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Baritone ukulele tuning, lowest string first: D3 G3 B3 E4.
 */
public class UkuleleBaritoneTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Returns D3, G3, B3, E4 in declaration order, rebuilt as a new array per call.
        return UkuleleBaritoneTuning.UkuleleBaritoneNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Needs the exact constant name; "C4" is not a constant here and throws
        // IllegalArgumentException.
        return UkuleleBaritoneTuning.UkuleleBaritoneNote.valueOf(find);
    }

    public enum UkuleleBaritoneNote implements Tuning
    {

        /**
         * Pitches rise across the list, from 146.83 up to 329.63, so array position follows pitch.
         */
        D3(NoteName.D, 3, 146.83f, "ukulele/uke_d3.ogg"),
        G3(NoteName.G, 3, 196f, "ukulele/uke_g3.ogg"),
        B3(NoteName.B, 3, 246.94f, "ukulele/uke_b3.ogg"),
        /**
         * getAudioFile returns this path string exactly as written, with no octave digit in the
         * file name.
         */
        E4(NoteName.E, 4, 329.63f, "ukulele/uke_e.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        UkuleleBaritoneNote(NoteName note, int octave, float freq, String audio)
        {
            this.note = note;
            this.octave = octave;
            // There are no accidentals, so the label is left empty.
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
