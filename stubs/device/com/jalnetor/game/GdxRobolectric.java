// Stand-in for the phone: launches AndroidLauncher under Robolectric, plays the GL thread's part on a
// 480x800 surface at about 60 frames a second of wall time, and gives it touches and keys.
package com.jalnetor.game;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.d4d.mergedragon.eggsmatchpuzzle.R;
import java.lang.reflect.Proxy;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class GdxRobolectric {
  public static final int WIDTH = 480, HEIGHT = 800;
  public ActivityController<AndroidLauncher> controller;
  public AndroidLauncher activity;
  public AndroidGraphics graphics;
  public ViewGroup view;
  /** Runs after every frame (the runner prints what changed). */
  public Runnable afterFrame = () -> {};
  private final GL10 gl = stubGL10();

  /** Opens the app as its launcher icon does, with a browser/store that takes http, https and market links. */
  public GdxRobolectric launch() {
    RuntimeEnvironment.setQualifiers("w" + WIDTH + "dp-h" + HEIGHT + "dp-mdpi");
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
    activity = controller.get();
    ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.View");
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    for (String scheme : new String[] {"http", "https", "market"}) filter.addDataScheme(scheme);
    Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
    Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
    Shadows.shadowOf(activity.getApplication()).checkActivities(true);
    graphics = (AndroidGraphics) activity.getGraphics();
    view = (ViewGroup) activity.findViewById(R.id.add);
    graphics.onSurfaceCreated(gl, null);
    graphics.onSurfaceChanged(gl, WIDTH, HEIGHT); // calls create() and resize()
    return this;
  }

  /** Leaves the app as the user does: pause, stop, destroy. */
  public void close() {
    whileDrawing(() -> controller.pause().stop().destroy());
  }

  public Screen screen() {
    return ((Game) activity.getApplicationListener()).getScreen();
  }

  /** One GL frame: runs posted runnables, delivers queued input, then render(). */
  public void frame() {
    graphics.onDrawFrame(gl);
    Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // UI-thread side (runOnUiThread etc.)
    afterFrame.run();
  }

  /**
   * Frames at about 60 a second for that much wall time, since the game measures time by the real
   * clock (Robolectric's SystemClock is a fake one that only moves when told).
   */
  public void run(double seconds) {
    long end = System.nanoTime() + (long) (seconds * 1e9);
    do {
      long next = System.nanoTime() + 16_000_000;
      frame();
      sleep((next - System.nanoTime()) / 1_000_000);
    } while (System.nanoTime() < end);
  }

  private static void sleep(long millis) {
    try { Thread.sleep(Math.max(0, millis)); } catch (InterruptedException e) { throw new RuntimeException(e); }
  }

  /** Activity pause/stop/destroy block in AndroidGraphics.pause()/destroy() until a frame is drawn: draw from a second thread. */
  public void whileDrawing(Runnable lifecycleCall) {
    java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
    Thread t = new Thread(() -> { while (!done.get()) { graphics.onDrawFrame(gl); sleep(5); } }, "fake-GLThread");
    t.start();
    try { lifecycleCall.run(); } finally { done.set(true); try { t.join(); } catch (InterruptedException e) { throw new RuntimeException(e); } }
  }

  private void touch(int action, float x, float y) {
    long t = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
    view.getChildAt(0).dispatchTouchEvent(e);
    e.recycle();
  }

  /** A finger down and up on screen pixels (origin top left), then a few frames. */
  public void tap(float x, float y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    touch(MotionEvent.ACTION_UP, x, y);
    run(0.1);
  }

  /** A quick stroke: down, four moves 16 ms apart, up, within about 80 ms, as a fling needs (however slow the frames). */
  public void swipe(float x1, float y1, float x2, float y2) {
    touch(MotionEvent.ACTION_DOWN, x1, y1);
    for (int i = 1; i <= 4; i++) {
      sleep(16);
      touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
    }
    touch(MotionEvent.ACTION_UP, x2, y2);
    run(0.1);
  }

  /** The back key through the activity, held for about 100 ms as a finger does. */
  public void back() {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    run(0.1);
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    run(0.1);
  }

  /** Clicks the showing dialog's button with that label; false when there is none. */
  public boolean press(String label) {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    if (dialog == null || !dialog.isShowing()) return false;
    for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
      if (dialog.getButton(which) != null && label.contentEquals(dialog.getButton(which).getText())) {
        dialog.getButton(which).performClick();
        run(0.1);
        return true;
      }
    }
    return false;
  }

  /** GL10 stand-in: only glGetString matters to AndroidGraphics.setupGL(). */
  public static GL10 stubGL10() {
    return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, args) -> {
      if (m.getName().equals("glGetString")) return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "robolectric";
      Class<?> r = m.getReturnType();
      if (r == boolean.class) return false;
      if (r == int.class) return 0;
      if (r == float.class) return 0f;
      return null;
    });
  }
}
