/*
 * Robolectric tests of how Capture handles the camera's answer. The helper builds the activity,
 * checks that it asked for ACTION_IMAGE_CAPTURE, and feeds back a chosen result code. RESULT_OK
 * must start screen and finish Capture. RESULT_CANCELED must only finish it.
 */
package com.solmedex.android.FunnyCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

	/** Opens Capture and plays the camera's part: hands resultCode back for the camera request. */
	private static Capture captureWithResult(int resultCode) {
		Capture capture = Robolectric.buildActivity(Capture.class).setup().get();
		ShadowActivity shadow = shadowOf(capture);
		// setup() runs create through resume, so the camera request must already be recorded at
		// this point.
		Intent camera = shadow.getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Delivers the result to the activity's onActivityResult under the request code that
		// camera was started with.
		shadow.receiveResult(camera, resultCode, new Intent());
		return capture;
	}

	@Test
	public void takenPhotoStartsTheCountdownAndCloses() {
		Capture capture = captureWithResult(Activity.RESULT_OK);

		assertEquals(screen.class.getName(),
				shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
		assertTrue(capture.isFinishing());
	}

	@Test
	public void cancelledCaptureOnlyCloses() {
		Capture capture = captureWithResult(Activity.RESULT_CANCELED);

		// The helper already took the camera intent, so anything found here would be a second
		// launch.
		assertNull(shadowOf(capture).getNextStartedActivity());
		assertTrue(capture.isFinishing());
	}
}
