// Stands in for the audio-processing library's pitch detection result.
package f.a.a.e;

public class g_2 {

    public final float pitch;

    public g_2(float pitch) {
        this.pitch = pitch;
    }

    /**
     * The pitch in Hz, or -1 when the buffer has no clear pitch.
     */
    public float a() {
        return pitch;
    }
}
