// Stands in for the audio-processing library's audio event: the buffer of samples a processor
// works on.
package f.a.a;

public class b {

    public final float sampleRate;
    public float[] buffer;

    public b(float sampleRate) {
        this.sampleRate = sampleRate;
    }

    /**
     * The samples, floats in [-1, 1].
     */
    public float[] a() {
        return buffer;
    }

    public void a(float[] buffer) {
        this.buffer = buffer;
    }
}
