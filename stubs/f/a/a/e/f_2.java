// Stands in for the audio-processing library's pitch detection handler.
package f.a.a.e;

public interface f_2 {

    /**
     * Called once per buffer with the detection result and the buffer it came from.
     */
    void a(f.a.a.e.g_2 result, f.a.a.b event);
}
