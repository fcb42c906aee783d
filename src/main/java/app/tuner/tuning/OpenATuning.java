/*
 * Holds six tuning notes as enum constants implementing Tuning, reached through TuningSet as an
 * ordered array or by name. One constant is a sharp, so the enum has a second constructor that
 * takes an accidental label, while the shorter one fills in an empty label.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Open A guitar tuning, lowest string first: E2 A2 E3 A3 C#4 E4.
 */
public class OpenATuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Returns the notes in declaration order, E2 to E4, on a new array per call.
        return OpenATuning.OpenANote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // The sharp note's constant name is "C4_SHARP", so "C#4" or "C4" throws
        // IllegalArgumentException.
        return OpenATuning.OpenANote.valueOf(find);
    }

    public enum OpenANote implements Tuning
    {

        E2(NoteName.E, 2, 82.41f, "guitar/guitar_e2.ogg"),
        A2(NoteName.A, 2, 110f, "guitar/guitar_a2.ogg"),
        E3(NoteName.E, 3, 164.81f, "guitar/guitar_e3.ogg"),
        A3(NoteName.A, 3, 220f, "guitar/guitar_a3.ogg"),
        /**
         * The letter C plus the label "#" gives C#, at 277.18, a semitone above C4's 261.63.
         */
        C4_SHARP(NoteName.C, 4, "#", 277.18f, "guitar/guitar_cs4.ogg"),
        E4(NoteName.E, 4, 329.63f, "guitar/guitar_e4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        OpenANote(NoteName note, int octave, float freq, String audio)
        {
            // Delegates with an empty label so natural notes can skip the extra argument.
            this(note, octave, "", freq, audio);
        }

        OpenANote(NoteName note, int octave, String label, float freq, String audio)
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
