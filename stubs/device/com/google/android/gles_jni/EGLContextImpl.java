// Stand-in for the framework's native EGL context (no GPU here): see the class comment.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** Replaces the framework class whose constructor creates a native GLImpl (EGL10's static init builds one). */
public class EGLContextImpl extends EGLContext {
  long mEGLContext;
  public EGLContextImpl(long ctx) { mEGLContext = ctx; }
  @Override public GL getGL() { return null; }
}
