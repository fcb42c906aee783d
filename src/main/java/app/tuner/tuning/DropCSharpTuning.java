/*
 * Supplies a six-string drop C# guitar tuning as enum constants that also implement Tuning, lowest
 * first. Every constant passes a "#" label through the five-argument constructor, and the note
 * holds only the natural letter. getTunings returns declaration order, and findTuning resolves
 * constant names.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Drop C# guitar tuning, lowest string first: C#2 G#2 C#3 F#3 A#3 D#4.
 */
public class DropCSharpTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Each call returns a new copy of the constants array.
        return DropCSharpTuning.DropCSharpNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Callers must pass names such as "F3_SHARP", not "F#3". Unknown names throw
        // IllegalArgumentException.
        return DropCSharpTuning.DropCSharpNote.valueOf(find);
    }

    public enum DropCSharpNote implements Tuning
    {

        /**
         * The lowest string is C#2 at 69.3 Hz, and C#3 at 138.59 Hz sits an octave above it.
         */
        C2_SHARP(NoteName.C, 2, "#", 69.3f, "guitar/guitar_cs2.ogg"),
        G2_SHARP(NoteName.G, 2, "#", 103.83f, "guitar/guitar_gs2.ogg"),
        C3_SHARP(NoteName.C, 3, "#", 138.59f, "guitar/guitar_cs3.ogg"),
        F3_SHARP(NoteName.F, 3, "#", 185f, "guitar/guitar_fs3.ogg"),
        A3_SHARP(NoteName.A, 3, "#", 233.08f, "guitar/guitar_as3.ogg"),
        D4_SHARP(NoteName.D, 4, "#", 311.13f, "guitar/guitar_ds4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        /**
         * Delegates with an empty label, for constants without a sharp.
         */
        DropCSharpNote(NoteName note, int octave, float freq, String audio)
        {
            this(note, octave, "", freq, audio);
        }

        DropCSharpNote(NoteName note, int octave, String label, float freq, String audio)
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
