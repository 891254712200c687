/*
 * A scene2d actor that draws a cached line of text using the actor's position, rotation, scale and
 * colour. The constructor picks the level font or the regular font from LevelPage.is_level at that
 * moment and lays the text out once; draw builds a transform from the actor's properties and draws
 * the cache under it.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FontSetting extends Actor {

	private GlyphLayout glplayout;
	private Matrix4 matrix,oldMatrix;
	private BitmapFontCache bitmapFontCache;

	public FontSetting(float posX, float posY, String fontText) {
		matrix = new Matrix4();
		oldMatrix = new Matrix4();
		
		if(LevelPage.is_level==false)
			{
			bitmapFontCache = new BitmapFontCache(Load_Bitmap.font);
			}else if(LevelPage.is_level==true)
			{
				bitmapFontCache = new BitmapFontCache(Load_Bitmap.levelfont);
			}
	
		glplayout = bitmapFontCache.setText(fontText, 0, 0);
		setPosition(posX, posY);
		// Pivots rotation and scaling on the text's middle, since its glyphs hang below y 0: text
		// 80 wide and 20 high gets origin (40, -10).
		setOrigin(glplayout.width / 2, -glplayout.height/2);
	}

	public void draw(Batch batcher, float parentAlpha) {
		Color color = getColor();
		 // Multiplying by parentAlpha makes the text fade along with any parent group.
		 bitmapFontCache.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		matrix.idt();
		// Order matters: move to the position, rotate and scale there, then shift back by the
		// origin so the origin point lands on the actor's position.
		matrix.translate(getX(), getY(), 0);
		matrix.rotate(0, 0, 1, getRotation());
		matrix.scale(getScaleX(), getScaleY(), 1);
		matrix.translate(-getOriginX(), -getOriginY(), 0);
		// The batch's own transform is put back after the text, so actors drawn later with the
		// same batch are not moved by this one.
		oldMatrix.set(batcher.getTransformMatrix());
		batcher.setTransformMatrix(matrix);
		bitmapFontCache.draw(batcher);
		batcher.setTransformMatrix(oldMatrix);
	}

	/**
	 * The int becomes the alpha directly, so 0 hides the text and 1 shows it fully opaque.
	 */
	public void setAlpha(int i)
	{
		Color color = getColor();	
		setColor(color.r, color.g, color.b, i);
	}

	public void setText(String newFontText)
	{
		// Only the text and origin change; the font chosen at construction stays.
		glplayout = bitmapFontCache.setText(newFontText, 0, 0);
		setOrigin(glplayout.width / 2, -glplayout.height / 2);
	}

	
}
