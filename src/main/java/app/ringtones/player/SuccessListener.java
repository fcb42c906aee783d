/*
 * A single no-argument callback; RingtoneAdapter passes one that starts a download.
 */
package app.ringtones.player;

public interface SuccessListener {
    void onSuccess();
}
