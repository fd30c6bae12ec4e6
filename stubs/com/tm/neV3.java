// Stand-in for the native physics engine (com.tm): a 3D vector.
package com.tm;

public class neV3
{
    private float x;
    private float y;
    private float z;

    public void Set(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float X()
    {
        return x;
    }

    public float Y()
    {
        return y;
    }

    public float Z()
    {
        return z;
    }
}
