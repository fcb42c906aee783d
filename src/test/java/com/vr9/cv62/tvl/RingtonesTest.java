/*
 * Drives the ringtone module end to end under Robolectric. setUp resets the player's and config's
 * static state and registers each raw ringtone's length with the media shadows. It then opens the
 * home activity and taps its entry to start RingtonesActivity. Tests switch style pages, tap rows
 * to play, pause and swap ringtones, answer storage prompts to save files, and follow the tutorial
 * and the other module entries. Helpers lay the hidden list out by hand, keep taps clear of the
 * half-second click guard, and run the main looper so posted work lands before each assertion.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.barrage.ui.BarrageActivity;
import com.raldator.educationofficialdoc.ui.EducationOfficialDocActivity;
import com.raldator.ringtones.core.RingtonesGuideActivity;
import com.raldator.ringtones.ui.RingtonesActivity;
import com.raldator.ringtones.ui.RingtonesView;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.ringtones.player.RingtoneAdapter;
import app.ringtones.player.RingtoneConfig;
import app.ringtones.util.RingtonePlayer;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {
    static final String SETTINGS = "请到设置-应用-权限管理中开启存储权限";
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    GuidePageActivity guide;
    ActivityController<RingtonesActivity> controller;
    RingtonesActivity ringtones;
    RingtonesView view;

    @Before
    public void setUp() throws Exception {
        // These statics keep their values between tests run in the same class loader. Each is
        // reset so that a playing title, a click time or a callback left by one test cannot change
        // the next.
        RingtoneConfig.currentPlaying = "";
        RingtoneConfig.lastClickTime = 0;
        RingtoneAdapter.lastPlayedPosition = 0;
        RingtonePlayer.release();
        RingtonePlayer.stopCallback = null;
        RingtonePlayer.detailedStopCallback = null;
        RingtonePlayer.resetCallback = null;
        // The download test looks for "<title>.mp3" in this folder of external storage.
        RingtonePlayer.saveDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_RINGTONES;
        dalvik.system.CloseGuard.setEnabled(false); // the descriptors below stay open (see source), spare the log their traces
        // The raw files are 32 kbit/s mp3s, 4 bytes a millisecond: tell the media shadows their real lengths.
        // each open gives a new descriptor: key the media shadows on the file's offset in the apk
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        // Worked example: a raw file of 20,000 bytes gives 20000 / 4 = 5000 ms, which the list
        // shows as "00:05".
        for (int res : RingtoneConfig.ringtoneResIds) {
            DataSource source = source(res);
            long ms = fd(res).getLength() / 4;
            // The retriever entry answers duration queries. The player entry (duration ms, no
            // preparation delay) lets a shadow MediaPlayer prepare at once and complete after ms
            // of looper time.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        }
        // The guide's tv_read entry starts RingtonesActivity. That recorded intent is then used to
        // build the activity, so it gets the extras the home screen put in.
        guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        idle();
        guide.findViewById(R.id.tv_read).performClick();
        // The controller is kept so the tutorial test can step the activity through pause, stop
        // and destroy.
        controller = Robolectric.buildActivity(RingtonesActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
        ringtones = controller.get();
        view = ringtones.ringtonesView;
    }

    @Test
    public void homeOpensRingtonesAndTheRefusedLicenceHidesTheList() {
        // The home screen passes its app id under the "security" extra.
        assertEquals("YOUR_APP_ID", ringtones.getIntent().getStringExtra("security"));
        assertEquals(View.VISIBLE, view.errorLayout.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.scrollview).getVisibility());
        assertTrue(view.errorLayout.isShown());
        assertFalse(view.recyclerView.isShown());
        assertTrue(view.backButton.isShown());
        // the list is built behind the check, with HomeFragment's requester
        assertSame(view.listAdapter, view.recyclerView.getAdapter());
        assertSame(RingtonesActivity.ringtoneData, view.listAdapter.permissionRequester);
        // Eight rows are bound even though the list itself is not on screen.
        assertEquals(8, view.listAdapter.getItemCount());
    }

    @Test
    public void stylePagesSwitchTheListAndARowPlaysAndPauses() {
        // before a page is chosen the list shows RingtoneConfig's default style, titles 7 to 14
        assertRows(7);
        // As the asserted values show, the lit dot is the page number mod 4: page 1 gives 1, 6
        // gives 2, 4 gives 0 and 3 gives 3. Each page also moves the list's title offset.
        view.viewPager.setCurrentItem(1);
        idle();
        assertDots(1);
        assertRows(2);
        view.viewPager.setCurrentItem(6);
        idle();
        assertDots(2);
        assertRows(4);
        view.viewPager.setCurrentItem(4);
        idle();
        assertDots(0);
        assertRows(0);
        view.viewPager.setCurrentItem(3);
        idle();
        assertDots(3);
        // The page's prefix is joined to a row's title to form RingtoneConfig.currentPlaying.
        assertEquals("古风初见", view.listAdapter.prefix);
        assertRows(7);

        // With offset 7, row 1 holds title index 8, which is why resource and title 8 are checked.
        tap(row(1).rootLayout);
        assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
        assertEquals(source(RingtoneConfig.ringtoneResIds[8]), shadowOf(RingtonePlayer.mediaPlayer).getDataSource());
        assertEquals("古风初见" + RingtoneConfig.ringtoneTitles[8], RingtoneConfig.currentPlaying);
        assertIcon(R.mipmap.icon_player_on, row(1).playerIcon);
        assertIcon(R.mipmap.icon_player_off, row(0).playerIcon);
        // A second tap on the playing row pauses it, and a third resumes the same player.
        tap(row(1).rootLayout);
        assertFalse(RingtonePlayer.mediaPlayer.isPlaying());
        assertIcon(R.mipmap.icon_player_off, row(1).playerIcon);
        tap(row(1).rootLayout);
        assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
        assertIcon(R.mipmap.icon_player_on, row(1).playerIcon);
    }

    @Test
    public void anotherRowStopsThePlayingOneAndTheEndResetsTheIcon() {
        // Row 0 plays first. The second player must replace it, so this instance is kept for
        // comparison.
        tap(row(0).rootLayout);
        MediaPlayer first = RingtonePlayer.mediaPlayer;
        View third = row(2).rootLayout;
        // a second tap within 500 ms of the last one is dropped
        RingtoneConfig.lastClickTime = System.currentTimeMillis();
        third.performClick();
        idle();
        assertSame(first, RingtonePlayer.mediaPlayer);
        tap(row(2).rootLayout);
        // END means the first player was released when row 2 started, and the old row's icon went
        // back to "off".
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertIcon(R.mipmap.icon_player_off, row(0).playerIcon);
        assertIcon(R.mipmap.icon_player_on, row(2).playerIcon);
        assertEquals(2, RingtoneAdapter.lastPlayedPosition);
        // row 2 is m10, five seconds long
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(RingtonePlayer.mediaPlayer);
        assertIcon(R.mipmap.icon_player_off, row(2).playerIcon);
    }

    @Test
    public void aTapWhileTheListReloadsIsDropped() {
        view.viewPager.setCurrentItem(4); // titles from 0 on
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        RingtoneAdapter.RingtoneViewHolder first = row(0);
        view.listAdapter.notifyDataSetChanged(); // the rows have no position until the next layout
        // Both taps land on a holder whose position is unknown until the next layout. Neither the
        // play tap nor the download tap may do anything, so no player exists and no permission was
        // asked for.
        tap(first.rootLayout);
        tap(first.downloadIcon);
        assertNull(RingtonePlayer.mediaPlayer);
        assertNull(shadowOf(ringtones).getLastRequestedPermission());
    }

    @Test
    public void downloadAsksForStorageAndSavesOnce() throws Exception {
        // On the default style, row 0 holds title index 7.
        String title = RingtoneConfig.ringtoneTitles[7];
        File saved = new File(RingtonePlayer.saveDir, title + ".mp3");
        tap(row(0).downloadIcon);
        // Refusing the prompt shows the settings message and leaves the file unwritten.
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(SETTINGS, ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());

        tap(row(0).downloadIcon);
        // The grant is made before the answer arrives, so any later checkSelfPermission agrees
        // with the result handed back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answer(PackageManager.PERMISSION_GRANTED);
        // The copy finishes off the main thread, so this polls until the "mp3" preference holds a
        // title.
        waitFor(() -> PreferenceUtil.getString("mp3", "").length() > 0);
        // The saved file must be byte for byte the raw resource.
        assertArrayEquals(Files.readAllBytes(saved.toPath()), raw(RingtoneConfig.ringtoneResIds[7]));
        assertEquals(title, PreferenceUtil.getString("mp3", ""));
        assertIcon(R.mipmap.icon_download_ringtone_already, row(0).downloadIcon);
        assertIcon(R.mipmap.icon_download_ringtone, row(1).downloadIcon);

        // A third tap on a saved ringtone must not copy again. After 200 ms plus an idle, the
        // preference is unchanged and the file's modification time is the same.
        long before = saved.lastModified();
        tap(row(0).downloadIcon);
        Thread.sleep(200);
        idle();
        assertEquals(title, PreferenceUtil.getString("mp3", ""));
        assertEquals(before, saved.lastModified());
        // a second ringtone's title is appended
        tap(row(1).downloadIcon);
        // The wait ends once the preference has grown past the first title, meaning the second
        // title was appended.
        waitFor(() -> PreferenceUtil.getString("mp3", "").length() > title.length());
        assertEquals(title + RingtoneConfig.ringtoneTitles[8], PreferenceUtil.getString("mp3", ""));
    }

    @Test
    public void tutorialOpensTheGuideAndBackClosesBothScreens() {
        tap(view.tutorialsText);
        Intent next = shadowOf(ringtones).getNextStartedActivity();
        assertEquals(RingtonesGuideActivity.class.getName(), next.getComponent().getClassName());
        RingtonesGuideActivity guidePage = Robolectric.buildActivity(RingtonesGuideActivity.class, next).setup().get();
        idle();
        View screen = guidePage.findViewById(R.id.iv_screen);
        // no notch under Robolectric: 10dp; with one, the first cutout's bottom edge
        assertEquals((int) (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f), screen.getLayoutParams().height);
        i.q.a.a.b notch = new i.q.a.a.b();
        notch.a = true;
        // The rect spans y from 0 to 84, so the height expected below is its bottom edge, 84.
        notch.b = Collections.singletonList(new Rect(300, 0, 500, 84));
        RingtonesGuideActivity.applyInsetHeight(screen, notch);
        assertEquals(84, screen.getLayoutParams().height);
        // The guide page's back button only finishes that page; the ringtone list stays open.
        guidePage.backButton.performClick();
        assertTrue(guidePage.isFinishing());

        tap(row(0).rootLayout);
        assertTrue(RingtonePlayer.mediaPlayer.isPlaying());
        // Back finishes the screen, but playback only pauses once the controller runs pause.
        // Destroy then clears the shared player.
        view.backButton.performClick();
        assertTrue(ringtones.isFinishing());
        controller.pause();
        assertTrue(RingtonePlayer.isPaused);
        assertFalse(RingtonePlayer.mediaPlayer.isPlaying());
        assertIcon(R.mipmap.icon_player_off, row(0).playerIcon);
        controller.stop().destroy();
        assertNull(RingtonePlayer.mediaPlayer);
    }

    @Test
    public void homeOpensTheDocumentAndBarrageModules() {
        // The bullet entry starts BarrageActivity and passes the app id under "appId".
        guide.findViewById(R.id.tv_bullet).performClick();
        idle();
        Intent barrage = shadowOf(guide).getNextStartedActivity();
        assertEquals(BarrageActivity.class.getName(), barrage.getComponent().getClassName());
        assertEquals("YOUR_APP_ID", barrage.getStringExtra("appId"));

        guide.findViewById(R.id.tv_edu_language).performClick();
        Intent doc = shadowOf(guide).getNextStartedActivity();
        assertEquals(EducationOfficialDocActivity.class.getName(), doc.getComponent().getClassName());
        EducationOfficialDocActivity docPage = Robolectric.buildActivity(EducationOfficialDocActivity.class, doc).setup().get();
        docPage.saveButton.performClick();
        // The mask compares only the low 16 bits of the request code, the part that holds the code
        // the screen asked with.
        assertEquals(1034, shadowOf(docPage).getLastRequestedPermission().requestCode & 0xffff);
        deliver(docPage, PackageManager.PERMISSION_DENIED);
        assertEquals(SETTINGS, ShadowToast.getTextOfLatestToast());
        docPage.saveButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        deliver(docPage, PackageManager.PERMISSION_GRANTED);
        // After the grant, the save goes through and its success message is the latest toast.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** The copy runs on a thread of its own and answers on the main looper. */
    static void waitFor(BooleanSupplier check) throws InterruptedException {
        // This makes at most 500 rounds of 10 ms, about five seconds. Each round idles the main
        // looper so an answer posted by the copy thread can run.
        for (int i = 0; i < 500 && !check.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(check.getAsBoolean());
    }

    void answer(int result) {
        // Saving a ringtone asks with code 1134 and for write access only.
        assertEquals(1134, shadowOf(ringtones).getLastRequestedPermission().requestCode & 0xffff);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(ringtones).getLastRequestedPermission().requestedPermissions);
        deliver(ringtones, result);
    }

    static void deliver(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // One result is filled in for each requested permission, all set to the same answer.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // the answer comes back as the result of the system's permission screen
        Intent ask = shadowOf(activity).getNextStartedActivity();
        // The names and results arrays must line up index by index, as the platform's permission
        // result extras do.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    void assertRows(int offset) {
        // Durations repeat every four titles. With offset 7, row 1 gives k = 8 and seconds[0] =
        // "00:04".
        String[] seconds = {"00:04", "00:05", "00:06", "00:03"};
        for (int i = 0; i < 8; i++) {
            // The mod 15 wraps k back to the first title. With the offsets used here (at most 7)
            // and eight rows, k stays at 14 or below.
            int k = (offset + i) % 15;
            assertEquals(RingtoneConfig.ringtoneTitles[k], row(i).nameText.getText().toString());
            assertEquals(seconds[k % 4], row(i).timeText.getText().toString());
        }
        // Exactly eight child views must exist, so no extra row was added or kept.
        assertEquals(8, view.recyclerView.getChildCount());
    }

    void assertDots(int on) {
        ImageView[] dots = {view.pointOne, view.pointTwo, view.pointThree, view.pointFour};
        for (int i = 0; i < 4; i++) {
            // Only the dot at index on may be enabled; the other three must be disabled.
            assertEquals(i == on, dots[i].isEnabled());
        }
    }

    static void assertIcon(int res, ImageView icon) {
        assertEquals(res, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** Lays the hidden list out by hand (the licence check keeps it from the screen) and returns a row. */
    RingtoneAdapter.RingtoneViewHolder row(int position) {
        RecyclerView list = view.recyclerView;
        // The unspecified height lets the list measure to the full height of all its rows. Every
        // row is then laid out and can be found by position.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // This returns null when the position has no holder from the last layout.
        return (RingtoneAdapter.RingtoneViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static void tap(View v) {
        // Moving the stored time back 500 ms keeps the app's 500 ms guard from dropping a tap even
        // when two taps run in the same millisecond.
        RingtoneConfig.lastClickTime -= 500; // the user's taps are half a second apart
        v.performClick();
        idle();
    }

    static void idle() {
        // idle runs only tasks already due. Delayed work needs idleFor, as used for playback
        // completion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AssetFileDescriptor fd(int res) {
        // Each call opens a new descriptor that points into the apk at the raw file's offset, with
        // its length.
        return RuntimeEnvironment.getApplication().getResources().openRawResourceFd(res);
    }

    // not closed: closing a descriptor needs java.io opened to Robolectric (RingtonePlayer's close fails quietly too)
    static DataSource source(int res) {
        AssetFileDescriptor afd = fd(res);
        // Because of the transform set in setUp, a source built from any fresh descriptor for the
        // same resource matches the key registered there.
        return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    static byte[] raw(int res) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(res)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // Copies the resource in 8 KB chunks until read returns -1.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }
}
