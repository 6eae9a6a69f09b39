/*
 * Completes a two-image flip once the outgoing half-turn ends. mIsFirstImage picks which of image1
 * and image2 is hidden. The swap and the turn-in are not run inside the listener callback but
 * posted to image1's message queue, so they run on a later pass of the UI thread.
 */
package com.solmedex.android.FunnyCamera;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Set on the first half-turn: when it ends, hides the image that turned away and turns the other
 * one in, from 90 to 0 degrees about its own centre.
 */
public final class DisplayNextView implements Animation.AnimationListener {

	private final boolean mIsFirstImage;
	private final ImageView image1;
	private final ImageView image2;

	public DisplayNextView(boolean isFirstImage, ImageView image1, ImageView image2) {
		mIsFirstImage = isFirstImage;
		this.image1 = image1;
		this.image2 = image2;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		image1.post(new Runnable() {
			public void run() {
				// true means image1 turned away and image2 comes in; false swaps the two.
				ImageView hidden = mIsFirstImage ? image1 : image2;
				ImageView shown = mIsFirstImage ? image2 : image1;
				hidden.setVisibility(View.GONE);
				shown.setVisibility(View.VISIBLE);

				// Pivot is the shown view's centre: a 200x100 view turns about (100, 50).
				Flip3dAnimation rotation = new Flip3dAnimation(90, 0, shown.getWidth() / 2.0f,
						shown.getHeight() / 2.0f);
				rotation.setDuration(500);
				// Keeps the final 0-degree frame after the 500 ms turn-in ends.
				rotation.setFillAfter(true);
				shown.startAnimation(rotation);
			}
		});
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
