// Stand-in for the native physics engine (com.tm): a rotation quaternion. Rotation is not
// simulated, so it is not kept.
package com.tm;

public class neQ
{
    public void setX(float x)
    {
    }

    public void setY(float y)
    {
    }

    public void setZ(float z)
    {
    }

    public void setW(float w)
    {
    }
}
