/*
 * Robolectric test of the app's entry point. It resolves the manifest's launch intent to check
 * that Takeyourphoto is the launcher activity. It then advances the main looper's fake clock to
 * check that the splash container hides between 3.9 s and 4 s. Finally it checks that the image
 * and about views start Capture and About.
 */
package com.solmedex.android.FunnyCamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TakeyourphotoTest {

	@Test
	public void launchShowsSplashThenOpensCaptureAndAbout() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage resolves the activity the manifest marks as the launcher, so
		// the manifest entry is checked as well.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		assertEquals(Takeyourphoto.class, launcher);
		// Builds the activity with the launch intent, the same intent the launcher would pass.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		View container = activity.findViewById(R.id.container);
		// idleFor runs the delayed messages that fall due in that span: the container is still
		// visible at 3900 ms and gone by 4000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertEquals(View.VISIBLE, container.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.GONE, container.getVisibility());

		// Each click's started activity is taken in turn, so the second check sees only About.
		activity.findViewById(R.id.image).performClick();
		assertEquals(Capture.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.about).performClick();
		assertEquals(About.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
