package com.brarotra.framework.events;

/**
 * A short touch, posted with type SingleTap at its point in screen pixels.
 */
public class TapEvent extends AbstractEvent
{
    private final float x;
    private final float y;

    public TapEvent(float x, float y)
    {
        super(EventType.SingleTap);
        this.x = x;
        this.y = y;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }
}
