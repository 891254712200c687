/*
 * Loads every image and font the game draws into static fields, so the rest of the package reads
 * them directly without holding a reference to this object. Constructing an instance does all the
 * work: each asset is read from the internal assets folder, turned into a GPU texture, and given
 * linear filtering for both shrinking and enlarging so scaled drawing looks smooth. Because
 * textures need a live OpenGL context, the constructor must run after the application has started
 * and before any code reads these fields, which stay null until then.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Holds no instance state; every field is static, so constructing a second instance replaces each
 * field with a freshly loaded copy.
 */
public class Load_Bitmap {

	static Texture play_bg;
	
	 static Texture matrix;
	 static Texture blankstar,fillstar;
	 static Texture hole;
	 static BitmapFont font,levelfont;
	 static Texture toppanel;
	 /**
	  * Three textures, indexed 0 to 2, filled from the one-, two- and three-star files by the loop
	  * near the end of the constructor.
	  */
	 static Texture[] star=new Texture[3];
	 /**
	  * One entry per character image, eight in all; each inner array is the top row of that image
	  * cut into 50 by 50 pixel frames, so its length depends on the image width. This is the only
	  * public field; the others are package-private.
	  */
	 public static TextureRegion[][] tr=new TextureRegion[8][];
	 static Texture winpanel,losepanel,retry,next,home,blackbg,menu_bg,playbtn,ratebtn,morebtn,privacy;
	 /**
	  * Each corner sprite wraps its own texture, loaded from the corner file with the matching
	  * number.
	  */
	 static Sprite corner1,corner2,corner3,corner4,corner5,corner6,corner7,corner8,corner9,corner10,corner12,corner13,corner14,corner15,corner16,corner18,corner19,corner17;
	 /**
	  * Mirrored versions of some corners; each has a separate texture loaded from the same file as
	  * its unflipped partner, so flipping one never changes how the other draws.
	  */
	 static Sprite cornerflip1,cornerflip3,cornerflip4,cornerflip5,cornerflip6,cornerflip9,cornerflip10,cornerflip14,cornerflip15,cornerflip18;
	 static Sprite soundoff,soundon,musicoff,musicon;
	
