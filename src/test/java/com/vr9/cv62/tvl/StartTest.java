/*
 * Follows the app's cold start under Robolectric: the launcher intent must name SplashActivity,
 * which, once the main looper has been advanced one second, must have started GuidePageActivity
 * and be finishing. The guide screen is then built from that captured intent and must show a
 * visible HomeFragment in container R.id.tb with its picture on screen.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Looper;

import com.vr9.cv62.tvl.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesHomeTab() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The paused looper runs nothing by itself; advancing it one second runs whatever the
        // splash posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        HomeFragment home = (HomeFragment) guide.getSupportFragmentManager().findFragmentById(R.id.tb);
        assertTrue(home.isVisible());
        assertTrue(home.iv_picture.isShown());
    }
}
