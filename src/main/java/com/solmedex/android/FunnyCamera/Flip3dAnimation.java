/*
 * Rotates a view in 3D about its Y axis. Each frame linearly interpolates an angle, has an
 * android.graphics.Camera write that rotation into the frame's Transformation matrix, and then
 * shifts the matrix so the turn happens about the given pivot instead of the origin.
 */
package com.solmedex.android.FunnyCamera;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view about its vertical axis from fromDegrees to toDegrees, pivoting on (centerX, centerY).
 */
public class Flip3dAnimation extends Animation {

	private final float mFromDegrees;
	private final float mToDegrees;
	private final float mCenterX;
	private final float mCenterY;
	/**
	 * One Camera serves every frame; save and restore around each use keep one frame's rotation
	 * from adding to the next.
	 */
	private final Camera mCamera = new Camera();

	public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		mCenterX = centerX;
		mCenterY = centerY;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// With 90 to 0 at interpolatedTime 0.25: 90 + (0 - 90) * 0.25 = 67.5 degrees.
		float degrees = mFromDegrees + ((mToDegrees - mFromDegrees) * interpolatedTime);
		Matrix matrix = t.getMatrix();

		mCamera.save();
		mCamera.rotateY(degrees);
		mCamera.getMatrix(matrix);
		mCamera.restore();

		// Moves the pivot to the origin for the turn, then back.
		matrix.preTranslate(-mCenterX, -mCenterY);
		matrix.postTranslate(mCenterX, mCenterY);
	}
}
