/*
 * Base for game input handlers. onTouchEvent reduces a MotionEvent to integer pixel coordinates
 * and its event time, then routes it to the down, move or up hook; update passes frame time on to
 * updateInternal. isStopped gates both paths and starts true, so a subclass gets nothing until
 * setStopped(false) is called. As an AbstractListener it can also register for event types.
 */
package com.brarotra.framework;

import javax.microedition.khronos.opengles.GL10;

import android.view.MotionEvent;

import com.brarotra.framework.Skeleton.AbstractListener;

/**
 * Turns the touches on the game screen into the game's moves. While stopped it takes no touches
 * and no updates.
 */
public abstract class Manipulator extends AbstractListener
{
    private boolean isStopped = true;

    public void setStopped(boolean isStopped)
    {
        this.isStopped = isStopped;
    }

    public void onTouchEvent(MotionEvent e)
    {
        if (isStopped)
            return;

        // The cast truncates toward zero, so 12.7 becomes 12.
        int x = (int)e.getX();
        int y = (int)e.getY();
        // Only the masked down, move and up actions reach the hooks; pointer-down, cancel and
        // every other action make no call.
        switch (e.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            touchDown(x, y, e.getEventTime());
            break;
        case MotionEvent.ACTION_MOVE:
            touchMove(x, y, e.getEventTime());
            break;
        case MotionEvent.ACTION_UP:
            touchUp(x, y, e.getEventTime());
            break;
        }
    }

    public void update(float elapsedTime)
    {
        if (!isStopped)
            updateInternal(elapsedTime);
    }

    public abstract void render(GL10 gl, float elapsedTime);

    protected abstract void updateInternal(float elapsedTime);

    protected abstract void touchDown(int x, int y, long eventTime);

    protected abstract void touchMove(int x, int y, long eventTime);

    protected abstract void touchUp(int x, int y, long eventTime);
}
