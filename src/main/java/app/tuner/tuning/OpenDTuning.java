/*
 * Holds one six-note tuning as enum constants implementing Tuning, served through TuningSet in
 * declaration order or by constant name. A second constructor takes an accidental label for the
 * single sharp note, and the shorter constructor passes an empty one.
 */
package app.tuner.tuning;

import app.tuner.NoteName;
import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * Open D guitar tuning, lowest string first: D2 A2 D3 F#3 A3 D4.
 */
public class OpenDTuning implements TuningSet
{

    @Override
    public Tuning[] getTunings()
    {
        // Returns D2, A2, D3, F3_SHARP, A3, D4, in that order, as a new array on each call.
        return OpenDTuning.OpenDNote.values();
    }

    @Override
    public Tuning findTuning(String find)
    {
        // Lookup is by constant name, so the sharp is found as "F3_SHARP", not as "F#3".
        return OpenDTuning.OpenDNote.valueOf(find);
    }

    public enum OpenDNote implements Tuning
    {

        D2(NoteName.D, 2, 73.42f, "guitar/guitar_d2.ogg"),
        A2(NoteName.A, 2, 110f, "guitar/guitar_a2.ogg"),
        D3(NoteName.D, 3, 146.83f, "guitar/guitar_d3.ogg"),
        /**
         * NoteName.F with the label "#" gives F#3 at 185, one semitone below G3: 196 ÷ 1.0595 ≈
         * 185.
         */
        F3_SHARP(NoteName.F, 3, "#", 185f, "guitar/guitar_fs3.ogg"),
        A3(NoteName.A, 3, 220f, "guitar/guitar_a3.ogg"),
        D4(NoteName.D, 4, 293.66f, "guitar/guitar_d4.ogg");

        public final int octave;
        public final String label;
        public final float frequency;
        public NoteName note;
        public String audioFile;


        OpenDNote(NoteName note, int octave, float freq, String audio)
        {
            // Chains to the five-argument constructor with "" so natural notes need only four
            // arguments.
            this(note, octave, "", freq, audio);
        }

        OpenDNote(NoteName note, int octave, String label, float freq, String audio)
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
