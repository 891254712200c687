/*
 * Frame-based sprite animation driven by elapsed time. update adds each delta to a timer and moves
 * one frame per full delay, wrapping to the first frame after the last and counting each step in
 * timesplayed; getFrame returns the sprite at the current index.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Animation {
	
	private Sprite[]frames;
	private float time;
	private float delay;
	private int currentframe;
	private int timesplayed;
	
	/**
	 * Leaves frames null, so getFrame fails until setFrames is called.
	 */
	public Animation() {
		
	}
	public Animation(TextureRegion[]frames){
		// A zero delay makes update return at once, so this animation stays on its first frame.
		this(frames,0);
		
		
	}
	public Animation(TextureRegion[]frames,float delay){
		
		setFrames(frames, delay);
		
		
	}
	public Animation(Sprite[] sprites, float delay) {
		
		this.frames=sprites;
		this.delay=delay;
		time=0;
		currentframe=0;
		timesplayed=0;
		
	}
	public void setFrames(TextureRegion[]frames,float delay){
		this.frames=new Sprite[frames.length];
		for(int i=0;i<frames.length;i++){
			this.frames[i]=new Sprite(frames[i]);
			
			// Frames cut from one sheet share a texture, so the same texture gets this filter once
			// per frame.
			this.frames[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);			
			
		}
		
		this.delay=delay;
		time=0;
		currentframe=0;
		timesplayed=0;
		
	}
	public void update(float dt){
		
		if(delay<=0){
			return;
		}
		
		time+=dt;
		// Catches up on long frames: with delay 0.1 and dt 0.25, two steps run and 0.05 stays in
		// time for the next call.
		while(time>=delay){
			
			step();
		}
	}
	
	private void step() {
		
		time-=delay;
		currentframe++;
		if(currentframe==frames.length){
			currentframe=0;
		}
		// Counts single frame steps, not full loops.
		timesplayed++;
	}
	
	public Sprite getFrame(){
		
		
		return frames[currentframe];
	}
	public float getTime() {
		return time;
	}
	public void setTime(float time) {
		this.time = time;
	}
	public float getDelay() {
		return delay;
	}
	public void setDelay(float delay) {
		this.delay = delay;
	}
	public int getCurrentframe() {
		return currentframe;
	}
	public void setCurrentframe(int currentframe) {
		this.currentframe = currentframe;
	}
	public int getTimesplayed() {
		return timesplayed;
	}
	public void setTimesplayed(int timesplayed) {
		this.timesplayed = timesplayed;
	}

}
