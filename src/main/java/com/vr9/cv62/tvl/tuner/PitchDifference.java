package com.vr9.cv62.tvl.tuner;

import app.tuner.Tuning;

/**
 * A detected pitch measured against its nearest note: deviation is in cents, positive when sharp.
 */
public class PitchDifference
{

    public final Tuning closest;
    public final double deviation;

    public PitchDifference(Tuning closest, double deviation)
    {
        this.closest = closest;
        this.deviation = deviation;
    }
}
