/*
 * Plays tuning samples through one shared SoundPool and pauses the tuner's recording flag while
 * sounds play. When a sample finishes loading, the load-complete listener plays it through
 * playSound. playSound clears TunerFragment.isRecord and schedules it back to true three seconds
 * later. soundIds keeps sample ids by currentKey so releaseAll can unload them.
 */
package app.util;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;

import com.vr9.cv62.tvl.fragment.TunerFragment;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer
{

    public static SoundPlayer instance;

    public SoundPool soundPool;
    public HashMap<String, Integer> soundIds = new HashMap<>();
    public String currentKey;

    /**
     * Created with the instance, so it binds to the Looper of the thread that first calls
     * getInstance; that thread must have a Looper.
     */
    public Handler handler = new Handler();
    public Runnable resetRecordTask = new Runnable()
    {
        @Override
        public void run()
        {
            TunerFragment.isRecord = true;
        }
    };

    public SoundPlayer()
    {
        initPool();
    }

    public static SoundPlayer getInstance()
    {
        if (instance == null)
        {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public final void initPool()
    {
        // Allows 5 simultaneous streams on API 21 and up, and 1 on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(5);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else
        {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
        {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
            {
                // Any sample that finishes loading plays immediately.
                playSoundOn(SoundPlayer.this, sampleId);
            }
        });
    }

    public static void playSoundOn(SoundPlayer player, int soundId)
    {

        player.playSound(soundId);
    }

    public final void pauseRecording()
    {
        TunerFragment.isRecord = false;
        // Removing and reposting restarts the 3000 ms window. With plays 1 s apart, isRecord stays
        // false until 3 s after the last one.
        handler.removeCallbacks(resetRecordTask);
        handler.postDelayed(resetRecordTask, 3000);
    }

    public final void playSound(int soundId)
    {
        pauseRecording();
        soundPool.play(soundId, 1, 1, 1, 0, 1);
        // put replaces any id already stored under the same key, so each key keeps only its latest
        // sample id.
        soundIds.put(currentKey, soundId);
    }

    public void releaseAll()
    {
        if (soundIds != null)
        {
            for (Map.Entry<String, Integer> entry : soundIds.entrySet())
            {
                // Unloads each stored sample, then clears the map so a second call does nothing.
                soundPool.unload(entry.getValue());
            }
            soundIds.clear();
        }

    }

}
