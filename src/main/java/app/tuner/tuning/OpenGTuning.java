/*
 * Keeps six tuning notes as enum constants that implement Tuning, handed out by TuningSet either
 * all together in order or one at a time by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Open G guitar tuning, lowest string first: D2 G2 D3 G3 B3 D4.
 */
public class OpenGTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // The order follows declaration, D2 first and D4 last; each call gets its own array.
        return OpenGTuning.OpenGNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // The same names exist in other sets' enums, but this lookup searches only OpenGNote and
        // throws IllegalArgumentException on a miss.
        return OpenGTuning.OpenGNote.valueOf(find);
    }

    public enum OpenGNote implements Tuning
    {

        /**
         * The three D strings span two octaves, at 73.42, 146.83 and 293.66, each about double the
         * one before.
         */
        D2(NoteName.D, 2, 73.42f, "guitar/guitar_d2.ogg"),
        G2(NoteName.G, 2, 98f, "guitar/guitar_g2.ogg"),
        D3(NoteName.D, 3, 146.83f, "guitar/guitar_d3.ogg"),
        G3(NoteName.G, 3, 196f, "guitar/guitar_g3.ogg"),
        B3(NoteName.B, 3, 246.94f, "guitar/guitar_b3.ogg"),
        D4(NoteName.D, 4, 293.66f, "guitar/guitar_d4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        OpenGNote(NoteName note, int octave, float freq, String audio)
        {
            this.note = note;
            this.octave = octave;
            // There are only natural notes here, so the label is empty.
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
