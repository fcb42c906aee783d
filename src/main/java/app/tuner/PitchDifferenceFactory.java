package app.tuner;

import com.vr9.cv62.tvl.fragment.TunerFragment;
import com.vr9.cv62.tvl.tuner.PitchDifference;

public class PitchDifferenceFactory
{

    /**
     * Measures pitch against the nearest note of the current tuning (the single chosen note in
     * manual mode). The deviation is in cents, positive when the pitch is sharp.
     */
    public static PitchDifference fromPitch(float pitch)
    {
        Tuning closest = null;
        double deviation = 0;
        for (Tuning tuning : TunerFragment.getCurrentTuning().getTunings())
        {
            double cents = 1200 * Math.log(pitch / tuning.getFrequency()) / Math.log(2);
            if (closest == null || Math.abs(cents) < Math.abs(deviation))
            {
                closest = tuning;
                deviation = cents;
            }
        }
        return new PitchDifference(closest, deviation);
    }
}
