/*
 * Wires the app-wide managers to this activity once. It then ties the GL view, the game's pause
 * state and the accelerometer listener to the activity's resume and pause.
 */
package com.brarotra.skeeball;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.brarotra.framework.ConfigurationManager;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.skeeball.game.GameManager;
import com.brarotra.skeeball.scores.ScoreManager;
import com.brarotra.skeeball.sounds.SoundManager;

/**
 * The start. The screen size, this activity and the settings are made known before the first
 * scene is built; the tilt sensor feeds GameManager while the activity is resumed.
 */
public class MainActivity extends Activity
{
    /**
     * Bound to the main looper, so work posted from other threads, such as the GL thread, runs on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GLScreenView screenView;
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        UIUtility.setMainActivity(this);
        ConfigurationManager.getInstance().initiate(this);
        SoundManager.instance.initiate(this);
        ScoreManager.instance.loadProfiles(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // A first size taken from the display; the GL view replaces it with the surface size once
        // the surface exists.
        GraphicsManager.setScreenSize(dm.widthPixels, dm.heightPixels);

        // Inflating the layout builds the GLScreenView, whose constructor sets the camera.
        setContentView(R.layout.main);
        screenView = (GLScreenView)findViewById(R.id.screen_view);
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);

        GameManager.instance.initiate(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        screenView.onResume();
        GameManager.instance.setPausing(false);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Devices without an accelerometer simply get no tilt input.
        if (accelerometer != null)
            sensorManager.registerListener(GameManager.instance, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops the tilt updates before the game is paused and the GL thread halted, the reverse
        // of the order in onResume.
        sensorManager.unregisterListener(GameManager.instance);
        GameManager.instance.setPausing(true);
        screenView.onPause();
    }

    public Handler getHandler()
    {
        return handler;
    }
}
