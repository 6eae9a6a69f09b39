/*
 * Start screen that shows the photo layout and hides its container view four seconds after
 * creation, using a delayed handler message. Tapping the image opens the capture flow, and the
 * button opens the about screen; both push a new activity and leave this one in place.
 */
package com.solmedex.android.FunnyCamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Takeyourphoto extends Activity  {

	private static final int STOPSPLASH = 0;
	private static final int SPLASHTIME = 4000;
	Button btabout;
	ImageView Imimage;
	LinearLayout container;
	TextView tvbrowser;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.photo);
		btabout = (Button) findViewById(R.id.about);
		Imimage = (ImageView) findViewById(R.id.image);
		container = (LinearLayout) findViewById(R.id.container);
		
		// The message is queued on splashHandler, which is created on the main thread, so the hide
		// runs on the UI thread 4000 ms later, after onCreate has returned.
		Message msg = new Message();
		msg.what = STOPSPLASH;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME);
		
		Imimage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               startActivity(new Intent(v.getContext(), Capture.class));
            }
         });
		btabout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               startActivity(new Intent(v.getContext(), About.class));
            }
         });
	}

	private Handler splashHandler = new Handler() {
    	public void handleMessage(Message msg) {
    		// Only STOPSPLASH is acted on; any other code goes straight to the base handler.
    		switch (msg.what) {
    			case STOPSPLASH:
    				container.setVisibility(View.GONE);
    				break;
    		}
    		super.handleMessage(msg);
    	}
    };
}
