// Stands in for the audio-processing library's pitch processor: detects the pitch of each buffer
// and passes the result to a handler.
package f.a.a.e;

public class i_2 implements f.a.a.c {

    public enum a {
        FFT_YIN
    }

    public final f.a.a.e.h_2 detector;
    public final f.a.a.e.f_2 handler;

    /**
     * Every algorithm value runs the YIN detector.
     */
    public i_2(a algorithm, float sampleRate, int bufferSize, f.a.a.e.f_2 handler) {
        this.detector = new f.a.a.e.h_2(sampleRate, bufferSize);
        this.handler = handler;
    }

    @Override
    public boolean a(f.a.a.b event) {
        handler.a(detector.a(event.a()), event);
        return true;
    }

    @Override
    public void b() {
    }
}
