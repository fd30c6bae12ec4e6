// Stand-in for the native physics engine (com.tm): a rigid body that the simulator moves while it
// is active. Rotation, spin, inertia and shape are not simulated.
package com.tm;

public class neRigidBody
{
    private final neV3 pos = new neV3();
    private float vX;
    private float vY;
    private float vZ;
    private float mass = 1;
    private float linearDamping;
    private int active;
    private final neGeometry geometry = new neGeometry();

    public void SetMass(float mass)
    {
        this.mass = mass;
    }

    public float GetMass()
    {
        return mass;
    }

    public void SetLinearDamping(float linearDamping)
    {
        this.linearDamping = linearDamping;
    }

    public void SetAngularDamping(float angularDamping)
    {
    }

    public neGeometry AddGeometry()
    {
        return geometry;
    }

    public void UpdateBoundingInfo()
    {
    }

    public void SetInertiaTensor(float inertia)
    {
    }

    public int Active()
    {
        return active;
    }

    public void Active(int active, Object hint)
    {
        this.active = active;
    }

    public void ZeroMotion()
    {
        SetVelocity(0, 0, 0);
    }

    public void SetPos(float x, float y, float z)
    {
        pos.Set(x, y, z);
    }

    public neV3 GetPos()
    {
        return pos;
    }

    public void SetRotation(neQ rotation)
    {
    }

    public void SetAngularMomentum(neV3 momentum)
    {
    }

    public void SetVelocity(float x, float y, float z)
    {
        vX = x;
        vY = y;
        vZ = z;
    }

    /**
     * One step: gravity is added to the velocity, the damping takes its share, the body moves.
     */
    void step(neV3 gravity, float dt)
    {
        float keep = 1 - linearDamping;
        vX = (vX + gravity.X() * dt) * keep;
        vY = (vY + gravity.Y() * dt) * keep;
        vZ = (vZ + gravity.Z() * dt) * keep;
        pos.Set(pos.X() + vX * dt, pos.Y() + vY * dt, pos.Z() + vZ * dt);
    }
}
