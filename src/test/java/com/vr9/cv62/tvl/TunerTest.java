/*
 * Tests the tuner screen by opening MainActivity from the home tab's picture, setting tone and
 * polling the gauge texts while the detector thread posts its readings. Other tests call
 * PitchDifferenceFactory and a PitchTask directly to check the note choice, the clustering of a
 * batch and the filtering of single readings. setUp resets TunerFragment's static state and the
 * SoundPlayer singleton, installs the generated microphone and runs tearDown once so no earlier
 * detector is still reading. tone must stay at 0 or above while recording runs, since a negative
 * tone makes every read fail.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.TunerFragment;
import com.vr9.cv62.tvl.tuner.PitchDifference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.tuner.PitchDifferenceFactory;
import app.tuner.tuning.GuitarTuning.GuitarNote;
import app.tuner.tuning.SingleTuning;
import app.util.SoundPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tuner screen (MainActivity + TunerFragment) opened from the home tab. The microphone is
 * Robolectric's AudioRecord fed with a sine of {@link #tone} Hz (0 = silence, -1 = microphone gone);
 * the detector runs on AsyncTask's background thread while the test idles the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class TunerTest {

    /**
     * Both are volatile because the test thread writes tone and reads readCount while the thread
     * reading the microphone does the reverse.
     */
    static volatile double tone;
    static volatile long readCount;

    @Before
    public void setUp() throws InterruptedException {
        TunerFragment.isAuto = true;
        TunerFragment.singleTuning = null;
        TunerFragment.isRecord = true;
        TunerFragment.IS_RECORDING = false;
        TunerFragment.pitchDifferences.clear();
        TunerFragment.pitchList.clear();
        // Clearing the singleton keeps an earlier test's player out of this one.
        SoundPlayer.instance = null;
        tone = -1;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long n;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                if (tone < 0) return -1;
                try {
                    // The 2 ms pause per buffer keeps the reading thread from spinning and paces
                    // the buffers that tests count through readCount.
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // n carries on across calls, so the sine keeps its phase over buffer edges; the
                // phase grows by 2π·tone/44100 per sample, samples at 44100 Hz, so 110 Hz repeats
                // about every 401 samples at amplitude 12000 of the 16-bit range.
                for (int i = 0; i < size; i++, n++) {
                    data[offset + i] = (short) (12000 * Math.sin(2 * Math.PI * tone * n / 44100));
                }
                readCount++;
                return size;
            }
        });
        tearDown(); // a detector another test class left running reads the ended microphone and stops
        // At 0 the microphone gives silence rather than ending, ready for the test to start
        // recording.
        tone = 0;
    }

    @After
    public void tearDown() throws InterruptedException {
        tone = -1; // the microphone ends: any detector still reading stops
        CountDownLatch idle = new CountDownLatch(1); // AsyncTask runs its tasks one after another
        // The no-op is queued behind any task already on the serial executor, so the latch opens
        // only once those have returned; 10 s bounds the wait.
        AsyncTask.SERIAL_EXECUTOR.execute(idle::countDown);
        assertTrue(idle.await(10, TimeUnit.SECONDS));
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Polls, idling the main looper, until the detector thread has delivered (10 s at most). */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each real 20 ms sleep lets the detector thread run, and each idle delivers what it
        // posted to the views; the final check is returned so the caller asserts it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** The home tab's picture, with the microphone permission granted, starts MainActivity. */
    private static ActivityController<MainActivity> openTuner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((HomeFragment) guide.getSupportFragmentManager().findFragmentById(R.id.tb)).iv_picture.performClick();
        ActivityController<MainActivity> tuner =
                Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return tuner;
    }

    private static String note(TunerFragment f) {
        // Note, sign and octave are joined, giving A2 for a natural note and -- once the gauge
        // resets.
        return "" + f.rlDashBoard.tvNote.getText() + f.rlDashBoard.tvSign.getText() + f.rlDashBoard.tvOctave.getText();
    }

    /** The gauge's cents figure, or null when it shows none. */
    private static Integer cents(TunerFragment f) {
        String text = f.rlDashBoard.tvCents.getText().toString();
        // A leading plus is stripped, so +18 gives 18 and -40 gives -40.
        return text.isEmpty() ? null : Integer.valueOf(text.replace("+", ""));
    }

    private static boolean reads(TunerFragment f, int min, int max) {
        Integer c = cents(f);
        return c != null && c >= min && c <= max;
    }

    @Test
    public void autoModeShowsClosestStringAndCentsAndSilenceResets() throws Exception {
        TunerFragment f = openTuner().get().tunerFragment;
        // 110 Hz is exactly A2 at A = 440, so the reading must sit within 2 cents.
        tone = 110;
        idleFor(500); // TunerFragment starts recording 500 ms after its view
        assertTrue(waitFor(() -> cents(f) != null));
        assertEquals("A2", note(f));
        assertTrue(reads(f, -2, 2));
        for (int i = 0; i < 6; i++) {
            assertEquals(i == 1, f.blDashBoard.buttons.get(i).isActivated());
        }

        tone = 116;
        // 116 Hz is 1200·log2(116/110) ≈ 91.9 cents above A2; among the guitar strings D3 is much
        // further away, so A2 stays the note.
        assertTrue(waitFor(() -> reads(f, 88, 95))); // readings mixing both tones may come first
        assertEquals("A2", note(f));

        tone = 0;
        long r = readCount;
        assertTrue(waitFor(() -> readCount > r + 8)); // the tone's last buffers are through
        assertEquals("A2", note(f));
        // 1.5 s of looper time without a reading resets the gauge to -- with no figure and no lit
        // string.
        idleFor(1500);
        assertEquals("--", note(f));
        assertEquals(null, cents(f));
        for (View b : f.blDashBoard.buttons) assertFalse(b.isActivated());
    }

    @Test
    public void referencePitchMovesTheReading() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs_file", Context.MODE_PRIVATE)
                .edit().putInt(TunerFragment.REFERENCE_PITCH, 432).commit();
        TunerFragment f = openTuner().get().tunerFragment;
        tone = 110;
        idleFor(500);
        assertTrue(waitFor(() -> cents(f) != null));
        // 110 Hz at A = 432 is 112.04 Hz at A = 440: A2 +32 cents
        assertEquals("A2", note(f));
        assertTrue(reads(f, 30, 34));
    }

    @Test
    public void manualModeTargetsTappedStringPlaysItAndTipShowsOnce() throws Exception {
        TunerFragment f = openTuner().get().tunerFragment;
        idleFor(500);
        String tip = RuntimeEnvironment.getApplication().getString(R.string.toast_manual_tip);

        // a string tapped in auto mode: manual, without the tip; E2 is the single target
        f.blDashBoard.buttons.get(0).performClick();
        assertFalse(TunerFragment.isAuto);
        assertFalse(f.dashSwitch.isChecked());
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(TunerFragment.getCurrentTuning() instanceof SingleTuning);
        assertSame(GuitarNote.E2, TunerFragment.getCurrentTuning().getTunings()[0]);
        assertEquals("E2", note(f));
        assertTrue(f.blDashBoard.buttons.get(0).isSelected());
        // the sound system finishes loading the tone: it plays and detection pauses 3 s
        SoundPlayer player = SoundPlayer.getInstance();
        SoundPool.OnLoadCompleteListener loaded = ReflectionHelpers.getField(shadowOf(player.soundPool), "listener");
        // Firing the shadow's recorded load-complete listener with sample 7 and status 0 lets the
        // test decide when loading ends.
        loaded.onLoadComplete(player.soundPool, 7, 0);
        assertEquals(Integer.valueOf(7), player.soundIds.get(GuitarNote.E2.getAudioFile()));
        assertFalse(TunerFragment.isRecord);
        tone = 110;
        // 2990 ms keeps detection paused; the next 10 ms reach 3000 ms and recording resumes.
        idleFor(2990);
        assertFalse(TunerFragment.isRecord);
        idleFor(10);
        assertTrue(TunerFragment.isRecord);
        // A2's 110 Hz is measured against E2 only
        assertTrue(waitFor(() -> cents(f) != null));
        assertEquals("E2", note(f));
        // 1200·log2(110/82.41) ≈ 500 cents, so E2 reads about +500.
        assertTrue(reads(f, 497, 503));

        // the mode button back to auto: the guitar set again
        f.tv_change_mode.performClick();
        assertTrue(TunerFragment.isAuto);
        assertTrue(f.dashSwitch.isChecked());
        assertEquals(-6786725, f.tv_change_mode.getCurrentTextColor());
        assertEquals(R.drawable.btn_white_15, shadowOf(f.tv_change_mode.getBackground()).getCreatedFromResId());
        assertTrue(waitFor(() -> "A2".equals(note(f)) && reads(f, -2, 2)));

        // the first switch to manual by the user shows the tip, later ones do not
        f.dashSwitch.performClick();
        assertFalse(TunerFragment.isAuto);
        assertEquals(tip, ShellTest.libraryToastText());
        assertEquals(0xFFFFFFFF, f.tv_change_mode.getCurrentTextColor());
        assertEquals(R.drawable.btn_yellow_15, shadowOf(f.tv_change_mode.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, f.rlDashBoard.tvMode.getVisibility());
        idleFor(2000);
        assertEquals(View.INVISIBLE, f.rlDashBoard.tvMode.getVisibility());
        f.dashSwitch.performClick();
        // Two more clicks go to auto and back to manual; the count stays at 1, the tip from the
        // first switch.
        f.dashSwitch.performClick();
        assertFalse(TunerFragment.isAuto);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void firstStartShowsTipsOnceAndStillDetects() throws Exception {
        int before = ShadowDialog.getShownDialogs().size();
        assertEquals(0, PreferenceUtil.getInt("freeUseTimes", 0));
        ActivityController<MainActivity> first = openTuner();
        TunerFragment f = first.get().tunerFragment;
        tone = 110;
        idleFor(500);
        // Dialogs are counted from the number already shown before this test's activities.
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().size() == before + 1));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertTrue(waitFor(() -> cents(f) != null)); // detection runs behind the tips
        tips.findViewById(R.id.tvOpen).performClick();
        assertFalse(tips.isShowing());
        // The first tuner is taken through destroy, cancelling its detector, before the second
        // opens with the count the first start left.
        first.pause().stop().destroy();

        TunerFragment again = openTuner().get().tunerFragment;
        idleFor(500);
        assertTrue(waitFor(() -> cents(again) != null));
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aTappedStringPlaysItsOwnToneAndIsJudgedAgainstItsOwnPitch() throws Exception {
        TunerFragment f = openTuner().get().tunerFragment;
        idleFor(500);
        f.pushTuner(26); // as the picker hands on its choice: ukulele D3 G3 B3 E4
        f.blDashBoard.buttons.get(0).performClick();
        // Button 0 of the first ukulele set loads that string's own sound file.
        assertEquals("ukulele/uke_d3.ogg", SoundPlayer.getInstance().currentKey);

        f.pushTuner(27); // ukulele A3 D4 F4 B4
        f.blDashBoard.buttons.get(2).performClick();
        assertEquals("F4", note(f));
        // openFd throws if the asset is missing, so this proves the chosen key names a real file.
        RuntimeEnvironment.getApplication().getAssets().openFd(SoundPlayer.getInstance().currentKey).close();
        // 349.23 Hz is 440·2^(-4/12), F4 at A = 440, so F4 must read within 2 cents.
        tone = 349.23;
        assertTrue(waitFor(() -> cents(f) != null));
        assertEquals("F4", note(f));
        assertTrue(reads(f, -2, 2));
    }

    @Test
    public void pauseStopsDetectionResumeRestartsAndBackCloses() throws Exception {
        ActivityController<MainActivity> tuner = openTuner();
        TunerFragment f = tuner.get().tunerFragment;
        tone = 110;
        idleFor(500);
        assertTrue(waitFor(() -> cents(f) != null));

        tuner.pause();
        TunerFragment.PitchTask paused = f.pitchListener;
        // Pausing cancels the current task, which is kept here to check after a new one replaces
        // it.
        assertTrue(paused.isCancelled());
        assertTrue(waitFor(() -> paused.pitchDetector.isStopped())); // the microphone loop has ended
        tone = 116;
        tuner.resume();
        // Resuming puts a fresh, uncancelled task in pitchListener, and the new tone proves it
        // reads.
        assertFalse(f.pitchListener.isCancelled());
        assertTrue(waitFor(() -> reads(f, 88, 95)));

        tuner.get().findViewById(R.id.iv_back).performClick();
        assertTrue(tuner.get().isFinishing());
        // Back finishes the activity; taking it through destroy must cancel the task and end its
        // loop.
        tuner.pause().stop().destroy();
        TunerFragment.PitchTask closed = f.pitchListener;
        assertTrue(closed.isCancelled());
        assertTrue(waitFor(() -> closed.pitchDetector.isStopped()));
    }

    @Test
    public void closestNoteAndCentsSign() {
        TunerFragment.tuningPosition = 0; // standard guitar
        PitchDifference low = PitchDifferenceFactory.fromPitch(95f); // nearer E2 (82.41) than A2 in cents
        assertSame(GuitarNote.E2, low.closest);
        // +246.6 cents from E2 against -253.8 from A2; a pitch above its note counts positive.
        assertEquals(246.6, low.deviation, 0.5);
        PitchDifference high = PitchDifferenceFactory.fromPitch(96f);
        // 96 Hz is about -235.9 cents from A2 and +264 from E2, so the choice flips to A2 and the
        // sign turns negative below the note.
        assertSame(GuitarNote.A2, high.closest);
        assertEquals(-235.9, high.deviation, 0.5);
        TunerFragment.isAuto = false;
        // In manual mode only the single string is compared: 110 Hz is 19 semitones, -1900 cents,
        // under E4's 329.63 Hz.
        TunerFragment.singleTuning = new SingleTuning(GuitarNote.E4);
        PitchDifference single = PitchDifferenceFactory.fromPitch(110f);
        assertSame(GuitarNote.E4, single.closest);
        assertEquals(-1900.0, single.deviation, 0.5);
    }

    private static void batch(float... pitches) {
        // Each pitch goes onto both lists in the same order, keeping raw values and their
        // differences aligned.
        for (float p : pitches) {
            TunerFragment.pitchList.add(p);
            TunerFragment.pitchDifferences.add(PitchDifferenceFactory.fromPitch(p));
        }
    }

    @Test
    public void clusterRuleAveragesLargestGroupOfMoreThanThree() throws Exception {
        TunerFragment f = openTuner().get().tunerFragment; // recording not started: the clock stays
        // An inner-class task is built on this fragment only to run its pitchRunnable; nothing is
        // executed on a thread.
        TunerFragment.PitchTask task = f.new PitchTask();
        // groups by first value: [80..84] (5), [107..115] (7, mean 111.14), [117..119] (3)
        batch(117, 80, 110, 84, 107, 119, 81, 112, 115, 82, 109, 118, 83, 114, 111);
        // The mean 778/7 ≈ 111.14 Hz is 1200·log2(111.14/110) ≈ 17.9 cents above A2, shown as 18;
        // the runnable posts the display update, which the idle delivers.
        task.pitchRunnable.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A2", note(f));
        assertEquals(Integer.valueOf(18), cents(f));
        assertTrue(TunerFragment.pitchList.isEmpty());
        // five groups of three: none qualifies, nothing is shown
        batch(80, 81, 82, 100, 101, 102, 120, 121, 122, 140, 141, 142, 160, 161, 162);
        task.pitchRunnable.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(18), cents(f));
        assertTrue(TunerFragment.pitchList.isEmpty() && TunerFragment.pitchDifferences.isEmpty());
    }

    @Test
    public void noiseFilterDropsJumpsAndZeros() throws Exception {
        TunerFragment f = openTuner().get().tunerFragment;
        TunerFragment.PitchTask task = f.new PitchTask();
        // onProgressUpdate is called straight from the test thread, which under Robolectric is the
        // main thread, so each reading reaches the views at once.
        task.onProgressUpdate(new PitchDifference(GuitarNote.A2, 3));
        assertEquals(Integer.valueOf(3), cents(f));
        task.onProgressUpdate(new PitchDifference(GuitarNote.D3, 150)); // jump from near 0 within 1 s
        task.onProgressUpdate(new PitchDifference(GuitarNote.A2, 0));   // 0 while a reading shows
        assertEquals("A2", note(f));
        assertEquals(Integer.valueOf(3), cents(f));
        // -40 is accepted: it is neither 0 nor a jump from a near-zero reading.
        task.onProgressUpdate(new PitchDifference(GuitarNote.A2, -40));
        task.onProgressUpdate(new PitchDifference(GuitarNote.D3, 150)); // previous not near 0
        assertEquals("D3", note(f));
        assertEquals(Integer.valueOf(150), cents(f));
        // 5 is shown first, so the jump rule applies again until more than a second has passed.
        task.onProgressUpdate(new PitchDifference(GuitarNote.A2, 5));
        Thread.sleep(1001); // the window is on the wall clock
        task.onProgressUpdate(new PitchDifference(GuitarNote.D3, 150));
        assertEquals(Integer.valueOf(150), cents(f));
        idleFor(1500); // no reading for 1.5 s: reset, and a 0 is accepted again
        assertEquals(null, cents(f));
        task.onProgressUpdate(new PitchDifference(GuitarNote.A2, 0));
        assertEquals(Integer.valueOf(0), cents(f));
    }
}
