package com.jalnetor.game;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;

/**
 * Finds the fruits that explode after a move: every cell in a horizontal or vertical run of three
 * or more equal fruits. Each cell is kept as x = column, y = row.
 */
public class ImageExplode {
	static ArrayList<Vector2> alexplodeRowsCol = new ArrayList<Vector2>();

	/**
	 * Lists the exploding cells and gives GamePlay one effect per cell, in the same order. The
	 * matrix is left alone: GamePlay.render clears the cells once an effect completes.
	 */
	static boolean explode_RowsCol() {
		int[][] matrix = InitLevel.level_Matrix;
		boolean[][] explode = new boolean[matrix.length][];
		for (int i = 0; i < matrix.length; i++) {
			explode[i] = new boolean[matrix[i].length];
		}
		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix[i].length; j++) {
				int val = matrix[i][j];
				if (val <= 0) {
					continue;
				}
				// Only the first cell of a run counts its length, so each run is marked once.
				if (j == 0 || matrix[i][j - 1] != val) {
					int end = j;
					while (end + 1 < matrix[i].length && matrix[i][end + 1] == val) end++;
					for (int k = j; end - j >= 2 && k <= end; k++) explode[i][k] = true;
				}
				if (i == 0 || j >= matrix[i - 1].length || matrix[i - 1][j] != val) {
					int end = i;
					while (end + 1 < matrix.length && j < matrix[end + 1].length && matrix[end + 1][j] == val) end++;
					for (int k = i; end - i >= 2 && k <= end; k++) explode[k][j] = true;
				}
			}
		}
		alexplodeRowsCol.clear();
		for (int i = 0; i < matrix.length; i++) {
			for (int j = 0; j < matrix[i].length; j++) {
				if (explode[i][j]) {
					alexplodeRowsCol.add(new Vector2(j, i));
				}
			}
		}
		// A move that matched nothing has resolved here; one that matched stays an explosion until
		// GamePlay.render clears the cells.
		GamePlay.is_explosion = alexplodeRowsCol.size() > 0;
		if (alexplodeRowsCol.size() == 0) {
			return false;
		}
		if (GamePlay.peffect != null) {
			for (ParticleEffect effect : GamePlay.peffect) effect.dispose();
		}
		GamePlay.peffect = new ParticleEffect[alexplodeRowsCol.size()];
		for (int p = 0; p < GamePlay.peffect.length; p++) {
			Vector2 cell = alexplodeRowsCol.get(p);
			GamePlay.peffect[p] = new ParticleEffect();
			GamePlay.peffect[p].load(Gdx.files.internal("t/p1"), Gdx.files.internal("t/"));
			GamePlay.peffect[p].setPosition(GamePlay.left_gap + cell.x * (GamePlay.square_HW + GamePlay.square_gap) + GamePlay.square_HW / 2,
					GamePlay.height - (GamePlay.top_gap + cell.y * (GamePlay.square_HW + GamePlay.square_gap)) + GamePlay.square_HW / 2);
		}
		if (MainMenu.issound) {
			MainClass.soundcontent.getSound("blast").play();
		}
		return true;
	}
}
