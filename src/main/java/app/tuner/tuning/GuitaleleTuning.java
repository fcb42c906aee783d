/*
 * Stores six tuning notes as enum constants and exposes them through TuningSet; getTunings hands
 * out the whole list and findTuning one note by name, while the getters read values set once in
 * the constructor.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Guitalele tuning, lowest string first: A2 D3 G3 C4 E4 A4.
 */
public class GuitaleleTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // The order is declaration order, A2 to A4, on a freshly built array.
        return GuitaleleTuning.GuitaleleNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Throws IllegalArgumentException for any text that is not exactly one of the six constant
        // names.
        return GuitaleleTuning.GuitaleleNote.valueOf(find);
    }

    public enum GuitaleleNote implements Tuning
    {

        /**
         * A2 and A4 are two octaves apart: 110 × 4 = 440.
         */
        A2(NoteName.A, 2, 110f, "ukulele/uke_a2.ogg"),
        D3(NoteName.D, 3, 146.83f, "ukulele/uke_d3.ogg"),
        G3(NoteName.G, 3, 196f, "ukulele/uke_g3.ogg"),
        C4(NoteName.C, 4, 261.63f, "ukulele/uke_c.ogg"),
        E4(NoteName.E, 4, 329.63f, "ukulele/uke_e.ogg"),
        A4(NoteName.A, 4, 440f, "ukulele/uke_a.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        GuitaleleNote(NoteName note, int octave, float freq, String audio)
        {
            this.note = note;
            this.octave = octave;
            // Every note here is natural, so the label stays empty.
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
