// Stands in for the audio-processing library's YIN pitch detector.
package f.a.a.e;

/**
 * YIN: difference function, cumulative mean normalized difference, absolute threshold, then
 * parabolic interpolation of the chosen lag. Lags run up to half the buffer, so the lowest pitch
 * found is sampleRate / (bufferSize / 2) (about 21.5 Hz for 44100 Hz and 4096 samples).
 */
public class h_2 {

    public static final float THRESHOLD = 0.2f;

    public final float sampleRate;
    public final float[] yin;

    public h_2(float sampleRate, int bufferSize) {
        this.sampleRate = sampleRate;
        this.yin = new float[bufferSize / 2];
    }

    public g_2 a(float[] buffer) {
        int window = yin.length;

        // Difference function: d(tau) = sum over the window of (x[j] - x[j + tau])^2.
        yin[0] = 0;
        for (int tau = 1; tau < window; tau++) {
            float sum = 0;
            for (int j = 0; j < window; j++) {
                float delta = buffer[j] - buffer[j + tau];
                sum += delta * delta;
            }
            yin[tau] = sum;
        }

        // Cumulative mean normalized difference: d'(0) = 1, d'(tau) = d(tau) * tau / sum of d(1..tau).
        yin[0] = 1;
        float running = 0;
        for (int tau = 1; tau < window; tau++) {
            running += yin[tau];
            yin[tau] = running == 0 ? 1 : yin[tau] * tau / running;
        }

        // Absolute threshold: the first lag under it, followed down to its local minimum.
        int estimate = -1;
        for (int tau = 2; tau < window; tau++) {
            if (yin[tau] < THRESHOLD) {
                while (tau + 1 < window && yin[tau + 1] < yin[tau]) {
                    tau++;
                }
                estimate = tau;
                break;
            }
        }
        if (estimate == -1) {
            return new g_2(-1);
        }
        return new g_2(sampleRate / interpolate(estimate));
    }

    /**
     * Vertex of the parabola through the lag and its two neighbours.
     */
    private float interpolate(int tau) {
        if (tau < 1 || tau + 1 >= yin.length) {
            return tau;
        }
        float left = yin[tau - 1];
        float middle = yin[tau];
        float right = yin[tau + 1];
        float denominator = left - 2 * middle + right;
        if (denominator == 0) {
            return tau;
        }
        return tau + 0.5f * (left - right) / denominator;
    }
}
