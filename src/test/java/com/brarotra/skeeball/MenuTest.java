/*
 * Tests the main menu screens on a Phone that starts at the menu: options, customize, help, high
 * scores and the more-games link. Each test taps fixed screen points and then checks the scene
 * name, the game's singletons and the "configuration" preferences. The singletons outlive each
 * test, so tests first set the values they depend on. Persistence is checked by destroying the
 * activity and starting a new Phone, which must read the saved values back.
 */
package com.brarotra.skeeball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.skeeball.activities.ScoreActivity;
import com.brarotra.skeeball.entities.Ball;
import com.brarotra.skeeball.entities.GroundItem;
import com.brarotra.skeeball.game.GameManager;
import com.brarotra.skeeball.manipulation.MyManipulator;
import com.brarotra.skeeball.scores.ScoreManager;
import com.brarotra.skeeball.sounds.SoundManager;
import com.brarotra.skeeball.ui.MainMenuUI;
import com.brarotra.skeeball.ui.SensitivityView;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
    private Phone phone;

    @Before
    public void startAtTheMenu()
    {
        phone = new Phone();
        phone.toMenu();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; the game saves its options under this name.
     */
    private SharedPreferences settings()
    {
        return phone.activity.getSharedPreferences("configuration", 0);
    }

    /**
     * The point (35, 444) is expected to be the back control on each sub-screen, so every use also
     * checks that it returns to the main menu.
     */
    private void back()
    {
        phone.tap(35, 444);
        assertEquals("MainMenuScene", phone.scene());
    }

    @Test
    public void optionsSwitchModeAndGravityAndSetSensitivityForTheNextStart()
    {
        // Starting from Adventure with gravity on lets the two taps below prove a real switch to
        // Classic and off, as read back after the restart.
        GameManager.instance.setMode(GameManager.Mode.Adventure);
        GameManager.instance.setGravityControl(true);
        phone.tap(160, 254);
        assertEquals("OptionsScene", phone.scene());
        SensitivityView slider = (SensitivityView)phone.activity.findViewById(R.id.sensitivity_view);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Each DPAD_RIGHT press raises the slider by one, capped at 6; for example, progress 5
        // gives an expected 6, not 7.
        int sensitivity = Math.min(slider.getProgress() + 2, 6);

        phone.tap(160, 141);
        phone.tap(160, 211);
        for (int i = 0; i < 2; i++)
            slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(MyManipulator.instance.isNeedBonus());
        assertFalse(MyManipulator.instance.isNeedGravity());
        // The click sound shows that the taps reached the buttons.
        assertTrue(shadowOf(SoundManager.instance.getSoundPool()).wasResourcePlayed(R.raw.clickbutton));

        // The activity is torn down and a new Phone is built, so the asserts below see only what
        // was written to preferences.
        phone.controller.pause().stop().destroy();
        phone = new Phone();
        // The mode is stored as its ordinal.
        assertEquals(GameManager.Mode.Classic.ordinal(), settings().getInt("Mode", 0));
        assertFalse(settings().getBoolean("Gravity", true));
        assertEquals(sensitivity, settings().getInt("Sensitivity", -1));
        assertEquals(sensitivity, GameManager.instance.getSensitivity());

        // On the main menu the slider, which the options screen showed, must be gone.
        back();
        phone.run(0.1f);
        slider = (SensitivityView)phone.activity.findViewById(R.id.sensitivity_view);
        assertEquals(View.GONE, slider.getVisibility());
    }

    @Test
    public void customizeChangesTheBallAndCyclesTheSkin()
    {
        // Both indices are reset because an earlier test in the process may have changed them.
        Ball.setTextureIndex(0);
        GroundItem.selectTexture(0);
        phone.tap(160, 299);
        assertEquals("CustomizeScene", phone.scene());
        // Two forward taps and one back tap give a net step of one from ball0, hence ball1.
        phone.tap(240, 282);
        phone.tap(240, 282);
        phone.tap(80, 282);
        assertEquals(R.drawable.ball1, Ball.ballMesh.getTextureResId());
        // Each tap moves the skin on by one, and after 2 it wraps to 0; four taps from 0 end at 1,
        // the value saved below.
        for (int skin : new int[] { 1, 2, 0, 1 })
        {
            phone.tap(160, 352);
            assertEquals(skin, GroundItem.textureIndex);
        }
        assertEquals(1, settings().getInt("Ball_Index", 0));
        assertEquals(1, settings().getInt("Ground_Index", 0));
        back();
    }

    @Test
    public void helpShowsHowToPlayAndGoesBack()
    {
        phone.tap(26, 452);
        assertEquals("HelpScene", phone.scene());
        back();
    }

    /**
     * After a second the menu title must be back at a quarter of the screen height, and the menu
     * must still take taps.
     */
    private void assertMenuBack()
    {
        phone.run(1);
        assertEquals(GraphicsManager.screenHeight(0.25f), Phone.shown(MainMenuUI.class).getChildren().get(0).getY(), 0.01f);
        phone.tap(26, 452);
        assertEquals("HelpScene", phone.scene());
    }

    @Test
    public void highScoreListsTheRecordOfEachMode()
    {
        ScoreManager.instance.updateRecord(GameManager.Mode.Adventure.ordinal(), 120);
        phone.tap(160, 344);
        // The shadow records the started intent instead of opening the activity, so ScoreActivity
        // is built by hand from it.
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), intent.getComponent().getClassName());
        ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
        // Records are listed Adventure first, then Classic, one per line.
        assertEquals("Adventure: 120\nClassic: 0", ((TextView)scores.findViewById(R.id.records)).getText().toString());
        assertMenuBack();
    }

    @Test
    public void moreGamesOpensTheLink()
    {
        phone.tap(160, 390);
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(phone.activity.getString(R.string.more_games_link), intent.getDataString());
        assertMenuBack();
    }

    @Test
    public void sensitivityIsClampedAndBallTexturesWrapAtBothEnds()
    {
        // Values above 6 are saved as 6, and -1 is saved as 0.
        GameManager.instance.setSensitivity(9);
        assertEquals(6, GameManager.instance.getSensitivity());
        assertEquals(6, settings().getInt("Sensitivity", 0));
        GameManager.instance.setSensitivity(-1);
        assertEquals(0, settings().getInt("Sensitivity", 3));

        // From index 5, one step forward wraps to ball0, and one step back wraps again to ball5.
        Ball.setTextureIndex(5);
        Ball.changeTexture(1);
        assertEquals(R.drawable.ball0, Ball.ballMesh.getTextureResId());
        Ball.changeTexture(-1);
        assertEquals(R.drawable.ball5, Ball.ballMesh.getTextureResId());
    }
}
