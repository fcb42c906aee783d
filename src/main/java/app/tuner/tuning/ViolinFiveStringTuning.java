/*
 * Holds five string pitches as enum constants that implement Tuning, exposed through TuningSet
 * either all together in declaration order or singly by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Five-string violin tuning, lowest string first: C3 G3 D4 A4 E5.
 */
public class ViolinFiveStringTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Returns C3, G3, D4, A4, E5, lowest first, on a new array per call.
        return ViolinFiveStringTuning.ViolinFiveStringNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // An exact constant name is required; "E" alone or a lowercase "e5" throws
        // IllegalArgumentException.
        return ViolinFiveStringTuning.ViolinFiveStringNote.valueOf(find);
    }

    public enum ViolinFiveStringNote implements Tuning
    {

        C3(NoteName.C, 3, 130.81f, "violin/violin_c3.ogg"),
        G3(NoteName.G, 3, 196f, "violin/violin_g3.ogg"),
        D4(NoteName.D, 4, 293.66f, "violin/violin_d4.ogg"),
        A4(NoteName.A, 4, 440f, "violin/violin_a4.ogg"),
        /**
         * E5 at 659.26 is a fifth above A4: 440 × 1.5 = 660, close to the tempered 659.26.
         */
        E5(NoteName.E, 5, 659.26f, "violin/violin_e5.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        ViolinFiveStringNote(NoteName note, int octave, float freq, String audio)
        {
            this.note = note;
            this.octave = octave;
            // All five notes are natural, so every label is empty.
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
