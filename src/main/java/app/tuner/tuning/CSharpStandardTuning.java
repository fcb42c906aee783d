/*
 * Supplies a six-string guitar tuning that mixes sharp and natural notes, as enum constants that
 * also implement Tuning, lowest first. Sharp constants pass a "#" label through the five-argument
 * constructor. Natural ones use the four-argument form, which delegates with an empty label.
 * getTunings returns declaration order, and findTuning resolves constant names.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * C# guitar tuning (C# standard), lowest string first: C#2 F#2 B2 E3 G#3 C#4.
 */
public class CSharpStandardTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Each call returns a new copy of the constants array.
        return CSharpStandardTuning.CSharpStandardNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Callers must pass the constant name, such as "C2_SHARP", not the displayed form "C#2".
        // Unknown names throw IllegalArgumentException.
        return CSharpStandardTuning.CSharpStandardNote.valueOf(find);
    }

    public enum CSharpStandardNote implements Tuning
    {

        /**
         * The note stays the natural letter C, and the sharp lives only in the "#" label.
         */
        C2_SHARP(NoteName.C, 2, "#", 69.3f, "guitar/guitar_cs2.ogg"),
        F2_SHARP(NoteName.F, 2, "#", 92.5f, "guitar/guitar_fs2.ogg"),
        /**
         * B2 at 123.47 Hz has no sharp, so it uses the shorter constructor and gets an empty
         * label.
         */
        B2(NoteName.B, 2, 123.47f, "guitar/guitar_b2.ogg"),
        E3(NoteName.E, 3, 164.81f, "guitar/guitar_e3.ogg"),
        G3_SHARP(NoteName.G, 3, "#", 207.65f, "guitar/guitar_gs3.ogg"),
        C4_SHARP(NoteName.C, 4, "#", 277.18f, "guitar/guitar_cs4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        /**
         * Delegates so that only one constructor assigns the fields.
         */
        CSharpStandardNote(NoteName note, int octave, float freq, String audio)
        {
            this(note, octave, "", freq, audio);
        }

        CSharpStandardNote(NoteName note, int octave, String label, float freq, String audio)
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
