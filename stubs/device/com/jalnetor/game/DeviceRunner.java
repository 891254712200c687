// Stand-in for a phone with a user at it: the app's start. It launches AndroidLauncher on the device
// stand-in (GdxRobolectric) and plays the steps of the file named on the command line, one a line:
//   wait SECONDS | tap X Y | swipe X1 Y1 X2 Y2 | back | press LABEL | restart | look
// (screen pixels, origin top left). After each step it prints the current Screen, and it prints a
// line whenever a dialog shows, a URL is opened or the banner is shown or hidden.
package com.jalnetor.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeviceRunner {
  private final GdxRobolectric device = new GdxRobolectric();
  private AlertDialog shownDialog;
  private int bannerVisibility = -1;

  public static void main(String[] args) {
    if (args.length != 1) {
      System.err.println("usage: DeviceRunner STEPS_FILE");
      System.exit(2);
    }
    System.setProperty("steps", args[0]); // the test runs in Robolectric's class loader: a static field wouldn't reach it
    Result result = JUnitCore.runClasses(DeviceRunner.class);
    result.getFailures().forEach(f -> System.err.println(f.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void play() throws Exception {
    device.afterFrame = this::watch;
    device.launch();
    say("launched");
    for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
      String[] w = line.trim().split("\\s+");
      if (w[0].isEmpty() || w[0].startsWith("#")) continue;
      System.out.println("> " + line.trim());
      switch (w[0]) {
        case "wait": device.run(Double.parseDouble(w[1])); break;
        case "tap": device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
        case "swipe": device.swipe(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
        case "back": device.back(); break;
        case "press":
          if (!device.press(line.trim().substring(6).trim())) System.out.println("no such button showing");
          break;
        case "restart":
          device.close();
          device.launch();
          break;
        case "look": look(); break;
        default: throw new IllegalArgumentException("unknown step: " + line);
      }
      say(device.activity.isFinishing() ? "the app has closed" : null);
    }
  }

  private void say(String note) {
    if (note != null) System.out.println(note);
    System.out.println("screen: " + (device.screen() == null ? "none" : device.screen().getClass().getSimpleName()));
  }

  /** After every frame: a dialog that shows, a URL that opens, the banner changing. */
  private void watch() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
      shownDialog = dialog;
      StringBuilder b = new StringBuilder("dialog: " + Shadows.shadowOf(dialog).getTitle() + " buttons:");
      for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
        if (dialog.getButton(which) != null) b.append(" [").append(dialog.getButton(which).getText()).append("]");
      }
      System.out.println(b);
    }
    Intent started;
    while ((started = Shadows.shadowOf(device.activity).getNextStartedActivity()) != null) {
      System.out.println("url opened: " + started.getData());
    }
    if (AdInfo.adView != null && AdInfo.adView.getVisibility() != bannerVisibility) {
      bannerVisibility = AdInfo.adView.getVisibility();
      System.out.println("banner: " + (bannerVisibility == View.VISIBLE ? "shown" : "hidden"));
    }
  }

  /** Each visible actor of each Stage the current screen holds, with its picture or text and position. */
  private void look() throws IllegalAccessException {
    Object screen = device.screen();
    for (Field f : screen.getClass().getDeclaredFields()) {
      if (f.getType() != Stage.class) continue;
      f.setAccessible(true);
      Stage stage = (Stage) f.get(Modifier.isStatic(f.getModifiers()) ? null : screen);
      if (stage == null) continue;
      System.out.println("stage " + f.getName() + ":");
      list(stage.getActors(), "  ");
    }
  }

  private void list(Array<Actor> actors, String indent) throws IllegalAccessException {
    for (Actor a : actors) {
      if (!a.isVisible()) continue;
      String what = a.getClass().getSimpleName();
      if (a instanceof Image) what = picture(((Image) a).getDrawable());
      if (a instanceof FontSetting) what = "text \"" + text((FontSetting) a) + "\"";
      if (a.getName() != null) what += " name=" + a.getName();
      if (!a.getColor().equals(com.badlogic.gdx.graphics.Color.WHITE)) what += " dimmed";
      System.out.printf("%s%s at (%.0f, %.0f)%n", indent, what, a.getX(), a.getY());
      if (a instanceof Group) list(((Group) a).getChildren(), indent + "  ");
    }
  }

  private static String picture(Drawable d) {
    Texture t = null;
    if (d instanceof SpriteDrawable) t = ((SpriteDrawable) d).getSprite().getTexture();
    if (d instanceof TextureRegionDrawable) t = ((TextureRegionDrawable) d).getRegion().getTexture();
    if (t != null && t.getTextureData() instanceof FileTextureData) return ((FileTextureData) t.getTextureData()).getFileHandle().path();
    return "image";
  }

  private static String text(FontSetting label) throws IllegalAccessException {
    try {
      Field f = FontSetting.class.getDeclaredField("glplayout");
      f.setAccessible(true);
      StringBuilder b = new StringBuilder();
      for (GlyphLayout.GlyphRun run : ((GlyphLayout) f.get(label)).runs) {
        for (com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph g : run.glyphs) b.append((char) g.id);
      }
      return b.toString();
    } catch (NoSuchFieldException e) {
      throw new IllegalStateException(e);
    }
  }
}
