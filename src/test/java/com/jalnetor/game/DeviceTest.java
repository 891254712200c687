package com.jalnetor.game;

import android.content.Context;
import android.content.SharedPreferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.Arrays;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opens the app on the device stand-in; the game's statics outlive a test, so each starts from a fresh install. */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceTest {
  protected final GdxRobolectric device = new GdxRobolectric();

  @Before
  public void freshInstall() {
    MainMenu.issound = true;
    MainMenu.ismusic = true;
    MainMenu.is_menuback = false;
    Arrays.fill(InitLevel.star, 0);
  }

  protected SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
  }

  /** Launches and waits out the splash. */
  protected void toMenu() {
    device.launch();
    device.run(3.7);
  }

  protected void toLevelPage() {
    toMenu();
    tap(((MainMenu) device.screen()).stage.getRoot().findActor("play"));
  }

  /** Opens level n from the level list, then lets its fruits drop into place. */
  protected void playLevel(int n) {
    toLevelPage();
    tap(((LevelPage) device.screen()).stage.getRoot().findActor("level" + n));
    device.run(1.0);
  }

  /** Taps the middle of an actor where it is on screen now. */
  protected void tap(Actor a) {
    Vector2 p = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
    device.tap(p.x, p.y);
  }

  /** Swipes the fruit of board cell (row, col) by one cell's length in direction (dCol, dRow), then lets it land. */
  protected void swipe(int row, int col, int dRow, int dCol) {
    flick(row, col, dRow, dCol);
    device.run(0.6);
  }

  /** The same swipe, returning while the fruit still slides. */
  protected void flick(int row, int col, int dRow, int dCol) {
    float x = GamePlay.left_gap + col * (GamePlay.square_HW + GamePlay.square_gap) + GamePlay.square_HW / 2;
    float y = GamePlay.top_gap + row * (GamePlay.square_HW + GamePlay.square_gap) - GamePlay.square_HW / 2;
    device.swipe(x, y, x + dCol * 60, y + dRow * 60);
  }
}
