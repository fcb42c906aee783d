package app.tuner;

/**
 * One string of a tuning: its note name, octave, sign ("" or "#"), frequency in Hz and the asset
 * path of its reference tone.
 */
public interface Tuning
{

    NoteName getName();

    int getOctave();

    String getLabel();

    float getFrequency();

    String getAudioFile();
}
