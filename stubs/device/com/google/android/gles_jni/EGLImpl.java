// Stand-in for the framework's native EGL binding (no GPU here): see the class comment.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Test-classpath replacement for the framework's native EGL binding. Robolectric never acquires javax.* classes,
 * so javax.microedition.khronos.egl.EGLContext (whose static init does "new EGLImpl()") is loaded by the app class
 * loader from android-all, uninstrumented; the real EGLImpl's natives would throw UnsatisfiedLinkError.
 * test-classes come first on surefire's classpath, so this class wins. Reports one config, everything else no-op.
 */
public class EGLImpl implements EGL10 {
  private static final EGLDisplay DISPLAY = new EGLDisplay() {};
  public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
    if (num != null && num.length > 0) num[0] = 1;
    if (configs != null && configs.length > 0) configs[0] = new EGLConfig() {};
    return true;
  }
  public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return true; }
  public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] a) { return EGL_NO_CONTEXT; }
  public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return EGL_NO_SURFACE; }
  public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return EGL_NO_SURFACE; }
  public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return EGL_NO_SURFACE; }
  public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
  public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
  public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attr, int[] v) { return false; }
  public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int size, int[] num) { if (num != null) num[0] = 0; return true; }
  public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
  public EGLDisplay eglGetCurrentDisplay() { return DISPLAY; }
  public EGLSurface eglGetCurrentSurface(int which) { return EGL_NO_SURFACE; }
  public EGLDisplay eglGetDisplay(Object nativeDisplay) { return DISPLAY; }
  public int eglGetError() { return EGL_SUCCESS; }
  public boolean eglInitialize(EGLDisplay d, int[] version) { if (version != null && version.length >= 2) { version[0] = 1; version[1] = 4; } return true; }
  public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) { return true; }
  public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attr, int[] v) { return false; }
  public String eglQueryString(EGLDisplay d, int name) { return ""; }
  public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attr, int[] v) { return false; }
  public boolean eglReleaseThread() { return true; }
  public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
  public boolean eglTerminate(EGLDisplay d) { return true; }
  public boolean eglWaitGL() { return true; }
  public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
}
