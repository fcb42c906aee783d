/*
 * Defines four tuning notes as enum constants implementing Tuning, offered through TuningSet as an
 * ordered array or by constant name.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Carnatic violin tuning, lowest string first: D3 A3 D4 A4.
 */
public class ViolinCarnaticTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Returns D3, A3, D4, A4 in declaration order, as a new array each call.
        return ViolinCarnaticTuning.ViolinCarnaticNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // A name absent from this enum, such as "G3", throws IllegalArgumentException.
        return ViolinCarnaticTuning.ViolinCarnaticNote.valueOf(find);
    }

    public enum ViolinCarnaticNote implements Tuning
    {

        /**
         * The notes form two D–A pairs an octave apart, 146.83 and 220, then 293.66 and 440, each
         * value doubled.
         */
        D3(NoteName.D, 3, 146.83f, "violin/violin_d3.ogg"),
        A3(NoteName.A, 3, 220f, "violin/violin_a3.ogg"),
        D4(NoteName.D, 4, 293.66f, "violin/violin_d4.ogg"),
        A4(NoteName.A, 4, 440f, "violin/violin_a4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        ViolinCarnaticNote(NoteName note, int octave, float freq, String audio)
        {
            this.note = note;
            this.octave = octave;
            // There are no sharps among these notes, so the label is empty.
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
