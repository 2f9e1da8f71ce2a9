/*
 * Settings screen for the live wallpaper, backed by the default SharedPreferences. onCreate
 * restores the three RGB seek bars and the three choice labels from stored values, then wires
 * click handlers and starts loading a banner and an interstitial ad. Seek bar moves and dialog
 * picks commit ints straight to preferences, and the registered preference listener then refreshes
 * the matching label, so a label changes because of the commit rather than from the dialog itself.
 * Background, fall and touch choices are stored as positions in bgs, fallTypes and touchTypes, so
 * the order of those arrays fixes what each stored number means.
 */
package cn.ixnoria.wall.tale01;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingActivity extends Activity implements
		OnSharedPreferenceChangeListener, SeekBar.OnSeekBarChangeListener,
		OnCheckedChangeListener, OnClickListener {

	SeekBar redBar, greenBar, blueBar;
	ImageView previewIV;
	SharedPreferences sp;
	CheckBox touchEffectCHK;
	String curPaying;
	LinearLayout moreWallOne, moreWallTwo, moreWallThree, moreWallFour,moreWallFive;
	
	private AdView adView;
	private InterstitialAd interstitial;

	private String curAnimType;
	private String curBgPic;
	private String curFallType;
	private String curSnowmanType;
	private String curTouchType;
	private int wPoint;
	private int requiredPoint = 100;
	boolean anim_payed = false;
	boolean fallType_payed = false;
	boolean bgPic_payed = false;
	boolean snowman_payed = false;
	String strBgPayed = "bg_payed";
	String strFallPayed = "fall_payed";
	String strAnimPayed = "anim_payed";
	String strSnowmanPayed = "snowman_payed";
	private int shouldUsePointIndex = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		redBar = (SeekBar) findViewById(R.id.red_seekbar);
		greenBar = (SeekBar) findViewById(R.id.green_seekbar);
		blueBar = (SeekBar) findViewById(R.id.blue_seekbar);
		redBar.setOnSeekBarChangeListener(this);
		greenBar.setOnSeekBarChangeListener(this);
		blueBar.setOnSeekBarChangeListener(this);
		previewIV = (ImageView) findViewById(R.id.preview_img);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Registered here and unregistered in onDestroy, so label refreshes only run while the
		// activity exists.
		sp.registerOnSharedPreferenceChangeListener(this);
		// Each channel defaults to 255, so on first run the preview is white, Color.rgb(255, 255,
		// 255).
		int red = sp.getInt("red", 255);
		int green = sp.getInt("green", 255);
		int blue = sp.getInt("blue", 255);
		// The bar listeners are already attached, so each setProgress that changes a bar can call
		// onProgressChanged, which reads all three bars at that moment and writes them back to
		// preferences.
		blueBar.setProgress(blue);
		redBar.setProgress(red);
		greenBar.setProgress(green);
		previewIV.setBackgroundColor(Color.rgb(red, green, blue));
		
		// These labels index into bgs, fallTypes and touchTypes, so a stored index outside its
		// array throws.
		setTvBgCur(sp);

		setTvFallType(sp);
		
		setTvTouchType(sp);

		moreWallOne = (LinearLayout) findViewById(R.id.more_wallpaper_one);
		moreWallOne.setOnClickListener(this);

		moreWallTwo = (LinearLayout) findViewById(R.id.more_wallpaper_two);
		moreWallTwo.setOnClickListener(this);

		moreWallThree = (LinearLayout) findViewById(R.id.more_wallpaper_three);
		moreWallThree.setOnClickListener(this);

		moreWallFour = (LinearLayout) findViewById(R.id.more_wallpaper_four);
		moreWallFour.setOnClickListener(this);
  

		moreWallFive = (LinearLayout) findViewById(R.id.more_wallpaper_five);
		moreWallFive.setOnClickListener(this);
		

		RelativeLayout bgSelectLayout = (RelativeLayout) findViewById(R.id.bg_select);
		bgSelectLayout.setOnClickListener(this);
		
		RelativeLayout fallSelectLayout = (RelativeLayout) findViewById(R.id.fall_select);
		fallSelectLayout.setOnClickListener(this);
		
		RelativeLayout touchSelectLayout = (RelativeLayout) findViewById(R.id.touch_select);
		touchSelectLayout.setOnClickListener(this);

		LinearLayout moreWallpaper = (LinearLayout) findViewById(R.id.more_wallpaper);
		moreWallpaper.setOnClickListener(this);

		LinearLayout rateFiveStar = (LinearLayout) findViewById(R.id.rate);
		rateFiveStar.setOnClickListener(this);
		
		

		LinearLayout adLayout = (LinearLayout)findViewById(R.id.ad_layout);
		
	    // The banner is built in code and added to ad_layout. Its unit id comes from string
	    // resources.
	    adView = new AdView(this);
	    adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
	    adView.setAdSize(AdSize.BANNER);
	    adLayout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    // Loading starts here, but nothing is shown yet. The listener that shows the interstitial
	    // is attached in onResume, which runs after onCreate.
	    interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		adRequest=new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

	}

	/**
	 * Scans from the last element down and returns the highest index whose string equals s,
	 * ignoring case. If nothing matches, the loop ends with i at -1, which is returned. For
	 * example, "STAR" in touchTypes gives 1, because "star2" is not an equal string. A null s
	 * throws NullPointerException on the first comparison.
	 */
	private int indexOfString(String s, String[] sArray) {

		int i = sArray.length - 1;
		for (; i >= 0; --i) {
			String sTmp = sArray[i];
			if (s.equalsIgnoreCase(sTmp)) {
				break;
			}
		}
		return i;
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		// Each resume replaces the listener. When the load finishes, onAdLoaded shows the
		// interstitial at once. On failure only super runs, so nothing is shown and no new request
		// is made.
		interstitial.setAdListener(new AdListener() {
		      @Override
		      public void onAdLoaded() {
		    	  super.onAdLoaded();
		    	  if (interstitial.isLoaded()) {
		    		      interstitial.show();
		    		    }
		        
		      }
		      public void onAdFailedToLoad(int errorCode) {
		          super.onAdFailedToLoad(errorCode);
		    }
		});
		super.onResume();

	}
	
	@Override
	protected void onDestroy() {
		sp.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();

	}

	/**
	 * Keys are compared ignoring case. Only "bg", "falltype" and "touchtype" refresh a label.
	 * These are the keys the dialogs in onClick commit, so a pick reaches the screen through this
	 * callback.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {

		if (key.equalsIgnoreCase("anim_type")) {

		}
		if (key.equalsIgnoreCase("fall_type")) {

		}
		if (key.equalsIgnoreCase("snowman_key")) {

		}
		if (key.equalsIgnoreCase("touch_type")) {

		}
		if (key.equalsIgnoreCase("bg")) {
			setTvBgCur(sp);
		}

		if (key.equalsIgnoreCase("falltype")) {
			setTvFallType(sp);
		}
		
		if (key.equalsIgnoreCase("touchtype")) {
			setTvTouchType(sp);
		}

	}

	/**
	 * A missing "bg" key reads as 0, so the label shows the first entry of bgs.
	 */
	private void setTvBgCur(SharedPreferences sp) {
		TextView tvBGCur = (TextView) findViewById(R.id.bg_cur);
		int bgIndex = sp.getInt("bg", 0);
		tvBGCur.setText(bgs[bgIndex]);
	}

	private void setTvFallType(SharedPreferences sp) {
		TextView tvFall = (TextView) findViewById(R.id.fall);
		int fallIndex = sp.getInt("falltype", 0);
		tvFall.setText(fallTypes[fallIndex]);
	}
	
	private void setTvTouchType(SharedPreferences sp) {
		TextView tvTouch = (TextView) findViewById(R.id.touch);
		int touchIndex = sp.getInt("touchtype", 0);
		tvTouch.setText(touchTypes[touchIndex]);
	}

	/**
	 * The seekBar and progress arguments are ignored. All three bars are read again, so one
	 * handler serves every bar and the preview always shows the full current color. For example,
	 * red 200, green 100 and blue 50 give Color.rgb(200, 100, 50). commit() writes synchronously
	 * on every progress step of a drag.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int blue = blueBar.getProgress();
		int red = redBar.getProgress();
		int green = greenBar.getProgress();
		previewIV.setBackgroundColor(Color.rgb(red, green, blue));
		Editor editor = sp.edit();
		editor.putInt("blue", blue);
		editor.putInt("red", red);
		editor.putInt("green", green);
		editor.commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Stores the check box state under "touch_effect".
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Editor editor = sp.edit();
		editor.putBoolean("touch_effect", touchEffectCHK.isChecked());
		editor.commit();
	}

	/**
	 * A stored index is a position in these arrays. "bg" is valid from 0 to 4, "falltype" from 0
	 * to 8 and "touchtype" from 0 to 6. Reordering or shortening an array changes or breaks what
	 * existing stored values display.
	 */
	String[] bgs = { "dream1 bg", "dream bg2","dream bg3","dream bg4","dream bg5"};
	String[] fgs = { "none", "Cupid", "LOVE", "HEART" };
	String[] fallTypes = { "fireworm", "green fireworm",
			"yellow fireworm", "flower", "rain", "star", "heart", "bobble",
			"none" };
	String[] touchTypes = { "flower", "star" ,"fireworm","heart","lighter","star2","none"};
	
	/**
	 * Independent if blocks each compare the clicked view's id. Store rows build an ACTION_VIEW
	 * intent for a fixed store page. startActivity throws ActivityNotFoundException if no app can
	 * handle the intent.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.more_wallpaper_one) {
			Intent viewIntent = new Intent(
					"android.intent.action.VIEW",
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ixnoria.wall.moon02"));
			startActivity(viewIntent);
		}
		if (v.getId() == R.id.more_wallpaper_two) {
			Intent viewIntent = new Intent(
					"android.intent.action.VIEW",
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ixnoria.wall.moon03"));
			startActivity(viewIntent);
		}
		if (v.getId() == R.id.more_wallpaper_three) {
			Intent viewIntent = new Intent(
					"android.intent.action.VIEW",
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ixnoria.wall.moon01"));
			startActivity(viewIntent);
		}
		if (v.getId() == R.id.more_wallpaper_four) {
			Intent viewIntent = new Intent(
					"android.intent.action.VIEW",
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ixnoria.wall.tale02"));
			startActivity(viewIntent);
		}
		if (v.getId() == R.id.more_wallpaper_five) {
			Intent viewIntent = new Intent(
					"android.intent.action.VIEW",
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ixnoria.wall.tale03"));
			startActivity(viewIntent);
		}
		// which is the tapped row's position in bgs. For example, tapping "dream bg3" commits 2
		// under "bg", and onSharedPreferenceChanged then updates the bg label.
		if (v.getId() == R.id.bg_select) {
			new AlertDialog.Builder(this).setTitle("Backgroud pic")
					.setItems(bgs, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Editor editor = sp.edit();
							editor.putInt("bg", which);
							editor.commit();
							dialog.dismiss();
						}
					}).show();
		}
		if (v.getId() == R.id.rate) {
			Intent viewIntent = new Intent(
					"android.intent.action.VIEW",
					Uri.parse("http://play.google.com/store/apps/details?id=cn.ixnoria.wall.tale01"));
			startActivity(viewIntent);
		}
		if (v.getId() == R.id.more_wallpaper) {
			Intent viewIntent = new Intent("android.intent.action.VIEW",
					Uri.parse("http://play.google.com/store/search?q=pub:ExamplePublisher"));
			startActivity(viewIntent);
		}
		// Same pattern for fall types. For example, picking "rain" stores 4 under "falltype".
		if (v.getId() == R.id.fall_select) {
			new AlertDialog.Builder(this).setTitle("Fall type")
					.setItems(fallTypes, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Editor editor = sp.edit();
							editor.putInt("falltype", which);
							editor.commit();
							dialog.dismiss();
						}
					}).show();
		}
		// Same pattern for touch types. For example, picking "none" stores 6 under "touchtype".
		if (v.getId() == R.id.touch_select) {
			new AlertDialog.Builder(this).setTitle("Touch Select")
					.setItems(touchTypes, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Editor editor = sp.edit();
							editor.putInt("touchtype", which);
							editor.commit();
							dialog.dismiss();
						}
					}).show();
		}
	}
}
