// Stands in for the audio-processing library's audio dispatcher: reads samples from a source in
// overlapping buffers and hands each buffer to its processors until stopped.
package f.a.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a implements Runnable {

    public final f.a.a.d.a source;
    public final int bufferSize;
    public final int overlap;
    public final f.a.a.b event;
    public final List<f.a.a.c> processors = new CopyOnWriteArrayList<>();
    public volatile boolean stopped;
    public volatile boolean running;

    public a(f.a.a.d.a source, float sampleRate, int bufferSize, int overlap) {
        this.source = source;
        this.bufferSize = bufferSize;
        this.overlap = overlap;
        this.event = new f.a.a.b(sampleRate);
    }

    /**
     * Adds a processor; processors see each buffer in the order they were added.
     */
    public void a(f.a.a.c processor) {
        processors.add(processor);
    }

    /**
     * True once d() was called or the source ran out.
     */
    public boolean a() {
        return stopped;
    }

    /**
     * Stops the dispatcher: a running loop ends after the current buffer, a blocked read returns.
     */
    public void d() {
        stopped = true;
        source.b();
        if (!running) {
            source.c();
        }
    }

    /**
     * Fills a whole buffer first, then moves on by bufferSize - overlap samples each round,
     * keeping the last overlap samples of the previous buffer at its start.
     */
    @Override
    public void run() {
        running = true;
        try {
            float[] buffer = new float[bufferSize];
            int step = bufferSize - overlap;
            boolean full = read(buffer, 0, bufferSize);
            while (full && !stopped) {
                event.a(buffer);
                for (f.a.a.c processor : processors) {
                    if (!processor.a(event)) {
                        break;
                    }
                }
                if (stopped) {
                    break;
                }
                System.arraycopy(buffer, step, buffer, 0, overlap);
                full = read(buffer, overlap, step);
            }
            for (f.a.a.c processor : processors) {
                processor.b();
            }
        } finally {
            stopped = true;
            running = false;
            source.c();
        }
    }

    private boolean read(float[] buffer, int offset, int length) {
        int done = 0;
        while (done < length && !stopped) {
            int count = source.a(buffer, offset + done, length - done);
            if (count < 0) {
                return false;
            }
            done += count;
        }
        return done == length;
    }
}
