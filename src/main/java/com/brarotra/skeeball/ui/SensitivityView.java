package com.brarotra.skeeball.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.skeeball.game.GameManager;

/**
 * The swipe-sensitivity slider of the options screen, an Android view over the game screen.
 * The user's changes of it go to GameManager.
 */
public class SensitivityView extends SeekBar implements SeekBar.OnSeekBarChangeListener
{
    public SensitivityView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public int getActualWidth()
    {
        return (int)GraphicsManager.screenWidth(0.7f);
    }

    public int getActualHeight()
    {
        return (int)GraphicsManager.screenHeight(0.08f);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (fromUser)
            GameManager.instance.setSensitivity(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
