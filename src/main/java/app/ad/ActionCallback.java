/*
 * Pair of hooks for when an action starts and when it finishes.
 */
package app.ad;

public interface ActionCallback {
    void onStarted();
    void onFinished();
}
