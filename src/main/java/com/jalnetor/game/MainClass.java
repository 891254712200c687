/*
 * Boots the game: the constructor keeps the ad manager and creates the sound store. create then
 * loads all images, registers sounds and music by name, and opens the splash screen, and render
 * hands each frame to the current screen.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Game;

public class MainClass extends Game {
	
	public static SoundContent soundcontent;
	public static AddManager admanager;
	public static String RateUrl="";
	public static String defaultUrl="";
 
	public MainClass(AddManager adm) {
    	admanager =adm;
	    soundcontent =new SoundContent();
	}
	
    @Override
	public void create() {
    	// Created only to fill the static asset fields, and run first so they are set before any
    	// screen is built.
    	new Load_Bitmap();
        load_soundS();
        setScreen(new Splash_Screen());
    }

    private static void load_soundS() {
    	soundcontent.loadSound("blast.ogg","blast");
		soundcontent.loadSound("fail.ogg","fail");
		soundcontent.loadSound("complete.ogg","complete");
		soundcontent.loadSound("swap.ogg","swap");
		soundcontent.loadSound("tap.ogg","tap");
		soundcontent.loadMusic("music.mp3", "music");
		// Must follow loadMusic, since getMusic looks up the name registered there.
		soundcontent.getMusic("music").setLooping(true);
	}
  
    @Override
    public void render () {	
    	super.render();

    }

}
