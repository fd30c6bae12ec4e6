/*
 * A mutable 2D point or vector with public X and Y.
 */
package com.brarotra.framework.math;

public class Vector2
{
    public float X;
    public float Y;

    public void set(float x, float y)
    {
        X = x;
        Y = y;
    }
}
