package app.tuner.tuning;

import app.tuner.Tuning;
import app.tuner.TuningSet;

/**
 * A set of one note, used in manual mode: detection then measures every pitch against the chosen
 * string only.
 */
public class SingleTuning implements TuningSet
{

    public Tuning tuning;

    public SingleTuning(Tuning tuning)
    {
        this.tuning = tuning;
    }

    public void setTuning(Tuning tuning)
    {
        this.tuning = tuning;
    }

    @Override
    public Tuning[] getTunings()
    {
        return new Tuning[]{tuning};
    }

    @Override
    public Tuning findTuning(String find)
    {
        // The one note is found by its constant name, e.g. "E2"; any other name throws
        // IllegalArgumentException, as the enum sets' valueOf does.
        if (tuning.toString().equals(find))
        {
            return tuning;
        }
        throw new IllegalArgumentException(find);
    }
}
