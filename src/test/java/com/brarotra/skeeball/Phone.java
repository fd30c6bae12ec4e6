package com.brarotra.skeeball;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.scenes.Scene;
import com.brarotra.framework.scenes.SceneManager;
import com.brarotra.framework.ui.RenderCompositableNode;
import com.brarotra.skeeball.scenes.MainMenuScene;
import com.brarotra.skeeball.sounds.SoundManager;
import com.brarotra.skeeball.ui.StaticsBoard;
import com.brarotra.skeeball.ui.TopUI;

import gpu.NullGL10;

/**
 * Stands in for the phone under Robolectric: starts MainActivity, and plays its GL thread (surface
 * created and changed, then frames with the clock moved on), its touch screen (through the activity's
 * window, to the view on top at that point) and its tilt sensor.
 */
public class Phone
{
    public static final int FRAME_MS = 16;

    /**
     * Robolectric sets the clock back for each test, while the game's singletons remember times
     * of earlier tests in this process; the phone's clock goes on from the latest of them.
     */
    private static long clockReached;

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final GLScreenView screen;
    private final GL10 gl = NullGL10.create();
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private long downTime;

    public Phone()
    {
        sensorManager = (SensorManager)RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        clock(clockReached);

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        screen = (GLScreenView)activity.findViewById(R.id.screen_view);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screen.onSurfaceCreated(gl, null);
        screen.onSurfaceChanged(gl, dm.widthPixels, dm.heightPixels);
        run(1);
    }

    public void frame()
    {
        clock(FRAME_MS);
        screen.onDrawFrame(gl);
    }

    public void run(float seconds)
    {
        for (int i = 0; i < seconds * 1000 / FRAME_MS; i++)
            frame();
    }

    private void clock(long ms)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        clockReached = SystemClock.uptimeMillis();
    }

    private void touch(int action, float x, float y)
    {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(e);
        e.recycle();
    }

    public void tap(float x, float y)
    {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y);
        clock(50);
        touch(MotionEvent.ACTION_UP, x, y);
        run(0.1f);
    }

    /**
     * Down at the first point, five moves at even steps, up at the second point ms later.
     */
    public void swipe(float x1, float y1, float x2, float y2, int ms)
    {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 6; i++)
        {
            clock(ms * i / 6 - ms * (i - 1) / 6);
            float rate = i / 6f;
            touch(i < 6 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x1 + (x2 - x1) * rate, y1 + (y2 - y1) * rate);
        }
        frame();
    }

    /**
     * An accelerometer reading with this much gravity along the screen's x axis.
     */
    public void tilt(float x)
    {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(new float[] { x, 0, 9.8f }).build());
    }

    /**
     * Opens an activity that the game started, as the phone would over the paused game, and gives
     * the texts that it shows; then goes back to the game.
     */
    public String open(Intent intent) throws ClassNotFoundException
    {
        controller.pause();
        ActivityController<? extends Activity> opened = Robolectric
                .buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        StringBuilder shown = new StringBuilder();
        texts(opened.get().getWindow().getDecorView(), shown);
        opened.pause().stop().destroy();
        controller.resume();
        return shown.toString();
    }

    private static void texts(View view, StringBuilder shown)
    {
        if (view instanceof TextView)
            shown.append(shown.length() > 0 ? ", " : "").append(((TextView)view).getText().toString().replace("\n", ", "));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
                texts(((ViewGroup)view).getChildAt(i), shown);
    }

    /**
     * The names in res/raw of the sounds played since the last call.
     */
    public static String soundsPlayed() throws IllegalAccessException
    {
        ShadowSoundPool pool = shadowOf(SoundManager.instance.getSoundPool());
        StringBuilder names = new StringBuilder();
        for (Field sound : R.raw.class.getFields())
            if (pool.wasResourcePlayed(sound.getInt(null)))
                names.append(' ').append(sound.getName());
        pool.clearPlayed();
        return names.toString();
    }

    /**
     * Whether the game-over board carries the new-record badge.
     */
    public static boolean newRecordShown()
    {
        return gameOverShown() && !StaticsBoard.instance.getChildren().isEmpty();
    }

    /**
     * Whether the game-over board is on the playing screen's overlay.
     */
    public static boolean gameOverShown()
    {
        return ((RenderCompositableNode)TopUI.instance.getChildren().get(0)).getChildren().contains(StaticsBoard.instance);
    }

    /**
     * The visible renderable of this type, or null.
     */
    public static <T> T shown(Class<T> type)
    {
        for (Renderable renderable : GraphicsManager.getInstance().getRenderables())
            if (type.isInstance(renderable))
                return type.cast(renderable);
        return null;
    }

    /**
     * The main menu, whatever an earlier test in this process left on the screen.
     */
    public void toMenu()
    {
        if (!scene().equals("MainMenuScene"))
            SceneManager.instance.changeScene(new MainMenuScene());
        run(1);
    }

    public String scene()
    {
        Scene scene = SceneManager.instance.getCurrentScene();
        return scene == null ? "none" : scene.getClass().getSimpleName();
    }
}
