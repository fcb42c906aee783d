package app.tuner;

/**
 * Maps a detected pitch onto the A4 = 440 Hz scale the tunings are written in, so that a string
 * tuned to the chosen reference A reads as in tune.
 */
public class PitchAdjuster
{

    public final int referencePitch;

    public PitchAdjuster(int referencePitch)
    {
        this.referencePitch = referencePitch;
    }

    public float adjust(float pitch)
    {
        return pitch * 440f / referencePitch;
    }
}
