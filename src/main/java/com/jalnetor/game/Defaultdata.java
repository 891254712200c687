package com.jalnetor.game;

import android.content.Context;

/**
 * Fills the store addresses that the menu and the exit dialog open, from the app's own package.
 */
public class Defaultdata {
	public static void store(Context context) {
		MainClass.RateUrl = "market://details?id=" + context.getPackageName();
		MainClass.defaultUrl = "market://search?q=" + context.getPackageName();
	}
}
