/*
 * Checks the launcher entry point: the splash screen shows the version and runs its two frame
 * animations. After about two seconds it starts the area grid with a fade-in and finishes. Timing
 * is driven by idling the main looper against a start time taken before setup, so setup's own time
 * counts toward the delay.
 */
package com.altatix.lampcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.altatix.lampcontroller.common.I;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashLogoActivityTest {

	@Test
	public void launcherShowsVersionAndAnimatesThenOpensTheAreaGridAfterTwoSeconds() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SplashLogoActivity.class.getName(), launch.getComponent().getClassName());

		long start = SystemClock.uptimeMillis();
		SplashLogoActivity splash = Robolectric.buildActivity(SplashLogoActivity.class, launch).setup().get();
		assertEquals("1.0", ((TextView) splash.findViewById(R.id.txt_version)).getText().toString());
		// Runs queued main-thread work so that the animations have been started before they are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((AnimationDrawable) splash.findViewById(R.id.img_lamp_blink).getBackground()).isRunning());
		assertTrue(((AnimationDrawable) splash.findViewById(R.id.img_rf).getBackground()).isRunning());
		// The splash sound resource must exist and hold at least one byte, and playing slot 0 must
		// not throw.
		try (InputStream sound = context.getResources().openRawResource(R.raw.es040)) {
			assertTrue(sound.read() >= 0);
		}
		I.S.play(0);

		// Idles until 1900 ms past start, whatever setup took; if setup used 150 ms, this idles
		// 1750 ms. Nothing has been started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1900 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// Another 200 ms brings the clock to 2100 ms past start, so the hand-off must fall between
		// 1900 and 2100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(DeviceMainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		assertTrue(splash.isFinishing());
	}
}
