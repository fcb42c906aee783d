/*
 * Defines four string pitches as enum constants that implement Tuning, reached through TuningSet
 * in declaration order or by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Standard viola tuning, lowest string first: C3 G3 D4 A4.
 */
public class ViolaStandardTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Returns C3, G3, D4, A4, lowest first, freshly copied on every call.
        return ViolaStandardTuning.ViolaStandardNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Throws IllegalArgumentException for names not declared here, such as "E5".
        return ViolaStandardTuning.ViolaStandardNote.valueOf(find);
    }

    public enum ViolaStandardNote implements Tuning
    {

        /**
         * Adjacent strings sit roughly a fifth apart, a ratio near 1.5: 130.81 × 1.5 ≈ 196.
         */
        C3(NoteName.C, 3, 130.81f, "viola/viola_c3.ogg"),
        G3(NoteName.G, 3, 196f, "viola/viola_g3.ogg"),
        D4(NoteName.D, 4, 293.66f, "viola/viola_d4.ogg"),
        A4(NoteName.A, 4, 440f, "viola/viola_a4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        ViolaStandardNote(NoteName note, int octave, float freq, String audio)
        {
            this.note = note;
            this.octave = octave;
            // The label is empty because all four notes are natural.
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
