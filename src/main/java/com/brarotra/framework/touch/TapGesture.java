package com.brarotra.framework.touch;

import android.view.MotionEvent;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.TapEvent;
import com.brarotra.framework.math.MathUtils;

/**
 * Tells taps from other touches: a touch that stays within radius pixels of where it went down,
 * and lifts within maxTime milliseconds, posts a TapEvent there.
 */
public class TapGesture
{
    public static float radius = 24;

    private static final long maxTime = 400;

    private float downX;
    private float downY;
    private long downTime;
    private boolean isTap;

    public void onTouchEvent(MotionEvent e)
    {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            downX = x;
            downY = y;
            downTime = e.getEventTime();
            isTap = true;
            break;
        case MotionEvent.ACTION_MOVE:
            isTap &= MathUtils.length(x - downX, y - downY) <= radius;
            break;
        case MotionEvent.ACTION_UP:
            if (isTap && MathUtils.length(x - downX, y - downY) <= radius && e.getEventTime() - downTime <= maxTime)
                EventManager.getInstance().postEvent(new TapEvent(x, y));
            isTap = false;
            break;
        }
    }
}
