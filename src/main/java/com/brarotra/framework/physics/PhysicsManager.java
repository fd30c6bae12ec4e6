package com.brarotra.framework.physics;

import com.brarotra.ndk.mesh.Mesh;
import com.tm.neSimulator;

/**
 * Owns the physics simulator and steps it each frame while running.
 */
public class PhysicsManager
{
    public static final PhysicsManager instance = new PhysicsManager();

    private final neSimulator simulator = new neSimulator();
    private boolean isRunning;

    public neSimulator getSimulator()
    {
        return simulator;
    }

    /**
     * The mesh that the bodies collide with.
     */
    public void setTerrainMesh(Mesh mesh)
    {
        simulator.SetTerrainMesh(mesh);
    }

    public void setRunning(boolean isRunning)
    {
        this.isRunning = isRunning;
    }

    public void setGravity(float x, float y, float z)
    {
        simulator.Gravity(x, y, z);
    }

    public void update(float elapsedTime)
    {
        if (isRunning && elapsedTime > 0)
            simulator.Advance(elapsedTime);
    }
}
