/*
 * Supplies a six-string C guitar tuning as enum constants that also implement Tuning, lowest
 * first. Sharp strings pass a "#" label through the five-argument constructor, and natural ones
 * use the four-argument form, which delegates with an empty label. getTunings returns declaration
 * order, and findTuning resolves constant names.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * C guitar tuning (C standard), lowest string first: C2 F2 A#2 D#3 G3 C4.
 */
public class CStandardTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Each call returns a new copy of the constants array.
        return CStandardTuning.CStandardNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Expects constant names such as "A2_SHARP", not "A#2". Unknown names throw
        // IllegalArgumentException.
        return CStandardTuning.CStandardNote.valueOf(find);
    }

    public enum CStandardNote implements Tuning
    {

        C2(NoteName.C, 2, 65.41f, "guitar/guitar_c2.ogg"),
        F2(NoteName.F, 2, 87.31f, "guitar/guitar_f2.ogg"),
        /**
         * A#2 at 116.54 Hz is stored as note A with label "#".
         */
        A2_SHARP(NoteName.A, 2, "#", 116.54f, "guitar/guitar_as2.ogg"),
        D3_SHARP(NoteName.D, 3, "#", 155.56f, "guitar/guitar_ds3.ogg"),
        G3(NoteName.G, 3, 196f, "guitar/guitar_g3.ogg"),
        C4(NoteName.C, 4, 261.63f, "guitar/guitar_c4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        /**
         * Delegates so that only one constructor assigns the fields.
         */
        CStandardNote(NoteName note, int octave, float freq, String audio)
        {
            this(note, octave, "", freq, audio);
        }

        CStandardNote(NoteName note, int octave, String label, float freq, String audio)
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
