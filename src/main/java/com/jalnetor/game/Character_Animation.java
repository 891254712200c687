package com.jalnetor.game;

import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

/**
 * The animated fruit for a board value from 1 to 8. Its frames are the 50x50 cells of
 * character/<code>.png, and the drawable handed to the fruit's Image always shows the current one.
 */
public class Character_Animation {
	private Animation animation;
	private SpriteDrawable spritedrawable;

	public Character_Animation(int code) {
		animation = new Animation(Load_Bitmap.tr[code - 1], 0.05f);
		spritedrawable = new SpriteDrawable(animation.getFrame());
	}

	public void update(float dt) {
		animation.update(dt);
		spritedrawable.setSprite(animation.getFrame());
	}

	public SpriteDrawable getSpritedrawable() {
		return spritedrawable;
	}

	public Animation getAnimation() {
		return animation;
	}
}
