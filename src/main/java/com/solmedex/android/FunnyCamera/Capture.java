/*
 * Opens the system camera as soon as it is created, then reacts to the camera's reply. A
 * successful capture moves on to the countdown screen. Any other result just closes this activity.
 * Each branch for the camera reply finishes the activity, so it is not left on the back stack.
 */
package com.solmedex.android.FunnyCamera;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

public class Capture extends Activity  {
	String fileName = "new-photo-name.jpg";
	int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE =0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		Log.v("ContentValues", "ContentValues");
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, fileName );
		values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		// Request code 0 is the value onActivityResult compares against to recognise the camera's
		// reply.
		startActivityForResult(intent,CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE );
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE){
			  
			// Only a completed capture moves on to the countdown screen.
			if(resultCode == RESULT_OK){
			       Log.v("CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE", "CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE");
				   
			       startActivity(new Intent(this,screen.class));
			       finish();
			       
			      } else{
				   	
			     // Cancelled and any other non-OK result are handled alike: the activity closes
			     // without moving on.
			     if (resultCode == RESULT_CANCELED){
			    	 finish();
			    	 Log.v("Picture was not taken", "Picture was not taken");
			    	
			    	 }else {
			    	 finish();
			    	 Log.v("Picture was not taken", "Picture was not taken");
			 
			    	 }	
			      }
				  
			 }
	}
}
