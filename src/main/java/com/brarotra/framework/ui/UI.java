package com.brarotra.framework.ui;

import com.brarotra.framework.Skeleton.AbstractRenderable;

/**
 * A piece of the 2D interface. It works in screen pixels with the origin at the top left, and
 * its position is its centre, relative to the node that draws it.
 */
public abstract class UI extends AbstractRenderable
{
    protected float x;
    protected float y;

    public void setPosition(float x, float y)
    {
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
