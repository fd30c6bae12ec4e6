// Stand-in for the native renderer (com.brarotra.ndk): a billboard sprite in the 3D scene. It
// keeps its position; rendering draws nothing.
package com.brarotra.ndk.graphics;

public class Sprite3D extends Sprite
{
    private float x;
    private float y;
    private float z;

    public void setPosition(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX()
    {
        return x;
    }

    public float getY()
    {
        return y;
    }

    public float getZ()
    {
        return z;
    }

    public void updateVertices()
    {
    }

    public void render(float elapsedTime)
    {
    }

    public static void alignBillboard(float eyeX, float eyeY, float eyeZ, float targetX, float targetY, float targetZ)
    {
    }
}
