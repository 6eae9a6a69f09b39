/*
 * Robolectric test of About. Clicking the imagebrowser view must start an ACTION_VIEW intent for
 * the site address and finish the activity.
 */
package com.solmedex.android.FunnyCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void tappingTheImageOpensTheWebsiteAndCloses() {
		About about = Robolectric.buildActivity(About.class).setup().get();

		about.findViewById(R.id.imagebrowser).performClick();

		// Takes the first intent the shadow recorded; if none was started, opened is null and the
		// next line fails with an exception rather than an assertion.
		Intent opened = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://mobile.funnycamera.example/", opened.getDataString());
		assertTrue(about.isFinishing());
	}
}
