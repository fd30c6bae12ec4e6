// Stand-in for the native physics engine (com.tm): a body's shape. Nothing collides, so it is
// not kept.
package com.tm;

public class neGeometry
{
    public void SetSphereDiameter(float sphereDiameter)
    {
    }

    public void SetMaterialIndex(int materialIndex)
    {
    }
}
