/*
 * Calls GameOver.win_lose and ImageExplode.explode_RowsCol directly on hand-built matrices,
 * without playing moves.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import java.util.Arrays;
import org.junit.Test;

public class RulesTest extends DeviceTest {
  @Test
  public void starsFollowTheMovesLeftOnAClearedBoard() {
    MainMenu.issound = false;
    MainMenu.ismusic = false;
    InitLevel.level = 1;
    for (int movesLeft = 0; movesLeft <= 3; movesLeft++) {
      // Only walls and empty cells, so the board counts as cleared.
      InitLevel.level_Matrix = new int[][] {{-3, 0, 0, -33}, {-3, 0, 0, -33}};
      GamePlay.move = movesLeft;
      assertTrue(GameOver.win_lose());
      // Stars are moves left plus one, capped at 3: 0 gives 1, 1 gives 2, and 2 or 3 give 3.
      assertEquals(Math.min(movesLeft + 1, 3), GameOver.star);
      assertTrue(GameOver.levelComplete);
    }
    // The stored best stays at the highest of the four results.
    assertEquals(3, InitLevel.star[1]);
  }

  @Test
  public void runsOfFourAndCrossesExplodeWhole() {
    // Launching is needed here because a match loads particle files; a board with no match returns
    // before any loading.
    device.launch();
    InitLevel.level_Matrix = new int[][] {
        {-3, 1, 1, 1, 1, -33},
        {-3, 0, 2, 0, 0, -33},
        {-3, 2, 2, 2, 0, -33},
        {-3, 0, 2, 0, 3, -33},
    };
    assertTrue(ImageExplode.explode_RowsCol());
    // Cells are listed row by row. Row 0 holds a run of four 1s, and the 2s cross at row 2, column
    // 2, which is counted once. The lone 3 stays.
    assertEquals(Arrays.asList(new Vector2(1, 0), new Vector2(2, 0), new Vector2(3, 0), new Vector2(4, 0),
        new Vector2(2, 1), new Vector2(1, 2), new Vector2(2, 2), new Vector2(3, 2), new Vector2(2, 3)),
        ImageExplode.alexplodeRowsCol);
    assertEquals(9, GamePlay.peffect.length);
    // The matrix itself is left for GamePlay to clear.
    assertEquals(1, InitLevel.level_Matrix[0][1]);
  }

  @Test
  public void twoInALineOrAnLOfThreeDoNotExplode() {
    InitLevel.level_Matrix = new int[][] {
        {-3, 1, 1, 0, 2, -33},
        {-3, 0, 0, 0, 2, 2},
        {-3, 3, 0, 0, 0, -33},
        {-3, 3, 0, -1, 0, -33},
    };
    // Pairs and an L-shape of three never reach a run of three in one line, and the wall and hole
    // values are skipped.
    assertFalse(ImageExplode.explode_RowsCol());
    assertTrue(ImageExplode.alexplodeRowsCol.isEmpty());
  }
}
