/*
 * A ScaleButton sized and placed from the screen size; each press swaps in a fresh main menu
 * scene.
 */
package com.brarotra.skeeball.ui;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.scenes.SceneManager;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.skeeball.R;
import com.brarotra.skeeball.scenes.MainMenuScene;

/**
 * The back button at the bottom left of a menu screen: it returns to the main menu.
 */
public class BackButton extends ScaleButton
{
    public BackButton()
    {
        float buttonSize = GraphicsManager.screenWidth(0.16f);
        initiateByWidth(R.array.altas8_back_button, buttonSize);
        // The centre sits 0.7 widths from the left edge and half a width above the bottom.
        setPosition(buttonSize * 0.7f, GraphicsManager.screenHeight() - buttonSize * 0.5f);
        // Doubles the tap area, so taps up to one full width from the centre count.
        setHitTestScale(2);
        setFunctionCallback(new Callback()
        {
            @Override
            public void execute(UI area)
            {
                SceneManager.instance.changeScene(new MainMenuScene());
            }
        });
    }
}
