// Stands in for the audio-processing library's audio input stream: the dispatcher's source of
// samples.
package f.a.a.d;

public interface a {

    /**
     * Reads up to length samples as floats in [-1, 1] into buffer at offset; returns the count
     * read, or a negative value when no more samples can come.
     */
    int a(float[] buffer, int offset, int length);

    /**
     * Stops the input, so that a blocked read returns.
     */
    void b();

    /**
     * Releases the input.
     */
    void c();
}
