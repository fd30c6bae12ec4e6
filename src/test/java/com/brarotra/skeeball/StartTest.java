/*
 * Checks a cold start: the main menu with its title a quarter of the way down the screen, its
 * buttons, and the start sound. It then checks that tapping (160, 209) begins a game.
 */
package com.brarotra.skeeball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.skeeball.sounds.SoundManager;
import com.brarotra.skeeball.ui.MainMenuUI;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void startsToTheMainMenuWithItsTitleButtonsAndStartSound()
    {
        Phone phone = new Phone();

        assertEquals("MainMenuScene", phone.scene());
        MainMenuUI menu = Phone.shown(MainMenuUI.class);
        UI title = menu.getChildren().get(0);
        assertEquals(GraphicsManager.screenHeight(0.25f), title.getY(), 0.01f);
        ButtonGroup buttons = (ButtonGroup)menu.getChildren().get(1);
        // Six buttons exist, but only the first five are expected to be centred horizontally.
        assertEquals(6, buttons.getChildren().size());
        for (UI button : buttons.getChildren().subList(0, 5))
            assertEquals(GraphicsManager.screenWidth(0.5f), button.getX(), 0.01f);
        assertTrue(shadowOf(SoundManager.instance.getSoundPool()).wasResourcePlayed(R.raw.start));

        phone.tap(160, 209);
        assertEquals("PlayingScene", phone.scene());
    }
}
