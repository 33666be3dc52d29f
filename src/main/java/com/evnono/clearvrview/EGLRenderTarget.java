/*
 * Sets up an EGL display, an RGBA 8-8-8-8 config with a 16-bit depth buffer and a GLES 3 context,
 * then binds window surfaces made from a SurfaceTexture and presents frames. Callers run init,
 * then createRenderSurface, then swapBuffers for each frame, and finally release. The three EGL
 * handles start at the EGL_NO_* values and are reset to them on teardown, which is how
 * hasValidContext and release tell what still exists. Each failed EGL call is thrown as a
 * ClearVREGLException naming that call.
 */
package com.evnono.clearvrview;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/**
 * The EGL context of a render thread and the window surface it renders to (the SurfaceTexture of
 * a TextureView). Every call must come from the thread that called {@link #init()}.
 */
public class EGLRenderTarget {
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    /**
     * Kept from init because createRenderSurface needs this same config for every window surface
     * it creates.
     */
    private EGLConfig eglConfig;

    public void init() throws ClearVREGLException {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == null || eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new ClearVREGLException("eglGetDisplay");
        }
        // eglInitialize writes the major version into index 0 and the minor version into index 1;
        // neither is read afterwards.
        int[] version = new int[2];
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new ClearVREGLException("eglInitialize");
        }
        int[] configAttributes = {
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT | 0x40 /* EGL_OPENGL_ES3_BIT_KHR */,
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, 16,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
                EGL14.EGL_NONE};
        // Only one matching config is asked for; the numConfigs check rejects a call that succeeds
        // with zero matches.
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, configAttributes, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
            throw new ClearVREGLException("eglChooseConfig");
        }
        eglConfig = configs[0];
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
        if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
            throw new ClearVREGLException("eglCreateContext");
        }
    }

    /**
     * True only when both a context and a surface exist, so it stays false between init and
     * createRenderSurface.
     */
    public boolean hasValidContext() {
        return eglContext != null && eglContext != EGL14.EGL_NO_CONTEXT
                && eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE;
    }

    public void createRenderSurface(SurfaceTexture surfaceTexture) throws ClearVREGLException {
        // An earlier surface is unbound and destroyed first, so calling this again with a new
        // SurfaceTexture does not keep the old surface alive.
        destroyRenderSurface();
        int[] surfaceAttributes = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surfaceTexture, surfaceAttributes, 0);
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            // Turns a null result into the no-surface value, so destroyRenderSurface and
            // hasValidContext see a consistent state.
            eglSurface = EGL14.EGL_NO_SURFACE;
            throw new ClearVREGLException("eglCreateWindowSurface");
        }
        makeCurrent();
    }

    public void makeCurrent() throws ClearVREGLException {
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw new ClearVREGLException("eglMakeCurrent");
        }
    }

    public void swapBuffers() throws ClearVREGLException {
        if (!EGL14.eglSwapBuffers(eglDisplay, eglSurface)) {
            throw new ClearVREGLException("eglSwapBuffers");
        }
    }

    /**
     * Clears the surface to the given ARGB color (shown once more), then destroys the surface
     * and the context.
     */
    public void release(int clearColor) throws ClearVREGLException {
        try {
            if (hasValidContext()) {
                makeCurrent();
                // The Color getters return 0 to 255 per channel, divided into the 0 to 1 range GL
                // expects; for example 0xFF000000 gives 0, 0, 0, 1.
                GLES20.glClearColor(Color.red(clearColor) / 255f, Color.green(clearColor) / 255f,
                        Color.blue(clearColor) / 255f, Color.alpha(clearColor) / 255f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                swapBuffers();
            }
        } finally {
            // Runs even when clearing or swapping throws, so the surface and context are still
            // released.
            destroyRenderSurface();
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
                eglContext = EGL14.EGL_NO_CONTEXT;
            }
            if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                EGL14.eglReleaseThread();
                eglDisplay = EGL14.EGL_NO_DISPLAY;
            }
        }
    }

    private void destroyRenderSurface() {
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            // Unbinds the surface while keeping the context current before destroying the surface.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, eglContext);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
    }
}
