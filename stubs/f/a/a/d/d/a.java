// Stands in for the audio-processing library's microphone input stream: 16-bit PCM from an
// android.media.AudioRecord, converted to floats.
package f.a.a.d.d;

import android.media.AudioRecord;

public class a implements f.a.a.d.a {

    public final AudioRecord record;
    public short[] samples = new short[0];
    public boolean released;

    public a(AudioRecord record) {
        this.record = record;
    }

    @Override
    public int a(float[] buffer, int offset, int length) {
        if (samples.length < length) {
            samples = new short[length];
        }
        int count = record.read(samples, 0, length);
        for (int i = 0; i < count; i++) {
            buffer[offset + i] = samples[i] / 32768f;
        }
        return count;
    }

    @Override
    public synchronized void b() {
        if (!released) {
            record.stop();
        }
    }

    @Override
    public synchronized void c() {
        if (!released) {
            released = true;
            record.release();
        }
    }
}
