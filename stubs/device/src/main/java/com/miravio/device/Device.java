package com.miravio.device;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device a game runs on under Robolectric: a 1280x800 screen whose GL thread is
 * played from here (surface callbacks, then one frame per step of Robolectric's clock), a touch
 * screen and a Back key. World points are 1280x800 with y up, as the games use them.
 */
public class Device {

    public static final int WIDTH = 1280, HEIGHT = 800;
    private static final float FRAME = 1 / 60f;

    private final ActivityController<? extends AndroidApplication> controller;
    private final AndroidGraphics graphics;
    private final GL10 gl;
    private double owed;

    private Device(Class<? extends AndroidApplication> launcher) {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        controller = Robolectric.buildActivity(launcher).setup();
        graphics = (AndroidGraphics) controller.get().getGraphics();
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? glString((Integer) args[0]) : null);
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
    }

    /**
     * Starts the launcher and renders frames until its loading screen hands over.
     */
    public static Device start(Class<? extends AndroidApplication> launcher) {
        Device device = new Device(launcher);
        long end = System.currentTimeMillis() + 120000;
        while (device.screen() == null || device.screen().getClass().getSimpleName().equals("Splash")) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("assets did not load");
            device.frame();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return device;
    }

    private static String glString(int name) {
        switch (name) {
            case GL10.GL_VERSION: return "OpenGL ES 2.0";
            case GL10.GL_VENDOR: return "device stand-in";
            case GL10.GL_RENDERER: return "no-op renderer";
            default: return "";
        }
    }

    public AndroidApplication activity() {
        return controller.get();
    }

    public ApplicationListener game() {
        return activity().getApplicationListener();
    }

    public Screen screen() {
        return ((Game) game()).getScreen();
    }

    /**
     * Lets one frame's time pass on the clock and the main looper, then draws the frame.
     */
    public void frame() {
        step(FRAME);
    }

    private void step(float seconds) {
        // The clock counts whole milliseconds: the fraction is carried to the next step.
        owed += seconds * 1000;
        long millis = (long) owed;
        owed -= millis;
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        if (!activity().isFinishing()) graphics.onDrawFrame(gl);
    }

    /**
     * Lets the given time pass in frames: frames of 1/60 s, or at most 600 longer ones.
     */
    public void run(float seconds) {
        int frames = (int) Math.min(600, Math.ceil(seconds / FRAME));
        for (int i = 0; i < frames; i++) step(seconds / frames);
    }

    /**
     * Touches the world point (x, y) and draws the frame that sees it.
     */
    public void tap(float x, float y) {
        View view = graphics.getView();
        long now = SystemClock.uptimeMillis();
        // Screen pixels have their origin top-left, and the surface is as large as the world.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, HEIGHT - y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, HEIGHT - y, 0));
        frame();
    }

    /**
     * Presses and releases Back and draws the frame that sees it.
     */
    public void back() {
        View view = graphics.getView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /**
     * The app loses focus (another app comes to the front), then gets it back.
     */
    public void pauseAndResume() {
        controller.pause();
        // libGDX hands the pause to the view's own GL thread, which runs the game's pause() after
        // onPause returns: the next event on that thread runs once it is done.
        CountDownLatch paused = new CountDownLatch(1);
        ((GLSurfaceView) graphics.getView()).queueEvent(paused::countDown);
        try {
            if (!paused.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("the game did not pause");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        controller.resume();
        frame();
    }
}
