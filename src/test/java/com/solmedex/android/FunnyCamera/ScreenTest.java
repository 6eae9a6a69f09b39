/*
 * Robolectric tests of screen's countdown, picture flip and sound lifecycle. Beep and laugh sounds
 * are registered with ShadowMediaPlayer before the activity opens. The activity's ticker,
 * myRefreshThread, runs in real time, so tests poll with real sleeps and drain the main looper
 * between checks. countDown makes the activity visible and records every number drawable and beep
 * player until the picture appears. The other tests build on that state or drive pause, resume and
 * destroy directly.
 */
package com.solmedex.android.FunnyCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	/**
	 * Uses the android.resource URI form so that players set to these raw resources pick up the
	 * media info registered below.
	 */
	private static final DataSource BEEP = sound(R.raw.beep);
	private static final DataSource LAUGH = sound(R.raw.babylaugh);

	private ActivityController<screen> controller;
	private screen activity;

	private static DataSource sound(int id) {
		return DataSource.toDataSource("android.resource://com.solmedex.android.FunnyCamera/" + id);
	}

	@Before
	public void openScreen() {
		// MediaInfo(200, 0) is a 200 ms beep with no preparation delay; the laugh lasts 1000 ms.
		ShadowMediaPlayer.addMediaInfo(BEEP, new MediaInfo(200, 0));
		ShadowMediaPlayer.addMediaInfo(LAUGH, new MediaInfo(1000, 0));
		// Not yet visible, so no tick has been handled before a test starts.
		controller = Robolectric.buildActivity(screen.class).create().start().resume();
		activity = controller.get();
	}

	@After
	public void stopTicker() {
		// The ticker is a real thread and outlives the test unless interrupted here.
		activity.myRefreshThread.interrupt();
	}

	/** Lets the ticker's real seconds pass, running what it posts, until done holds. */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Caps the wait at 10 real seconds. Each pass sleeps 20 ms, then runs whatever the ticker
		// posted to the main looper.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static int resourceOf(Drawable drawable) {
		// 0 stands for "no background yet" so countDown can skip it.
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	private static boolean playing(MediaPlayer player, DataSource sound) {
		// A player counts only while it holds this sound and is in STARTED state.
		return player != null && sound.equals(shadowOf(player).getDataSource())
				&& shadowOf(player).getState() == State.STARTED;
	}

	private void countDown() throws InterruptedException {
		// Only once the activity is visible are ticks handled.
		controller.visible();
		List<Integer> numbers = new ArrayList<>();
		Set<MediaPlayer> beeps = new HashSet<>();
		idleUntil(() -> {
			int shown = resourceOf(activity.Imnumber.getBackground());
			// Adds a number only when it differs from the last one, so repeated polls of one frame
			// record it once.
			if (shown != 0 && (numbers.isEmpty() || numbers.get(numbers.size() - 1) != shown)) {
				numbers.add(shown);
			}
			if (playing(activity.player, BEEP)) {
				beeps.add(activity.player);
			}
			// Stops once Imimage1 has been attached to a parent, which is when the picture is
			// revealed.
			return activity.Imimage1.getParent() != null;
		});
		assertEquals(Arrays.asList(R.drawable.five, R.drawable.four, R.drawable.three,
				R.drawable.two, R.drawable.one), numbers);
		// Five distinct beep players, one per number, each released to END by the time the picture
		// shows.
		assertEquals(5, beeps.size());
		for (MediaPlayer beep : beeps) {
			assertEquals(State.END, shadowOf(beep).getState());
		}
	}

	@Test
	public void countsDownWithBeepsThenRevealsAPictureWithALaugh() throws InterruptedException {
		countDown();

		// The number view must be detached. The last three children of item must then be
		// itemcount, Imimage1 and tvtext, in that order.
		assertNull(activity.Imnumber.getParent());
		int count = activity.item.getChildCount();
		assertEquals(activity.itemcount, activity.item.getChildAt(count - 3));
		assertEquals(activity.Imimage1, activity.item.getChildAt(count - 2));
		assertEquals(activity.tvtext, activity.item.getChildAt(count - 1));
		assertEquals(View.GONE, activity.Imimage2.getVisibility());
		// The revealed picture must come from one of the resource ids in items.
		assertTrue(Arrays.asList(activity.items).contains(resourceOf(activity.Imimage1.getDrawable())));
		assertTrue(playing(activity.player, LAUGH));
	}

	@Test
	public void flipsToTheSecondImageWhichStartsANewCapture() throws InterruptedException {
		countDown();
		// Steps the looper's fake clock: no animation at 18.7 s, a Flip3dAnimation on Imimage1 by
		// 18.8 s, then 600 ms more for DisplayNextView to swap the images and start the turn-in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(18700));
		assertNull(activity.Imimage1.getAnimation());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(activity.Imimage1.getAnimation() instanceof Flip3dAnimation);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(View.GONE, activity.Imimage1.getVisibility());
		assertEquals(View.VISIBLE, activity.Imimage2.getVisibility());
		assertTrue(activity.Imimage2.getAnimation() instanceof Flip3dAnimation);

		// Clicking the second image must start Capture and finish screen.
		activity.Imimage2.performClick();
		assertEquals(Capture.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pausingStopsTheTickerUntilResumedAndDestroyingReleasesTheSound()
			throws InterruptedException {
		Thread ticker = activity.myRefreshThread;
		// Pausing must end the ticker thread within 2 s.
		controller.pause();
		ticker.join(2000);
		assertFalse(ticker.isAlive());
		// Sleeping past one real second and then idling shows that no tick ran after the pause:
		// there is no player and no number background.
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.player);
		assertNull(activity.Imnumber.getBackground());

		controller.resume();
		// After resuming, a playing beep shows that ticks resumed; pausing must then pause that
		// player rather than release it.
		idleUntil(() -> playing(activity.player, BEEP));
		controller.pause();
		assertEquals(State.PAUSED, shadowOf(activity.player).getState());

		ticker = activity.myRefreshThread;
		MediaPlayer player = activity.player;
		// After the full pause, stop and destroy chain, the thread and player captured above must
		// have ended and been released.
		controller.resume().pause().stop().destroy();
		ticker.join(2000);
		assertFalse(ticker.isAlive());
		assertEquals(State.END, shadowOf(player).getState());
	}
}
