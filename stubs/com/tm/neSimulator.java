// Stand-in for the native physics engine (com.tm): the simulator. Each step moves every active
// body under gravity; nothing collides, so the terrain mesh and the materials are not kept.
package com.tm;

import java.util.ArrayList;
import java.util.List;

import com.brarotra.ndk.mesh.Mesh;

public class neSimulator
{
    private final List<neRigidBody> bodies = new ArrayList<neRigidBody>();
    private final neV3 gravity = new neV3();

    public void SetMaterial(int index, float friction, float restitution)
    {
    }

    public neRigidBody CreateRigidBody()
    {
        neRigidBody body = new neRigidBody();
        bodies.add(body);
        return body;
    }

    public void SetTerrainMesh(Mesh terrain)
    {
    }

    public void Gravity(float x, float y, float z)
    {
        gravity.Set(x, y, z);
    }

    public void Advance(float dt)
    {
        for (neRigidBody body : bodies)
            if (body.Active() != 0)
                body.step(gravity, dt);
    }
}
