/*
 * Shows the about layout and, when its image is tapped, asks the system to open a fixed web
 * address in an app that can view it, then closes itself so Back does not return here.
 */
package com.solmedex.android.FunnyCamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class About extends Activity  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);

		ImageView Imbrowser = (ImageView) findViewById(R.id.imagebrowser);
		
		Imbrowser.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.funnycamera.example/")));

				About.this.finish();
			}
		});
	}
}