	/**
	 * No step reads a field set by another step, so the loads can be reordered freely; if any file
	 * is missing, the Texture constructor throws and every field after it stays unassigned.
	 */
	public Load_Bitmap() { 
		
		// The filter is set right after loading; without it the texture keeps the default nearest
		// filtering, which looks blocky when the background is scaled.
		play_bg=new Texture(Gdx.files.internal("bg.png"));
		play_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		matrix=new Texture(Gdx.files.internal("matrix.png"));
		matrix.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		hole=new Texture(Gdx.files.internal("hole.png"));
		hole.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		winpanel=new Texture(Gdx.files.internal("gameover/levelclear.png"));
		winpanel.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		losepanel=new Texture(Gdx.files.internal("gameover/levelfail.png"));
		losepanel.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		retry=new Texture(Gdx.files.internal("gameover/retry.png"));
		retry.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		next=new Texture(Gdx.files.internal("gameover/next.png"));
		next.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		home=new Texture(Gdx.files.internal("gameover/home.png"));
		home.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		blackbg=new Texture(Gdx.files.internal("gameover/blackbg.png"));
		blackbg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		//Corner
		corner1=new Sprite(new Texture(Gdx.files.internal("corner/1.png")));
		// A Sprite has no filter of its own, so the filter is set on the texture it wraps.
		corner1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		cornerflip1=new Sprite(new Texture(Gdx.files.internal("corner/1.png")));
		cornerflip1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// setFlip(true, false) mirrors left to right only; the texture data is unchanged, and the
		// sprite just swaps its horizontal texture coordinates.
		cornerflip1.setFlip(true, false);
		
		corner2=new Sprite(new Texture(Gdx.files.internal("corner/2.png")));
		corner2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		corner3=new Sprite(new Texture(Gdx.files.internal("corner/3.png")));
		corner3.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		cornerflip3=new Sprite(new Texture(Gdx.files.internal("corner/3.png")));
		cornerflip3.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		cornerflip3.setFlip(true, false);
		
		corner4=new Sprite(new Texture(Gdx.files.internal("corner/4.png")));
		corner4.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		cornerflip4=new Sprite(new Texture(Gdx.files.internal("corner/4.png")));
		cornerflip4.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		cornerflip4.setFlip(true, false);
		
		corner5=new Sprite(new Texture(Gdx.files.internal("corner/5.png")));
		corner5.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		cornerflip5=new Sprite(new Texture(Gdx.files.internal("corner/5.png")));
		cornerflip5.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		cornerflip5.setFlip(true, false);
		
		corner6=new Sprite(new Texture(Gdx.files.internal("corner/6.png")));
		corner6.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		cornerflip6=new Sprite(new Texture(Gdx.files.internal("corner/6.png")));
		cornerflip6.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		cornerflip6.setFlip(true, false);
		
		corner7=new Sprite(new Texture(Gdx.files.internal("corner/7.png")));
		corner7.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		corner8=new Sprite(new Texture(Gdx.files.internal("corner/8.png")));
		corner8.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		corner9=new Sprite(new Texture(Gdx.files.internal("corner/9.png")));
		corner9.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		cornerflip9=new Sprite(new Texture(Gdx.files.internal("corner/9.png")));
		cornerflip9.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		cornerflip9.setFlip(true, false);
		
		corner10=new Sprite(new Texture(Gdx.files.internal("corner/10.png")));
		corner10.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		cornerflip10=new Sprite(new Texture(Gdx.files.internal("corner/10.png")));
		cornerflip10.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		cornerflip10.setFlip(true, false);
		
		// There is no 11.png, so there is no corner11.
		corner12=new Sprite(new Texture(Gdx.files.internal("corner/12.png")));
		corner12.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		corner13=new Sprite(new Texture(Gdx.files.internal("corner/13.png")));
		corner13.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		corner14=new Sprite(new Texture(Gdx.files.internal("corner/14.png")));
		corner14.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		cornerflip14=new Sprite(new Texture(Gdx.files.internal("corner/14.png")));
		cornerflip14.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		cornerflip14.setFlip(true, false);
		
		corner15=new Sprite(new Texture(Gdx.files.internal("corner/15.png")));
		corner15.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		cornerflip15=new Sprite(new Texture(Gdx.files.internal("corner/15.png")));
		cornerflip15.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Unlike the other flipped corners, this one is mirrored top to bottom rather than left to
		// right.
		cornerflip15.setFlip(false, true);
		
		corner16=new Sprite(new Texture(Gdx.files.internal("corner/16.png")));
		corner16.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// corner17 is loaded after corner19, below.
		corner18=new Sprite(new Texture(Gdx.files.internal("corner/18.png")));
		corner18.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		cornerflip18=new Sprite(new Texture(Gdx.files.internal("corner/18.png")));
		cornerflip18.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		cornerflip18.setFlip(true, false);
		
		corner19=new Sprite(new Texture(Gdx.files.internal("corner/19.png")));
		corner19.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		corner17=new Sprite(new Texture(Gdx.files.internal("corner/17.png")));
		corner17.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		toppanel=new Texture(Gdx.files.internal("top_panel/toppanel.png"));
		toppanel.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		blankstar=new Texture(Gdx.files.internal("top_panel/blankstar.png"));
		blankstar.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		fillstar=new Texture(Gdx.files.internal("top_panel/fillstar.png"));
		fillstar.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		musicoff=new Sprite(new Texture(Gdx.files.internal("top_panel/musicoff.png")));
		musicoff.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		musicon=new Sprite(new Texture(Gdx.files.internal("top_panel/musicon.png")));
		musicon.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		soundoff=new Sprite(new Texture(Gdx.files.internal("top_panel/soundoff.png")));
		soundoff.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		soundon=new Sprite(new Texture(Gdx.files.internal("top_panel/soundon.png")));
		soundon.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		menu_bg=new Texture(Gdx.files.internal("menubg.jpg"));
		menu_bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		playbtn=new Texture(Gdx.files.internal("playbtn.png"));
		playbtn.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ratebtn=new Texture(Gdx.files.internal("rate.png"));
		ratebtn.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		morebtn=new Texture(Gdx.files.internal("morebtn.png"));
		morebtn.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		privacy=new Texture(Gdx.files.internal("privacy.png"));
		privacy.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Builds each path from the index: g = 0, 1, 2 gives leveldoc/1star.png,
		// leveldoc/2star.png and leveldoc/3star.png. The bound comes from the array length, so
		// exactly three are loaded.
		for(int g=0;g<star.length;g++) {
			star[g]=new Texture(Gdx.files.internal("leveldoc/"+(g+1)+"star.png"));
			star[g].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
		
		// The .fnt file gives glyph positions within the paired .png page; passing false for flip
		// keeps glyphs upright for the default y-up camera.
		font = new BitmapFont(Gdx.files.internal("font/new font-export.fnt"), Gdx.files.internal("font/new font-export.png"), false);
		// The font's page texture is reached through its region so that text gets the same linear
		// filtering as the images.
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		levelfont = new BitmapFont(Gdx.files.internal("font/levelfont-export.fnt"),Gdx.files.internal("font/levelfont-export.png"), false);
		levelfont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// i indexes tr from 0 while p names the file from 1, so i = 0 loads character/1.png and i
		// = 7 loads character/8.png.
		for(int i=0,p=1;i<8;i++,p++) {
			Texture d=new Texture(Gdx.files.internal("character/"+p+".png"));
			// split cuts the texture into a grid of 50 by 50 regions, stored as rows then columns,
			// and [0] keeps only the top row. Pixels past the last whole tile are dropped, so a
			// 230-pixel-wide image yields four frames. The texture d is not stored anywhere
			// itself; only the regions refer to it.
			tr[i]=TextureRegion.split(d, 50, 50)[0];
		}
		
	}
}
