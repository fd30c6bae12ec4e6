/*
 * Linear interpolation of a UI's position, driven by elapsed time. start resets the clock and
 * places the UI at the start point. Each update adds time, moves the UI by the fraction done, and
 * at the end stops and runs the callback.
 */
package com.brarotra.framework.ui.actions;

import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;

/**
 * Moves a UI in a straight line from the start to the end point in the whole action time, then
 * calls back once.
 */
public class MoveAction
{
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private float wholeActionTime;
    private float time;
    private boolean isRunning;
    private Callback callback;

    public void setStart(float x, float y)
    {
        startX = x;
        startY = y;
    }

    public void setEnd(float x, float y)
    {
        endX = x;
        endY = y;
    }

    public void setWholeActionTime(float wholeActionTime)
    {
        this.wholeActionTime = wholeActionTime;
    }

    public void bindCallback(Callback callback)
    {
        this.callback = callback;
    }

    public void start(UI ui)
    {
        time = 0;
        isRunning = true;
        ui.setPosition(startX, startY);
    }

    public void update(UI ui, float elapsedTime)
    {
        if (!isRunning)
            return;

        time += elapsedTime;
        // Clamped at 1 so the last frame lands exactly on the end point: with time 1.2 of 1.0,
        // rate is 1.
        float rate = Math.min(1f, time / wholeActionTime);
        ui.setPosition(startX + (endX - startX) * rate, startY + (endY - startY) * rate);
        if (rate >= 1f)
        {
            // Cleared before the callback runs, so a callback that restarts this action keeps it
            // running.
            isRunning = false;
            if (callback != null)
                callback.execute(ui);
        }
    }
}
