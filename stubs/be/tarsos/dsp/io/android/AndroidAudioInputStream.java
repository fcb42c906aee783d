// Stands in for the audio-processing library's Android input module, which the served library
// leaves out: an android.media.AudioRecord read as 16-bit little-endian PCM bytes.
package be.tarsos.dsp.io.android;

import android.media.AudioRecord;

import be.tarsos.dsp.io.TarsosDSPAudioFormat;
import be.tarsos.dsp.io.TarsosDSPAudioInputStream;

public class AndroidAudioInputStream implements TarsosDSPAudioInputStream {

    public final AudioRecord record;
    public final TarsosDSPAudioFormat format;
    public short[] samples = new short[0];
    public boolean released;

    public AndroidAudioInputStream(AudioRecord record, TarsosDSPAudioFormat format) {
        this.record = record;
        this.format = format;
    }

    /**
     * Reads up to len / 2 samples; returns the bytes written, or -1 when the microphone gives
     * no more.
     */
    @Override
    public int read(byte[] b, int off, int len) {
        int count = len / 2;
        if (samples.length < count) {
            samples = new short[count];
        }
        count = record.read(samples, 0, count);
        if (count < 0) {
            return -1;
        }
        for (int i = 0; i < count; i++) {
            b[off + 2 * i] = (byte) samples[i];
            b[off + 2 * i + 1] = (byte) (samples[i] >> 8);
        }
        return count * 2;
    }

    @Override
    public long skip(long bytesToSkip) {
        return 0;
    }

    /**
     * Stops and releases the microphone, once.
     */
    @Override
    public synchronized void close() {
        if (!released) {
            released = true;
            record.stop();
            record.release();
        }
    }

    @Override
    public TarsosDSPAudioFormat getFormat() {
        return format;
    }

    @Override
    public long getFrameLength() {
        return -1;
    }
}
