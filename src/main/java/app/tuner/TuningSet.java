package app.tuner;

import java.io.Serializable;

/**
 * The strings of one instrument tuning, lowest string first. Serializable because TuningBean
 * holds one.
 */
public interface TuningSet extends Serializable
{

    Tuning[] getTunings();

    Tuning findTuning(String find);
}
