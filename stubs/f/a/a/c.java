// Stands in for the audio-processing library's audio processor interface.
package f.a.a;

public interface c {

    /**
     * Handles one buffer; false stops the buffer from reaching the processors after this one.
     */
    boolean a(f.a.a.b event);

    /**
     * Called once when the dispatcher ends.
     */
    void b();
}
