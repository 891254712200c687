package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import org.junit.Test;

public class GamePlayTest extends DeviceTest {
  /** The fruit image on board cell (row, col). */
  private Actor fruit(int row, int col) {
    float x = GamePlay.left_gap + col * (GamePlay.square_HW + GamePlay.square_gap) + GamePlay.square_HW / 2;
    float y = GamePlay.height - (GamePlay.top_gap + row * (GamePlay.square_HW + GamePlay.square_gap)) + GamePlay.square_HW / 2;
    Actor a = GamePlay.stage.hit(x, y, false);
    return a != null && a.getName() != null ? a : null;
  }

  private static Texture texture(Image image) {
    return ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture();
  }

  /** Level 1 in its three best moves: the 3s meet in row 3, then the 2 below rises into row 1. */
  private void solveLevelOne() {
    swipe(3, 1, 0, 1);
    swipe(1, 3, 1, 0);
    device.run(1.2);
    swipe(4, 3, -1, 0);
  }

  /** Level 1's first 3 slides right to the next fruit and back to the wall. */
  private void wasteMoves(int count) {
    for (int i = 0; i < count; i++) {
      if (i % 2 == 0) swipe(3, 1, 0, 1);
      else swipe(3, 4, 0, -1);
    }
  }

  @Test
  public void aSwipeSlidesAFruitToTheNextFruitForOneMove() {
    playLevel(1);
    Actor three = fruit(3, 1);
    swipe(3, 1, 0, 1);
    assertEquals(0, InitLevel.level_Matrix[3][1]);
    assertEquals(3, InitLevel.level_Matrix[3][4]);
    assertSame(three, fruit(3, 4));
    assertEquals(4, GamePlay.move);
    assertFalse(GameOver.is_lose);
    // A move that matched nothing has resolved, and a tap on a fruit during the next slide holds
    // nothing: the fruit swiped after it is the one that moves.
    assertFalse(GamePlay.is_explosion);
    Actor two = fruit(4, 3), other = fruit(1, 2);
    flick(3, 4, 0, -1);
    tap(other);
    device.run(0.5);
    swipe(4, 3, 1, 0);
    assertSame(two, fruit(5, 3));
    assertSame(other, fruit(1, 2));
  }

  @Test
  public void aFruitThroughAHoleComesOutOfTheOtherAndSlidesOn() {
    for (int n = 1; n <= 10; n++) prefs().edit().putInt("star" + n, 1).commit();
    playLevel(11);
    Actor one = fruit(2, 1);
    swipe(2, 1, 0, 1);
    device.run(0.5);
    assertEquals(0, InitLevel.level_Matrix[2][1]);
    assertEquals(-2, InitLevel.level_Matrix[2][3]);
    assertEquals(-2, InitLevel.level_Matrix[6][4]);
    assertEquals(1, InitLevel.level_Matrix[6][5]);
    assertSame(one, fruit(6, 5));
    assertEquals(9, GamePlay.move);
  }

  @Test
  public void threeInALineExplodeAndLeaveTheBoard() {
    playLevel(1);
    swipe(3, 1, 0, 1);
    Actor[] threes = {fruit(1, 3), fruit(3, 4), fruit(3, 5)};
    // Each shrunk about its centre, as a swipe quicker than the press animation leaves it, and
    // the idle pulse, which scales its fruit back, kept on another fruit.
    GamePlay play = (GamePlay) device.screen();
    play.anmNum = play.al_anm.indexOf(fruit(4, 3));
    for (Actor a : threes) {
      a.clearActions();
      a.setScale(0.7f);
    }
    swipe(1, 3, 1, 0);
    device.run(1.2);
    for (int col = 3; col <= 5; col++) assertEquals(0, InitLevel.level_Matrix[3][col]);
    for (Actor a : threes) assertNull(a.getStage());
    assertEquals(2, InitLevel.level_Matrix[4][3]);
    assertTrue(ImageExplode.alexplodeRowsCol.isEmpty());
    assertEquals(3, GamePlay.move);
  }

  @Test
  public void clearingLevelOneGivesStarsKeepsTheBestAndRetryAndNextOpenLevels() {
    playLevel(1);
    solveLevelOne();
    device.run(3);
    assertTrue(GamePlay.winimg.getStage() != null);
    assertSame(Load_Bitmap.fillstar, texture(((GamePlay) device.screen()).ig2));
    assertEquals(3, InitLevel.star[1]);

    tap(GamePlay.retryimg);
    device.run(1.6);
    assertEquals(1, InitLevel.level);
    assertEquals(5, GamePlay.move);
    assertEquals(3, InitLevel.level_Matrix[3][1]);
    device.run(1.0);
    wasteMoves(2);
    solveLevelOne();
    device.run(3);
    assertSame(Load_Bitmap.fillstar, texture(((GamePlay) device.screen()).ig));
    assertSame(Load_Bitmap.blankstar, texture(((GamePlay) device.screen()).ig1));
    assertEquals(3, InitLevel.star[1]);

    tap(GamePlay.nextimg);
    device.run(1.6);
    assertTrue(device.screen() instanceof GamePlay);
    assertEquals(2, InitLevel.level);
    assertEquals(5, GamePlay.move);
  }

  @Test
  public void runningOutOfMovesFailsAndRetryOrHomeLeaveThePanel() {
    playLevel(1);
    int shaders = ShaderProgram.getNumManagedShaderPrograms();
    wasteMoves(5);
    device.run(1.5);
    assertTrue(GamePlay.loseimg.getStage() != null);
    assertTrue(GameOver.is_lose);
    assertEquals(0, InitLevel.star[1]);

    tap(GamePlay.retryimg);
    device.run(1.6);
    assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    assertEquals(1, InitLevel.level);
    assertEquals(5, GamePlay.move);
    assertFalse(GameOver.is_lose);
    device.run(1.0);
    wasteMoves(5);
    device.run(1.5);
    tap(GamePlay.homeimg);
    device.run(1.6);
    assertTrue(device.screen() instanceof MainMenu);
  }

  @Test
  public void backDuringPlayGoesToLevelPageAndSavesStars() {
    playLevel(1);
    InitLevel.star[1] = 2;
    int shaders = ShaderProgram.getNumManagedShaderPrograms();
    device.back();
    assertTrue(device.screen() instanceof LevelPage);
    assertEquals(2, prefs().getInt("star1", 0));
    // The level left and the list before it are released: playing again holds no more than before.
    tap(((LevelPage) device.screen()).stage.getRoot().findActor("level1"));
    device.run(0.1);
    assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
  }
}
