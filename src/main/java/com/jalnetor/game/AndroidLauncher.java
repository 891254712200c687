/*
 * Android activity that hosts the libGDX game and answers the AddManager calls the game makes.
 * onCreate puts the game view and the ad banner in one RelativeLayout and opens a preferences
 * store; the save and load methods copy InitLevel's per-level star array to and from that store
 * under the keys "star0", "star1" and so on. Stars are saved on pause and reloaded on start and
 * resume, and the back key asks before exiting while the main menu allows it.
 */
package com.jalnetor.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.d4d.mergedragon.eggsmatchpuzzle.R;

public class AndroidLauncher extends AndroidApplication implements AddManager {
	private  RelativeLayout layout;
	Preferences prefrence;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actvity_main);
		layout = findViewById(R.id.add);
		Defaultdata.store(getApplicationContext());
		   AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		   // Keeps the screen on, asks for 4-sample antialiasing and hides the system bars while
		   // the game runs.
		   config.useWakelock=true;   
		   config.numSamples=4;
		   config.useImmersiveMode = true;
		// MainClass gets this activity as its manager, so its ad and data calls land in the
		// overrides below.
		View v =  initializeForView(new MainClass(this), config);
		layout.addView(v);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                 RelativeLayout.LayoutParams.MATCH_PARENT,
                 RelativeLayout.LayoutParams.WRAP_CONTENT);
         layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
         layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        
         // loadAd must come before the addView below because it creates AdInfo.adView; added after
         // the game view, the banner draws on top of it.
         AdInfo.loadAd(this);
         layout.addView(AdInfo.adView,layoutParams);
         // Gdx.app is set up by initializeForView above, so the preferences can only be opened
         // after it.
         prefrence = Gdx.app.getPreferences("mypref");
	}
@Override
public void save_userData() {
	for(int x=0;x<InitLevel.star.length;x++){
		prefrence.putInteger("star"+x,InitLevel.star[x]);
		}
		
		// flush writes the values out; without it the stars could be lost when the process ends.
		prefrence.flush();
}
@Override
public void get_userData() {
	// unlock ends as one more than the number of levels with any stars, e.g. stars {3, 1, 0} give
	// 3; a level missing from the store reads as 0 stars.
	InitLevel.unlock=1;
	for(int i=0;i<InitLevel.star.length;i++){
		
		InitLevel.star[i]=prefrence.getInteger("star"+i,0);
		if(InitLevel.star[i]>0)
		{
			InitLevel.unlock++;
		}
		
	}
	if(InitLevel.unlock==0)
	{
		InitLevel.unlock=1;
	}
	}

@Override
    public void onBackPressed() {
	System.out.println("menu back.. Here");
        // The dialog appears only while MainMenu.is_menuback is set; otherwise the back key does
        // nothing, as super.onBackPressed is never called.
        if(MainMenu.is_menuback)
        {
        System.out.println("Menu back ...");
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setCancelable(false);
        alertbox.setTitle("Do you Want to Exit?");

        // set a positive/yes button and create a listener
        alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            // do something when the button is clicked
            public void onClick(DialogInterface arg0, int arg1) {
            	// Stars are saved first because killProcess ends the app without running onPause.
            	save_userData();
            	Gdx.app.exit();
            	finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

      

        // set a neutral "rate" button and create a listener
        alertbox.setNeutralButton("Rate It", new DialogInterface.OnClickListener() {

            // do something when the button is clicked
            public void onClick(DialogInterface arg0, int arg1) {
            	 Gdx.net.openURI(MainClass.RateUrl);
            
            	arg0.cancel();
            }
        });

       

        // set a negative/no button and create a listener
        alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {

            // do something when the button is clicked
            public void onClick(DialogInterface arg0, int arg1) {

                arg0.cancel();
            }
        });
       
        // display box
        alertbox.show();
        // Runs as soon as the dialog is shown, without waiting for the user's answer.
        AdInfo.showInterstital();
    }
	}

@Override
public void hideAllAdds() {
	AdInfo.hideBannerAd();
}

@Override
public void showAllAdds() {
	AdInfo.showBannerAd();
}

@Override
public void showTopAdd() {
	
}

@Override
public void showBottomAdd() {
	AdInfo.showBannerAd();
}

@Override
public void loadfullpage() {
	
}
public void showfullpage()
{
	AdInfo.showInterstital();
	}

@Override
public boolean hidefullpage() {
	return false;
}
protected void onPause(){
		
		super.onPause();
		
		save_userData();
		
	}
	
/**
 * onStart and onResume both reload the stars; onPause saves first, so nothing earned before
 * pausing is lost.
 */
protected void onStart(){
		
		super.onStart();
		
get_userData();
	}
	
	protected void onResume(){
		
		super.onResume();
	get_userData();
	}
}
