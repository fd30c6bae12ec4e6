// Stand-in for the native physics engine (com.tm): would push the GL matrix and apply a body's
// transform; the stand-in GPU draws nothing, so there is nothing to apply.
package com.tm;

public class PhysicsHelper
{
    public static void applyTransform(neRigidBody body)
    {
    }
}
