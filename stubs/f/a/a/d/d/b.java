// Stands in for the audio-processing library's dispatcher factory: a dispatcher over the default
// microphone.
package f.a.a.d.d;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class b {

    /**
     * Opens the microphone (mono, 16-bit PCM at sampleRate) and starts recording. Throws
     * IllegalStateException when the microphone cannot be opened, e.g. without RECORD_AUDIO.
     */
    public static f.a.a.a a(int sampleRate, int bufferSize, int overlap) {
        int minBytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(minBytes, bufferSize * 2));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("microphone unavailable");
        }
        record.startRecording();
        return new f.a.a.a(new f.a.a.d.d.a(record), sampleRate, bufferSize, overlap);
    }
}
