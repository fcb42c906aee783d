/*
 * Holds the six notes of a tuning as enum constants, and TuningSet exposes them as an ordered
 * array or by constant name. The enum has two constructors: the four-argument one forwards an
 * empty label, and the five-argument one stores a label such as "#" for the one sharp.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Open E guitar tuning, lowest string first: E2 B2 E3 G#3 B3 E4.
 */
public class OpenETuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Returns E2 through E4 in declaration order, with G3_SHARP fourth, on a new array.
        return OpenETuning.OpenENote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // "G3_SHARP" resolves, while "G#3" and "G3" throw IllegalArgumentException.
        return OpenETuning.OpenENote.valueOf(find);
    }

    public enum OpenENote implements Tuning
    {

        E2(NoteName.E, 2, 82.41f, "guitar/guitar_e2.ogg"),
        B2(NoteName.B, 2, 123.47f, "guitar/guitar_b2.ogg"),
        E3(NoteName.E, 3, 164.81f, "guitar/guitar_e3.ogg"),
        /**
         * G plus "#" is G#3 at 207.65, a semitone above G3's 196: 196 × 1.0595 ≈ 207.65.
         */
        G3_SHARP(NoteName.G, 3, "#", 207.65f, "guitar/guitar_gs3.ogg"),
        B3(NoteName.B, 3, 246.94f, "guitar/guitar_b3.ogg"),
        E4(NoteName.E, 4, 329.63f, "guitar/guitar_e4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        OpenENote(NoteName note, int octave, float freq, String audio)
        {
            // An empty label marks a natural note.
            this(note, octave, "", freq, audio);
        }

        OpenENote(NoteName note, int octave, String label, float freq, String audio)
        {
            this.note = note;
            this.octave = octave;
            // "#" for a sharp, "" for a natural note.
            this.label = label;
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
