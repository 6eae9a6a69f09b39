/*
 * Runs a countdown from six seconds, showing a digit image with a beep on each tick. At zero it
 * swaps in a random picture with a laugh sound, and later rotates the picture away and makes the
 * second image a button back to capture. A background thread sends a tick every second to
 * UpdateHandler on the UI thread, which advances mySecondsPassed and redraws through onItem.
 * onPause interrupts the ticker and stores a fresh unstarted thread, which onResume then starts.
 * Each sound releases the previous MediaPlayer and creates a new one.
 */
package com.solmedex.android.FunnyCamera;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class screen extends Activity {

	/**
	 * Set true by the ticker thread when it starts; ticks advance mySecondsPassed only while it is
	 * true.
	 */
	protected boolean running = false;
	protected int mySecondsPassed = 0;
	protected int mySecondsTotal = DEFAULTSECONDS;
	protected static final int GUIUPDATEIDENTIFIER = 0x101;
	protected static final int SECONDPASSEDIDENTIFIER = 0x1337;
	protected static final int DEFAULTSECONDS = 6;
	Thread myRefreshThread = null;
	int secondsLeft;
	TextView tvtext;
	TextView tvtextitem;
	ImageView Imimage1;
	ImageView Imimage2;
	ImageView Imnumber;
	LinearLayout item;
	LinearLayout itemcount;
	
	private boolean isFirstImage = true;
	 long mStartTime = 0;
	MediaPlayer player;
	private Handler mHandler = new Handler();
	
	private Random rand = new Random();
	
	/**
	 * Drawable ids from which onItem picks one at random for the reveal.
	 */
	Integer[] items = {
			R.drawable.img1,R.drawable.img2,R.drawable.img3,R.drawable.img4,
			R.drawable.img5,R.drawable.img6,R.drawable.img7,R.drawable.img8,
			R.drawable.img9,R.drawable.img10,R.drawable.img11,R.drawable.img12,
			R.drawable.img13,R.drawable.img14,R.drawable.img15,R.drawable.img16,
			R.drawable.img17,R.drawable.img18,R.drawable.img19,R.drawable.img20,
			R.drawable.img21,R.drawable.img22,R.drawable.img23,R.drawable.img24
	};
	/** Called when the activity is first created. */
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.photook);

		updateSecondsTotal(DEFAULTSECONDS);
		
		Imimage1 = (ImageView) findViewById (R.id.image);
		Imimage2 = (ImageView) findViewById (R.id.imageitem);
		tvtext = (TextView) findViewById (R.id.text);
		tvtextitem = (TextView) findViewById (R.id.textitem);
		Imnumber = (ImageView) findViewById (R.id.numbers);
		item  = (LinearLayout) findViewById (R.id.layoutitem) ;
		itemcount = (LinearLayout) findViewById (R.id.layouttext) ;
     
		// The reveal views are detached at start and re-added by onItem at zero, so only the digit
		// image shows during the count.
		item.removeView(Imimage1);
		item.removeView(itemcount);
		item.removeView(tvtext);

		Log.v("setContentView", "setContentView");
		
		// Started here, so the first onResume finds it no longer NEW and does not start it again.
		myRefreshThread = new Thread(new secondCountDownRunner());
		myRefreshThread.start();
	
	}
	
	 Handler UpdateHandler = new Handler() {
		
		public void handleMessage(Message msg) {
		
			switch (msg.what) {
				case SECONDPASSEDIDENTIFIER:
					if (running) {
					
						mySecondsPassed++;
					}
					// falls through to refresh the display
			
				case GUIUPDATEIDENTIFIER:
					Log.v("GUIUPDATEIDENTIFIER", "GUIUPDATEIDENTIFIER");	
					updateSecondsPassed(mySecondsPassed);
					updateSecondsTotal(mySecondsTotal);
					onItem();
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	protected void onItem() {
		
		String timeDisplayString;
		
		// Example with total 6: ticks 1 to 5 give secondsLeft 5 to 1 and show that digit, and tick
		// 6 gives 0 and triggers the reveal.
		secondsLeft = (mySecondsTotal - mySecondsPassed);
		Log.v("secondsLeft", "secondsLeft"+secondsLeft );
		if (secondsLeft <= 0) {
			
			
			// Inside the <=0 branch this holds only at exactly zero, so later negative ticks do
			// not re-add the views a second time.
			if(secondsLeft >= 0){
			item.removeView(Imnumber);
			item.addView(itemcount);
			item.addView(Imimage1);
			item.addView(tvtext);
			
			Imimage2.setVisibility(View.GONE);
			
			// nextInt(24) returns 0 to 23, so the index is always within items.
			int num = rand.nextInt(items.length);
			Imimage1.setImageResource(items[num]);
		    
		    if (player != null) player.release();
		    player = MediaPlayer.create(this, R.raw.babylaugh);
            player.setLooping(false);
            demoPlay();
			
            }
	
		} else   {
			 // Only reachable when the total exceeds six; for example, 9 seconds left shows 9/6 =
			 // 1.
			 if (secondsLeft > DEFAULTSECONDS) {
				 timeDisplayString = secondsLeft/DEFAULTSECONDS+"";
		      } else {
		    	  timeDisplayString = secondsLeft+"";
		      }
		
		    	// Only 1 to 5 have digit images; any other string leaves the previous background
		    	// in place.
		    	if(timeDisplayString.equals("5")){
		    		
		    		Imnumber.setBackgroundResource(R.drawable.five);
		    	}else if(timeDisplayString.equals("4")){
		    	
		    		Imnumber.setBackgroundResource(R.drawable.four);
		    	}else if(timeDisplayString.equals("3")){
		    	
		    		Imnumber.setBackgroundResource(R.drawable.three);
		    	}else if(timeDisplayString.equals("2")){
		    	
		    		Imnumber.setBackgroundResource(R.drawable.two);
		    	}else if(timeDisplayString.equals("1")){
		    	 
		    		Imnumber.setBackgroundResource(R.drawable.one);
		    	}
		    	
		    	if (player != null) player.release();
		    	player = MediaPlayer.create(this, R.raw.beep);
	            player.setLooping(false);
	            demoPlay();
			  }
	}

	@Override
	public void onPause() {
	    super.onPause();
	    // Stops the ticker and drops its pending tick; onResume starts the new one.
	    myRefreshThread.interrupt();
	    myRefreshThread = new Thread(new secondCountDownRunner());
	    UpdateHandler.removeMessages(SECONDPASSEDIDENTIFIER);
	    if (player != null) player.pause();
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    // After onPause the field holds a new unstarted thread, so this starts the replacement.
	    // After onCreate the running thread is left alone.
	    if (myRefreshThread.getState() == Thread.State.NEW) {
	        myRefreshThread.start();
	    }
	}
	
	private void demoPause() {
	    player.pause();
	  }
	
	private void demoPlay() {
	    player.start();
	    
	    // While mStartTime is 0, every play clears the pending flip and reposts it, so only one is
	    // queued and it fires 18.8 s after the most recent sound, the laugh.
	    if (mStartTime == 0L) {
		      mHandler.removeCallbacks(mUpdateTimeTask);
		 
		      mHandler.postDelayed(mUpdateTimeTask, 18800);
		    }
	  }
	
	private void playPause() {
	    if (player.isPlaying()) {
	      demoPause();
	    } else {
	      demoPlay();
	    }
	  }
	
	class secondCountDownRunner implements Runnable {
		
		public void run() {
		
			running= true;
			// The tick is sent before sleeping, so the first one arrives at once. An interrupt
			// during sleep clears the flag, which is why the catch sets it again to end the loop.
			while (!Thread.currentThread().isInterrupted()) {
				
				Message m = new Message();
				m.what = SECONDPASSEDIDENTIFIER;
				UpdateHandler.sendMessage(m);
				try {
					
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stops the ticker so it sends no more ticks once the activity is gone.
		myRefreshThread.interrupt();
		if (player != null) player.release();
		finish();
		super.onDestroy();
	}
	
	public void finalize() {
		myRefreshThread.interrupt();
		finish();
	}

	public void updateSecondsPassed(int someSeconds) {
		Log.v("updateSecondsPassed", "updateSecondsPassed");
		mySecondsPassed = someSeconds;
	}

	public void updateSecondsTotal(int totalSeconds) {
		Log.v("updateSecondsTotal", "updateSecondsTotal");
		mySecondsTotal = totalSeconds;
	}
	
	private Runnable mUpdateTimeTask = new Runnable() {
	   
		public void run() {
	     
			// The rotation runs only once, because the flag is cleared right after. Only then does
			// Imimage2 start a new capture when tapped and close this screen.
			if (isFirstImage) 
	        {
	          applyRotation(0, -90);
	          isFirstImage = !isFirstImage;

	          Imimage2.setOnClickListener(new View.OnClickListener() {
           
	        	  public void onClick(View v) {
	               startActivity(new Intent(v.getContext(), Capture.class));
	               finish();
	            }
	         });   
	        }
	      }
	    };
	
	private void applyRotation(float start, float end) {
		// The pivot is Imimage1's centre; for example, a 200×300 view rotates about (100, 150).
		float centerX = Imimage1.getWidth() / 2.0f;
		float centerY = Imimage1.getHeight() / 2.0f;
		Flip3dAnimation rotation = new Flip3dAnimation(start, end, centerX,
				centerY);
		
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		// The listener receives the flag's value from before the caller toggles it, along with
		// both images.
		rotation.setAnimationListener(new DisplayNextView(isFirstImage,
				Imimage1, Imimage2));
		// The animation runs on whichever image the same flag marks as the front.
		if (isFirstImage) {
			Imimage1.startAnimation(rotation);
		} else {
			Imimage2.startAnimation(rotation);
		}
	}
}
