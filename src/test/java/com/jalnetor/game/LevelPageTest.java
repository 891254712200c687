/*
 * Drives the level list on the device through DeviceTest: which tiles open, how stored stars show,
 * what a tap starts, and where Back leads.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LevelPageTest extends DeviceTest {
  private Actor level(int n) {
    return ((LevelPage) device.screen()).stage.getRoot().findActor("level" + n);
  }

  @Test
  public void listOpensWithLevelOneOpenAndLockedLevelsIgnoringTaps() {
    toLevelPage();
    for (int n = 1; n <= 55; n++) assertTrue(level(n) != null);
    // After the fresh install in DeviceTest only level 1 is unlocked, so only its tile keeps the
    // white tint.
    assertEquals(Color.WHITE, level(1).getColor());
    assertNotEquals(Color.WHITE, level(2).getColor());
    // The numbers leave the batch's transform as they found it, so what is drawn after them stays put.
    Matrix4 seen = new Matrix4().scl(0);
    ((LevelPage) device.screen()).stage.addActor(new Actor() {
      @Override
      public void draw(Batch batch, float parentAlpha) {
        seen.set(batch.getTransformMatrix());
      }
    });
    device.run(0.1);
    // The identity matrix means the labels restored the transform they had changed.
    assertArrayEquals(new Matrix4().val, seen.val, 0.001f);
    // A locked tile has no listener, so the screen stays the same.
    tap(level(2));
    device.run(0.3);
    assertTrue(device.screen() instanceof LevelPage);
  }

  @Test
  public void tappingLevelOneStartsItWithTheLastLevelsStateCleared() {
    toLevelPage();
    // These values are set after the page is built, so only the tap's call to init_Variable can
    // clear them.
    GameOver.is_lose = true; // as a lost level left it, before Home
    GamePlay.tempVal = 3;
    tap(level(1));
    assertTrue(device.screen() instanceof GamePlay);
    assertEquals(1, InitLevel.level);
    assertEquals(5, GamePlay.move);
    device.run(1.0);
    // The slide lands in column 4 only if the leftover held value was cleared.
    swipe(3, 1, 0, 1);
    assertEquals(3, InitLevel.level_Matrix[3][4]);
  }

  @Test
  public void storedStarsShowAndOpenTheNextLevel() {
    // Stars are written before launch, so the page shows what the app reads back from preferences.
    prefs().edit().putInt("star1", 3).putInt("star2", 1).commit();
    toLevelPage();
    List<Texture> shown = new ArrayList<>();
    for (Actor a : ((LevelPage) device.screen()).stage.getActors()) {
      if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable) {
        shown.add(((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture());
      }
    }
    // Three stars on level 1 select star[2], one star on level 2 selects star[0], and no level
    // uses star[1].
    assertTrue(shown.contains(Load_Bitmap.star[2]));
    assertTrue(shown.contains(Load_Bitmap.star[0]));
    assertTrue(!shown.contains(Load_Bitmap.star[1]));
    // With levels 1 and 2 starred, level 3 is open and level 4 is still locked.
    assertNotEquals(Color.WHITE, level(4).getColor());
    tap(level(3));
    assertTrue(device.screen() instanceof GamePlay);
    assertEquals(3, InitLevel.level);
  }

  @Test
  public void backReturnsToMenu() {
    toLevelPage();
    device.back();
    assertTrue(device.screen() instanceof MainMenu);
    // Unlike the menu, Back on the level list raises no exit dialog.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }
}
