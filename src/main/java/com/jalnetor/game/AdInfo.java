/*
 * Holds one banner and one interstitial ad as static state shared by the whole app, built on the
 * Google Mobile Ads classes. loadAd must run first: it stores the activity and creates and
 * requests both ads, and every other method then uses those stored objects. The show and hide
 * methods post their work to the UI thread through the stored activity, so game-thread code can
 * call them. embedView pins the banner to the bottom of a new overlay layout placed over the
 * activity's content.
 */
package com.jalnetor.game;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AdInfo {
	private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
																				
	private static final String INTERSTITAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
	/**
	 * Switches checked by loadAd and the show and hide methods; when one is false, loadAd skips
	 * creating that ad and its show or hide call returns without work.
	 */
	private static boolean HAS_BANNER = true;
	private static boolean HAS_INTERSTITAL = true;
	/**
	 * Set by loadAd, and used for every UI-thread post and new view here, so loadAd must be called
	 * before any other method.
	 */
	private static Activity _appActiviy;
	private static RewardedVideoAd mAd;
	private static InterstitialAd interstitialAd;

	public static void loadAd(Activity activity) {
		_appActiviy = activity;

		if (HAS_BANNER) {
			// The banner is only created and requested here, not attached; a caller must add
			// adView to a view tree, as embedView or the launcher does.
			adView = new AdView(activity);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(BANNER_AD_UNIT_ID);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		}
		if (HAS_INTERSTITAL) {
			interstitialAd = new InterstitialAd(activity);
			interstitialAd.setAdUnitId(INTERSTITAL_AD_UNIT_ID);
			// Requesting again on close means the next showInterstital call finds a freshly loaded
			// ad.
			interstitialAd.setAdListener(new AdListener() {
				public void onAdClosed() {

					requestNewInterstitial();
				}

			});
			// Begin loading your IL object.
			requestNewInterstitial();
		}
	}

	/**
	 * Needs interstitialAd to exist, so it may only run after loadAd has created it.
	 */
	private static void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()

		.build();

		interstitialAd.loadAd(adRequest);
	}

	static public void showInterstital() {
		if (HAS_INTERSTITAL) {
			_appActiviy.runOnUiThread(new Runnable() {
				public void run() {
					// If no ad has finished loading, nothing is shown and a new request starts, so
					// a later call may succeed.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();

					} else {

						requestNewInterstitial();
					}
				}

			});
		}
	}
	/**
	 * Public so the launcher can add the banner to its own layout; null until loadAd runs with the
	 * banner switch on.
	 */
	public static AdView adView;

	public static void embedView(FrameLayout fLayout) {
		RelativeLayout layout = new RelativeLayout(_appActiviy);

		// Create a layout param for the layout
		RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Configure the layout to be placed at bottom of screen
		topParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		// Together with MATCH_PARENT width, these rules keep the banner at the bottom centre of a
		// layout that fills the screen.
		topParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		// Add AdMob to the layout
		layout.addView(adView, topParams);

		// Add layout to the view hierarchy (the "root" layout will now contain
		// the content and the ads
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		_appActiviy.addContentView(layout, params);
		// Bringing the overlay to the front keeps the game content from covering the banner.
		layout.bringToFront();

		adView.setEnabled(true);
		adView.setVisibility(View.VISIBLE);
	}

	static public void hideBannerAd() {
		if (HAS_BANNER) {
			_appActiviy.runOnUiThread(new Runnable() {
				public void run() {
					// Each property is changed only when it differs, so repeated hide calls leave
					// the view untouched.
					if (adView.isEnabled()) {
						adView.setEnabled(false);
					}
					if (adView.getVisibility() != View.INVISIBLE) {
						adView.setVisibility(View.INVISIBLE);
					}
				}

			});
		}
	}

	static public void showBannerAd() {
		if (HAS_BANNER) {
			_appActiviy.runOnUiThread(new Runnable() {
				public void run() {
					if (!adView.isEnabled()) {
						adView.setEnabled(true);
					}
					// Only INVISIBLE is undone here, so a banner set to GONE elsewhere stays
					// hidden.
					if (adView.getVisibility() == View.INVISIBLE) {
						adView.setVisibility(View.VISIBLE);
					}
				}

			});
		}
	}

	/**
	 * Calls Display's getWidth and getHeight by reflection; each failure kind yields its own
	 * negative point, e.g. a missing method gives (-1, -1) and an exception thrown inside a getter
	 * gives (-4, -4).
	 */
	private Point getDisplaySizeLT11(Display display) {
		Point point;
		try {
			Method getWidth = Display.class.getMethod("getWidth");
			Method getHeight = Display.class.getMethod("getHeight");
			Integer width = (Integer) getWidth.invoke(display, (Object[]) null);
			Integer height = (Integer) getHeight.invoke(display, (Object[]) null);
			point = new Point(width, height);
		} catch (NoSuchMethodException nsme) {
			point = new Point(-1, -1);
		} catch (IllegalArgumentException iae) {
			point = new Point(-2, -2);
		} catch (IllegalAccessException iae) {
			point = new Point(-3, -3);
		} catch (InvocationTargetException ite) {
			point = new Point(-4, -4);
		}
		return point;
	}
	
}
