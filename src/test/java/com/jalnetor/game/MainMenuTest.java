/*
 * Checks the app from launch: the splash, the menu banner, the sound and music toggles, the store
 * and privacy links, the exit dialog, and stars saved across a restart.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class MainMenuTest extends DeviceTest {
  private String openedUrl() {
    // Reads the address of the next intent the activity started, as a menu link does.
    return Shadows.shadowOf(device.activity).getNextStartedActivity().getDataString();
  }

  @Test
  public void launchShowsSplashThenMenuWithBannerOnlyOnMenu() {
    device.launch();
    // The game view comes first and the banner view second.
    assertEquals(2, device.view.getChildCount());
    assertSame(AdInfo.adView, device.view.getChildAt(1));
    device.run(0.5);
    assertTrue(device.screen() instanceof Splash_Screen);
    assertEquals(View.INVISIBLE, AdInfo.adView.getVisibility());
    // Together with the 0.5 s before, this is the 3.7 s that toMenu waits.
    device.run(3.2);
    assertTrue(device.screen() instanceof MainMenu);
    assertEquals(View.VISIBLE, AdInfo.adView.getVisibility());
    assertTrue(MainClass.soundcontent.getMusic("music").isPlaying());
  }

  @Test
  public void playOpensLevelPage() {
    toLevelPage();
    assertTrue(device.screen() instanceof LevelPage);
  }

  @Test
  public void soundAndMusicToggleTheirFlagIconAndMusic() {
    toMenu();
    MainMenu menu = (MainMenu) device.screen();
    Image sound = menu.stage.getRoot().findActor("sound");
    Image music = menu.stage.getRoot().findActor("music");
    tap(sound);
    device.run(0.3);
    assertFalse(MainMenu.issound);
    assertSame(Load_Bitmap.soundoff, ((SpriteDrawable) sound.getDrawable()).getSprite());
    tap(music);
    device.run(0.3);
    assertFalse(MainMenu.ismusic);
    assertFalse(MainClass.soundcontent.getMusic("music").isPlaying());
    assertSame(Load_Bitmap.musicoff, ((SpriteDrawable) music.getDrawable()).getSprite());
    // Both are tapped without a frame in between, and both must still take effect.
    tap(music);
    tap(sound);
    device.run(0.3);
    assertTrue(MainMenu.ismusic);
    assertTrue(MainMenu.issound);
    assertTrue(MainClass.soundcontent.getMusic("music").isPlaying());
    assertSame(Load_Bitmap.musicon, ((SpriteDrawable) music.getDrawable()).getSprite());
  }

  @Test
  public void rateMoreAndPrivacyOpenTheirPages() {
    toMenu();
    device.run(1.3);
    MainMenu menu = (MainMenu) device.screen();
    String pkg = device.activity.getPackageName();
    tap(menu.stage.getRoot().findActor("rate"));
    device.run(0.3);
    // Both store addresses come from the package name, as Defaultdata builds them.
    assertEquals("market://details?id=" + pkg, openedUrl());
    tap(menu.stage.getRoot().findActor("more"));
    device.run(0.3);
    assertEquals("market://search?q=" + pkg, openedUrl());
    tap(menu.stage.getRoot().findActor("privacy"));
    device.run(0.3);
    assertEquals("https://policy.example/2018/10/privacy-policy.html", openedUrl());
  }

  @Test
  public void backOnMenuAsksToExit() {
    toMenu();
    device.back();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Do you Want to Exit?", Shadows.shadowOf(dialog).getTitle().toString());
    assertTrue(device.press("No"));
    assertFalse(dialog.isShowing());
    assertFalse(device.activity.isFinishing());

    device.back();
    // Rate It opens the rating address and leaves the app running.
    assertTrue(device.press("Rate It"));
    assertEquals(MainClass.RateUrl, openedUrl());
    assertFalse(device.activity.isFinishing());

    // Set just before exiting, so the stored value can only come from the Yes path saving the
    // stars.
    InitLevel.star[4] = 2;
    device.back();
    assertTrue(device.press("Yes"));
    assertEquals(2, prefs().getInt("star4", 0));
    assertTrue(device.activity.isFinishing());
    assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
  }

  @Test
  public void progressIsKeptAcrossARestart() {
    toMenu();
    InitLevel.star[1] = 3;
    InitLevel.star[2] = 1;
    device.close();
    assertEquals(3, prefs().getInt("star1", 0));
    // In-memory progress is wiped, so after the next launch the values can only come from
    // preferences.
    InitLevel.star[1] = 0;
    InitLevel.star[2] = 0;
    InitLevel.unlock = 1;
    device.launch();
    assertEquals(3, InitLevel.star[1]);
    assertEquals(1, InitLevel.star[2]);
    // Unlock reaches 3, one past the highest starred level.
    assertEquals(3, InitLevel.unlock);
  }
}
