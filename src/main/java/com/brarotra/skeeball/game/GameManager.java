/*
 * Keeps the game's settings (mode, sensitivity, gravity control) and pause state in one eagerly
 * created singleton. The first initiate call loads each setting from ConfigurationManager through
 * its setter, so every value is both saved back and pushed into MyManipulator; later setter calls
 * do the same. Sensor readings are ignored until that first initiate, then the first value drives
 * the manipulator. Customise events cycle the ground textures. Calls that touch views, such as
 * shownSensitivityView, need initiate to have stored the activity first; their UI work is posted
 * to the activity's handler.
 */
package com.brarotra.skeeball.game;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;

import com.brarotra.framework.ConfigurationManager;
import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.scenes.Scene;
import com.brarotra.framework.scenes.SceneManager;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.skeeball.MainActivity;
import com.brarotra.skeeball.R;
import com.brarotra.skeeball.entities.GroundItem;
import com.brarotra.skeeball.manipulation.MyManipulator;
import com.brarotra.skeeball.scenes.MainMenuScene;
import com.brarotra.skeeball.ui.SensitivityView;

public class GameManager implements EventListener, SensorEventListener
{
    public static enum Mode
    {
        Adventure, Classic,
    }

    /**
     * Built when the class loads; the private constructor leaves this as the only instance.
     */
    public final static GameManager instance = new GameManager();
    public final static int defaultSensitivity = 3;

    private final static String Mode_CONFIG = "Mode";
    private final static String SENSITIVITY_CONFIG = "Sensitivity";
    private final static String Gravity_CONFIG = "Gravity";

    /**
     * Makes listener registration and settings loading happen once, while later initiate calls
     * still rebind the activity and look up the views again.
     */
    private boolean isInitiated;

    private EventListenerUtil eventListenerUtil;

    private MainActivity mainActivity;
    private SensitivityView sensitivityView;
    /**
     * Kept so getViews can restore the view's visibility after the view is looked up again.
     */
    private boolean showSensitivity;

    private Mode mode;
    private int sensitivity;
    private boolean gravityControl;

    // pause
    private boolean isPausing;

    private GameManager()
    {
        eventListenerUtil = new EventListenerUtil();
    }

    /**
     * The activity is replaced on every call, and getViews runs every time, because the
     * sensitivity view belongs to the current activity.
     */
    public void initiate(MainActivity mainActivity)
    {
        this.mainActivity = mainActivity;
        if (!isInitiated)
        {
            addListeners();
            // The stored value is an index into Mode.values(); the default 0 selects Adventure.
            setMode(Mode.values()[ConfigurationManager.getInstance().getInt(Mode_CONFIG, 0)]);
            setSensitivity(ConfigurationManager.getInstance().getInt(SENSITIVITY_CONFIG, defaultSensitivity));
            // Each setter also writes its value back, so a first run saves the defaults (mode 0,
            // sensitivity 3, gravity on).
            setGravityControl(ConfigurationManager.getInstance().getBoolean(Gravity_CONFIG, true));
            isInitiated = true;
        }
        getViews();

        Scene scene = SceneManager.instance.getCurrentScene();
        // A scene is created only when none exists yet; otherwise the current scene is kept and
        // the camera is not reset.
        if (scene == null)
        {
            MyManipulator.camera.setMiddlePosition();
            SceneManager.instance.changeScene(new MainMenuScene());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        // Readings that arrive before the first initiate are dropped.
        if (isInitiated)
        {
            float x = event.values[0];
            // The reading's sign is flipped, so a value of 2.0 becomes an acceleration of -2.0.
            MyManipulator.instance.setAccelerate(-x);
        }
    }

    @Override
    public void HandleEvent(AbstractEvent e)
    {
        switch (e.getType())
        {
            case Customise:
                // Only Customise is registered in addListeners, so other event types fall through
                // to default.
                GroundItem.nextTextures();
                break;

            default:
                break;
        }
    }

    public void addKey(int key)
    {

    }

    public void shownSensitivityView(final boolean isShown)
    {
        // Recorded before posting so that a later getViews run also applies the requested
        // visibility.
        showSensitivity = isShown;
        // The visibility change is posted to the activity's handler so that it runs on that
        // handler's thread and not on the caller's.
        mainActivity.getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                if (isShown)
                    sensitivityView.setVisibility(View.VISIBLE);
                else
                {
                    if (sensitivityView != null)
                        sensitivityView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getViews()
    {
        // The view is looked up again for each activity, because a view from an earlier activity
        // is not the one on screen.
        sensitivityView = (SensitivityView) mainActivity.findViewById(R.id.sensitivity_view);
        mainActivity.getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                // Sized to the view's own reported dimensions and centred with factors 0.5 and
                // 0.66 in its relative layout.
                UIUtility.setSize(sensitivityView, sensitivityView.getActualWidth(), sensitivityView.getActualHeight());
                UIUtility.setCenterForRL(sensitivityView, 0.5f, 0.66f);

                // The upper bound that setSensitivity clamps to.
                sensitivityView.setMax(2 * defaultSensitivity);
                sensitivityView.setProgress(GameManager.instance.getSensitivity());
                if (showSensitivity)
                    sensitivityView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void addListeners()
    {
        // The Customise type is added before this object is registered as a listener.
        eventListenerUtil.addEventType(EventType.Customise);
        eventListenerUtil.addListener(this);
    }

    public void setPausing(boolean isPausing)
    {
        this.isPausing = isPausing;
        // The flag is mirrored into the manipulator so that play actually pauses.
        MyManipulator.instance.setPause(isPausing);
    }

    public boolean isPausing()
    {
        return isPausing;
    }

    public int getGameModeIndex()
    {
        // Adventure is 0 and Classic is 1; this same index is what setMode saves.
        return mode.ordinal();
    }

    public Mode getMode()
    {
        return mode;
    }

    public void setMode(Mode mode)
    {
        this.mode = mode;
        ConfigurationManager.getInstance().putInt(Mode_CONFIG, mode.ordinal());
        // Adventure turns the manipulator's bonus on and Classic turns it off.
        switch (mode)
        {
            case Adventure:
                MyManipulator.instance.setNeedBonus(true);
                break;

            case Classic:
                MyManipulator.instance.setNeedBonus(false);
                break;

            default:
                break;
        }
    }

    public void setSensitivity(int sensitivity)
    {
        // Clamped to 0..6 (twice the default of 3), so 9 becomes 6 and -2 becomes 0; only the
        // clamped value is saved and passed on.
        this.sensitivity = Math.max(0, Math.min(sensitivity, 2 * defaultSensitivity));
        ConfigurationManager.getInstance().putInt(SENSITIVITY_CONFIG, this.sensitivity);
        MyManipulator.instance.setSensitivity(this.sensitivity);
    }

    public int getSensitivity()
    {
        return sensitivity;
    }

    public void setGravityControl(boolean gravityControl)
    {
        // Saved to configuration first, then applied to the manipulator.
        this.gravityControl = gravityControl;
        ConfigurationManager.getInstance().putBoolean(Gravity_CONFIG, gravityControl);
        MyManipulator.instance.setNeedGravity(gravityControl);
    }

    public boolean isGravityControl()
    {
        return gravityControl;
    }
}
