// Stand-in for the native physics engine (com.tm): helper functions.
package com.tm;

public class TMWrap
{
    /**
     * The moment of inertia of a solid sphere about any axis through its centre: m d^2 / 10.
     */
    public static float neSphereInertiaTensor(float diameter, float mass)
    {
        return 0.1f * mass * diameter * diameter;
    }
}
