package com.brarotra.framework.math;

public class Vector3
{
    public float X;
    public float Y;
    public float Z;

    public void Set(float x, float y, float z)
    {
        X = x;
        Y = y;
        Z = z;
    }

    /**
     * The squared length of the difference (x, y, z) between two points.
     */
    public static float DistanceSquared(float x, float y, float z)
    {
        return x * x + y * y + z * z;
    }

    /**
     * Writes the unit vector of v into result, which may be v itself.
     */
    public static void Normalize(Vector3 v, Vector3 result)
    {
        float length = (float)Math.sqrt(DistanceSquared(v.X, v.Y, v.Z));
        result.Set(v.X / length, v.Y / length, v.Z / length);
    }
}
