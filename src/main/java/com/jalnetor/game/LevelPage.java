/*
 * Builds the level list on a 480x800 stage and waits for taps. Tapping an open tile resets the
 * play state that GamePlay and GameOver share through init_Variable, then constructs InitLevel
 * with that level's number. Back, Delete or Escape returns to MainMenu. render draws the stage and
 * asks the host for the bottom banner on every frame, and hide disposes the stage, so each visit
 * rebuilds the page from the current unlock and star values.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Level select screen: the 55 levels on one page, 5 columns by 11 rows in a 480x800 world. Level n
 * is open when n <= InitLevel.unlock, and shows its stars from InitLevel.star[n].
 */
public class LevelPage extends ScreenAdapter {
	/**
	 * Set true only while show builds the tiles, and cleared again after the loop and by
	 * init_Variable.
	 */
	static boolean is_level = false;
	/**
	 * columns also drives the column arithmetic in show, where the "- 2" centres five columns on x
	 * = 240.
	 */
	static int levels = 55, columns = 5;
	Stage stage;
	OrthographicCamera camera;

	/**
	 * Resets the shared play state that a finished, lost or abandoned level leaves behind, so the
	 * next level takes touches again.
	 */
	static void init_Variable() {
		GamePlay.is_explosion = false;
		GamePlay.is_frutTouch = false;
		GamePlay.tempVal = 0;
		GamePlay.is_hole = false;
		GamePlay.isbreak = false;
		GamePlay.next_holeI = 0;
		GamePlay.next_holeJ = 0;
		GamePlay.next_holex = 0;
		GamePlay.next_holey = 0;
		GamePlay.movex = 0;
		GamePlay.movey = 0;
		GamePlay.up_move = false;
		GamePlay.down_move = false;
		GamePlay.left_move = false;
		GamePlay.right_move = false;
		// Each star effect is disposed before the array is dropped; the null check covers the
		// first level played, when no effects exist yet.
		if (GamePlay.stareffect != null) {
			for (ParticleEffect effect : GamePlay.stareffect) effect.dispose();
		}
		GamePlay.stareffect = null;
		GameOver.is_win = false;
		GameOver.is_lose = false;
		GameOver.levelComplete = false;
		GameOver.levelFail = false;
		GameOver.star = 0;
		ImageExplode.alexplodeRowsCol.clear();
		is_level = false;
	}

	@Override
	public void show() {
		stage = new Stage();
		camera = new OrthographicCamera();
		camera.viewportWidth = 480;
		camera.viewportHeight = 800;
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();
		stage.getViewport().setCamera(camera);

		Image bg = new Image(Load_Bitmap.menu_bg);
		bg.setBounds(0, 0, 480, 800);
		stage.addActor(bg);

		// Cells are 56 wide on an 88-unit grid, rows 62 apart from the top.
		is_level = true;
		for (int n = 1; n <= levels; n++) {
			// A final copy, because the click listener below captures the level number.
			final int level_No = n;
			// For example, n = 7 gives column (6 % 5) - 2 = -1, so x = 152, and row 6 / 5 = 1, so
			// y = 668. Level 55 ends at x = 416, y = 110.
			float x = 240 + ((n - 1) % columns - 2) * 88;
			float y = 730 - ((n - 1) / columns) * 62;
			Image tile = new Image(Load_Bitmap.matrix);
			tile.setBounds(x - 28, y - 28, 56, 56);
			tile.setName("level" + n);
			FontSetting number = new FontSetting(x, y + 6, String.valueOf(n));
			// The label ignores touches, so a tap on the number reaches the tile below it.
			number.setTouchable(Touchable.disabled);
			stage.addActor(tile);
			stage.addActor(number);
			// Locked tiles get no stars and no click listener, so a tap on them does nothing.
			if (n > InitLevel.unlock) {
				tile.setColor(Color.DARK_GRAY);
				number.setColor(Color.GRAY);
				continue;
			}
			if (InitLevel.star[n] > 0) {
				// Maps 1, 2 or 3 stars to star[0], star[1] or star[2]; a level with 0 stars draws
				// no star image.
				Image stars = new Image(Load_Bitmap.star[InitLevel.star[n] - 1]);
				stars.setBounds(x - 24, y - 26, 48, 16);
				stars.setTouchable(Touchable.disabled);
				stage.addActor(stars);
			}
			tile.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (MainMenu.issound) {
						MainClass.soundcontent.getSound("tap").play();
					}
					// Resets first, so the new level does not inherit a leftover lose flag or a
					// held fruit from the last one.
					init_Variable();
					new InitLevel(level_No);
				}
			});
		}
		is_level = false;

		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Keys.BACK || keycode == Keys.DEL || keycode == Keys.ESCAPE) {
					((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu());
				}
				// Returns true for every key, so the stage consumes all key presses, not only the
				// three that leave.
				return true;
			}
		});
		Gdx.input.setInputProcessor(stage);
		// Without catching Back, Android would handle the key itself and the listener above would
		// not see it.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The stage draws before it acts, so each frame shows the state from the previous act.
		stage.draw();
		stage.act(delta);
		MainClass.admanager.showBottomAdd();
	}

	/** Each visit builds a new LevelPage, so a hidden one is never shown again. */
	@Override
	public void hide() {
		stage.dispose();
	}
}
