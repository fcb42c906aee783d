/*
 * Holds one shared MediaPlayer in static fields and pauses, resumes, replaces or releases it as
 * ringtones are played, reporting the end of playback through the static callbacks. play compares
 * the requested name with currentName to decide between toggling the current player and starting a
 * new one. release is the single teardown path for play, the completion listener and outside
 * callers, and it leaves the state as nothing loaded and paused. saveToLocal copies a raw resource
 * to a file on a worker thread and returns the list position on the UI thread. getDuration reads a
 * raw resource's length with MediaMetadataRetriever and formats it.
 */
package app.ringtones.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Plays one ringtone at a time and saves ringtones to the Ringtones folder on external storage.
 * The callbacks are static and set by RingtoneAdapter before each play.
 */
public class RingtonePlayer {
    /**
     * Set true by release, by pause, by a toggle from playing, and by a failed prepare. play reads
     * it to choose between start and pause when the same name is requested again.
     */
    public static boolean isPaused;
    /**
     * Computed once at class load from the external storage root plus the standard ringtones
     * directory name. saveToLocal creates the folder on demand.
     */
    public static String saveDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_RINGTONES;
    public static StopCallback stopCallback;
    public static DetailedStopCallback detailedStopCallback;
    public static ResetCallback resetCallback;
    public static MediaPlayer mediaPlayer;
    /**
     * Name of the loaded ringtone; null when nothing is loaded.
     */
    public static String currentName;

    public interface StopCallback {
        void onStop(String title);
    }

    public interface DetailedStopCallback {
        void onStop(String title, String path);
    }

    public interface ResetCallback {
        void onReset();
    }

    public interface SaveCallback {
        void onSaved(int position);
    }

    /**
     * The same name again pauses or resumes; another name stops the old one (resetCallback) and
     * plays the new one from the start.
     */
    public static void play(String name, AssetFileDescriptor afd) {
        // name must be non-null whenever a player exists, because equals is called on it.
        if (mediaPlayer != null && name.equals(currentName)) {
            if (isPaused) {
                mediaPlayer.start();
                isPaused = false;
            } else {
                mediaPlayer.pause();
                isPaused = true;
            }
            // play owns afd in every branch, so it is closed here even though this path never
            // reads it.
            close(afd);
            return;
        }
        if (mediaPlayer != null) {
            // Releasing first clears currentName before resetCallback runs, so listeners already
            // see nothing loaded.
            release();
            if (resetCallback != null) {
                resetCallback.onReset();
            }
        }
        MediaPlayer player = new MediaPlayer();
        try {
            // Offset and length limit playback to the descriptor's slice rather than the whole
            // underlying file.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Synchronous prepare: it blocks the calling thread until the source is ready.
            player.prepare();
        } catch (Exception e) {
            Log.e("RingtonePlayer", "play: " + name, e);
            player.release();
            // Any previous player was already released above, so a failure ends in the idle state
            // with mediaPlayer null.
            isPaused = true;
            return;
        } finally {
            // Runs on both success and failure. MediaPlayer does not need the descriptor to stay
            // open after setDataSource returns.
            close(afd);
        }
        player.setOnCompletionListener(mp -> {
            // Captured before release() sets currentName to null, so both callbacks still receive
            // the finished ringtone's name.
            String title = currentName;
            release();
            if (stopCallback != null) {
                stopCallback.onStop(title);
            }
            if (detailedStopCallback != null) {
                // The path argument is null on this route.
                detailedStopCallback.onStop(title, null);
            }
        });
        // The shared fields are assigned only after prepare succeeds, so a failed load never
        // leaves an unprepared player in mediaPlayer.
        mediaPlayer = player;
        currentName = name;
        player.start();
        isPaused = false;
    }

    public static void pause() {
        // Does nothing when no player exists or it is already paused, and isPaused keeps its
        // value.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPaused = true;
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Cleared even when no player exists, so repeated calls end in the same idle state.
        currentName = null;
        isPaused = true;
    }

    /**
     * Copies the raw resource to saveDir/title.mp3 off the main thread, then calls back on the UI
     * thread.
     */
    public static void saveToLocal(Activity activity, int rawRes, String title, int position, SaveCallback callback) {
        // Each call starts its own thread, so disk I/O stays off the caller's thread.
        new Thread(() -> {
            File dir = new File(saveDir);
            // The result is ignored. If the folder cannot be made, opening the output stream fails
            // and the catch below handles it.
            dir.mkdirs();
            // An existing file with the same title is overwritten.
            File file = new File(dir, title + ".mp3");
            try (InputStream in = activity.getResources().openRawResource(rawRes);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (Exception e) {
                Log.e("RingtonePlayer", "saveToLocal: " + file, e);
                // A partly written file is deleted and the callback is skipped, so callers hear
                // only about successful saves.
                file.delete();
                return;
            }
            // position is passed through unchanged, and the callback runs on the activity's UI
            // thread.
            activity.runOnUiThread(() -> callback.onSaved(position));
        }).start();
    }

    /**
     * The raw resource's length as "mm:ss", or "00:00" when it cannot be read.
     */
    public static String getDuration(Context context, int rawRes) {
        // Stays 0 on any failure or missing metadata, which formats as 00:00.
        long ms = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawRes);
            retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            close(afd);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                ms = Long.parseLong(value);
            }
        } catch (Exception e) {
            Log.e("RingtonePlayer", "getDuration: " + rawRes, e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Example: 125400 ms gives 125 s, which gives 02:05. Fractions of a second are truncated,
        // and 100 minutes or more prints three minute digits.
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Close errors are swallowed so cleanup cannot replace the caller's own outcome.
     */
    private static void close(AssetFileDescriptor afd) {
        try {
            if (afd != null) {
                afd.close();
            }
        } catch (Exception ignored) {
        }
    }
}
