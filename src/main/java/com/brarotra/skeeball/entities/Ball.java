/*
 * Ties a drawn sphere to a physics rigid body and moves it through the Idle, Ejecting and Ejected
 * statuses. eject activates the body and sets a scripted start position and speed. While the ball
 * is Ejecting, render moves it along the ramp by hand; once it passes finalEjectZ, render hands it
 * to the simulator with a bounce. While Ejected, render reads the body's position each frame and
 * posts a MyScoreEvent when the ball falls below Y -1 or enters a hole, then returns it to Idle.
 * All balls share the ball mesh, shadow mesh, texture choice and scratch rotation values.
 */
package com.brarotra.skeeball.entities;

import com.brarotra.framework.ConfigurationManager;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.math.Vector3;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.ndk.graphics.TextureManager;
import com.brarotra.ndk.mesh.Mesh;
import com.brarotra.skeeball.GLScreenView;
import com.brarotra.skeeball.R;
import com.brarotra.skeeball.events.MyScoreEvent;
import com.brarotra.skeeball.sounds.SoundManager;
import com.tm.PhysicsHelper;
import com.tm.TMWrap;
import com.tm.neGeometry;
import com.tm.neQ;
import com.tm.neRigidBody;
import com.tm.neV3;

import javax.microedition.khronos.opengles.GL10;

public class Ball
{
    public enum Status
    {
        Idle,
        Ejecting,
        Ejected,
    }

    /**
     * Configuration key under which the chosen ball texture index is saved and restored.
     */
    private static final String Index_CONFIG = "Ball_Index";

    /**
     * Material slot set up once in the static block and assigned to every ball's sphere geometry.
     */
    public static final int ballMaterialIndex = 1;
    public static final float g_ballDiameter = 0.22f;
    public static final float ejectY = -0.18439998f;
    public static final float ejectZ = 6.7679996f;
    /**
     * While ejecting, upward speed is -vZ times this, so vZ -6.668 gives vY 0.3334.
     */
    public static final float rampAngle = 0.05f;

    /**
     * eject clamps vX so the ball reaches the end of the ramp within -0.9 to 0.9 on X.
     */
    private static final float maxX = 0.9f;

    /**
     * Position is advanced by render while Ejecting and copied from the body once Ejected; the
     * shadow is drawn here.
     */
    private float posX;
    private float posY;
    private float posZ;

    /**
     * Velocity used only in the Ejecting phase; at the bounce it is passed to the body.
     */
    private float vX;
    private float vY;
    private float vZ;

    /**
     * Eject index, reported in every score event for this ball.
     */
    private int id;

    public static class HoleInfo
    {
        public float centerX;
        public float centerY;
        public float centerZ;

        public int score;
        public int id;

        public HoleInfo(float centerX, float centerY, float centerZ, int score, int id)
        {
            this.centerX = centerX;
            this.centerY = centerY;
            this.centerZ = centerZ;
            this.score = score;
            this.id = id;
        }

        public boolean isInside(float x, float y, float z)
        {
            // 0.0256 is 0.16 squared, so a ball counts as inside when its centre is within 0.16 of
            // the hole centre.
            return Vector3.DistanceSquared(x - centerX, y - centerY, z - centerZ) < 0.0256f;
        }
    }

    /**
     * Checked in array order and the first hit wins; the two 100-point holes mirror each other at
     * X ±1.12.
     */
    public static HoleInfo[] holes =
    {
        new HoleInfo(0, -0.13880543f, -1.7441711f, 10, 0),
        new HoleInfo(0, 0.20190176f, -2.0975096f, 20, 1),
        new HoleInfo(0, 0.7338846f, -2.2766163f, 30, 2),
        new HoleInfo(0, 1.0861607f, -2.6451805f, 40, 3),
        new HoleInfo(0, 1.4397281f, -3.0105107f, 50, 4),
        new HoleInfo(1.12f, 1.6997828f, -3.2780848f, 100, 5),
        new HoleInfo(-1.12f, 1.6997828f, -3.2780848f, 100, 6),
    };

    private Status status;
    private neRigidBody body;

    /**
     * Static scratch objects shared by every ball and overwritten by each eject call.
     */
    private static Vector3 axis = new Vector3();
    private static final neQ rotation = new neQ();
    private static final neV3 angularV = new neV3();
    /**
     * Sets rotation to a half-turn-of-π quaternion about Y (half-angle π/4), which eject later
     * overwrites.
     */
    static
    {
        float angle = (float)Math.PI * 0.25f;
        float y = (float)Math.sin(angle);
        float w = (float)Math.cos(angle);

        rotation.setY(y);
        rotation.setW(w);
    }

    private static int ballResIndex = 0;
    private static int[] ballResIds =
    {
        R.drawable.ball0,
        R.drawable.ball1,
        R.drawable.ball2,
        R.drawable.ball3,
        R.drawable.ball4,
        R.drawable.ball5,
    };

    /**
     * An out-of-range sum jumps to the other end instead of taking a modulo: 5 + 1 gives 0, 0 - 1
     * gives 5, and 0 + 7 also gives 0.
     */
    public static void changeTexture(int delta)
    {
        ballResIndex += delta;
        if (ballResIndex >= ballResIds.length)
            ballResIndex = 0;
        else if (ballResIndex < 0)
            ballResIndex = ballResIds.length - 1;

        setTextureIndex(ballResIndex);
    }

    /**
     * No bounds check, so index must be 0 to 5 or the array lookup throws; the choice is also
     * saved to configuration.
     */
    public static void setTextureIndex(int index)
    {
        ballResIndex = index;
        ballMesh.setTextureResId(ballResIds[ballResIndex]);

        ConfigurationManager.getInstance().putInt(Index_CONFIG, ballResIndex);
    }

    public static final Mesh ballMesh;
    public static final Mesh shadow;
    static
    {
        ballMesh = new Mesh();
        ballMesh.initiate(R.raw.sphere, R.drawable.ball0, g_ballDiameter);
        // Must follow the ballMesh assignment because setTextureIndex dereferences ballMesh.
        setTextureIndex(ConfigurationManager.getInstance().getInt(Index_CONFIG, 0));

        PhysicsManager.instance.getSimulator().SetMaterial(ballMaterialIndex, 0.12f, 0.08f);

        shadow = new Mesh();
        // The shadow mesh is scaled to 1.15 times the drawn ball diameter.
        shadow.initiate(R.raw.shadow, R.drawable.ball0, g_ballDiameter * 1.15f);
    }

    public Ball()
    {
        status = Status.Idle;

        body = PhysicsManager.instance.getSimulator().CreateRigidBody();
        body.SetMass(0.2f);
        body.SetLinearDamping(0.001f);
        neGeometry gem = body.AddGeometry();
        // This is 5% larger than the drawn ball.
        final float physicsBallDiameter = g_ballDiameter * 1.05f;
        gem.SetSphereDiameter(physicsBallDiameter);
        gem.SetMaterialIndex(ballMaterialIndex);
        // Bounding info is updated after the geometry is added and before the inertia tensor is
        // set.
        body.UpdateBoundingInfo();
        body.SetInertiaTensor(TMWrap.neSphereInertiaTensor(physicsBallDiameter, body.GetMass()));
        body.SetAngularDamping(0.004f);
    }

    /**
     * A ball can be thrown only while its body is inactive, for example after setIdle has
     * deactivated it.
     */
    public boolean couldEject()
    {
        return body.Active() == 0;
    }

    /**
     * vX and vZ are the launch speeds, x is the start position across the ramp, and ejectIndex is
     * returned in score events.
     */
    public void eject(float vX, float vZ, float x, int ejectIndex)
    {
        id = ejectIndex;

        body.Active(1, null);

        status = Status.Ejecting;

        // Time to travel from the eject position to the end of the ramp
        float time = -(ejectZ - finalEjectZ) / vZ;
        // ejectZ - finalEjectZ is 6.668. Example: x = 0.5, vX = 1 and vZ = -6.668 give time 1 and
        // finalX 1.5, so vX becomes 0.4.
        float finalX = x + time * vX;
        if (finalX > maxX)
            vX = (maxX - x) / time;
        else if (finalX < -maxX)
            vX = (-maxX - x) / time;

        this.vX = vX;
        this.vY = -vZ * rampAngle;
        this.vZ = vZ;

        posX = x;
        posY = ejectY;
        posZ = ejectZ;

        // Clears motion left over from an earlier flight before the ball is placed at the eject
        // point.
        body.ZeroMotion();
        body.SetPos(posX, posY, posZ);

        // Builds a quarter-turn orientation from a normalized axis derived from the velocity
        // components.
        axis.X = -vX;
        axis.Y = vZ;
        Vector3.Normalize(axis, axis);
        CreateFromAxisAngle(axis, (float)Math.PI * 0.5f, rotation);
        body.SetRotation(rotation);

        // Spin is proportional to the launch speed, scaled by 0.005.
        angularV.Set(-vZ * 0.005f, -vX * 0.005f, 0);
        body.SetAngularMomentum(angularV);
    }

    /**
     * Axis-angle to quaternion: xyz is the axis times sin(angle/2) and w is cos(angle/2); the axis
     * must be unit length, which eject ensures.
     */
    private static void CreateFromAxisAngle(Vector3 axis, float angle, neQ result)
    {
        float halfAngle = angle * 0.5f;
        float sin = (float)Math.sin(halfAngle);
        float cos = (float)Math.cos(halfAngle);

        result.setX(axis.X * sin);
        result.setY(axis.Y * sin);
        result.setZ(axis.Z * sin);
        result.setW(cos);
    }


    /**
     * End of the ramp; since ejectZ is 6.768, vZ must be negative for the travel time to be
     * positive.
     */
    final float finalEjectZ = 0.1f;

    public int getEjectIndex()
    {
        return id;
    }

    public void render(GL10 gl, float elapsedTime)
    {
        // An Idle ball is neither moved nor drawn.
        switch (status)
        {
        case Idle:
            return;
        case Ejecting:
            posZ += vZ * elapsedTime;
            if (posZ <= finalEjectZ)
            {
                // Time taken to reach finalEjectZ in this frame; for example posZ 0.3, vZ -4 and
                // elapsed 0.1 give posZ -0.1 and remainingTime 0.05, so X and Y move only for that
                // part.
                float remainingTime = elapsedTime + (finalEjectZ - posZ) / vZ;
                posZ = finalEjectZ;
                posX += vX * remainingTime;
                posY += vY * remainingTime;
                // Bounce: vZ uses the new vY, so vZ -4 gives vY 1.44 and then vZ -0.5616.
                vX *= 0.5f;
                vY = -vZ * 0.36f;
                vZ = -vY * 0.39f;   // Bounce
                
                // From here the simulator drives the ball, and status Ejected reads its position
                // back.
                body.SetVelocity(vX, vY, vZ);
                SoundManager.instance.bump();
                status = Status.Ejected;
            }
            else
            {
                posX += vX * elapsedTime;
                posY += vY * elapsedTime;
            }

            body.SetPos(posX, posY, posZ);
            break;
        case Ejected:
            neV3 pos = body.GetPos();
            posX = pos.X();
            posY = pos.Y();
            posZ = pos.Z();

            // A ball that falls off reports score 0 with hole id -1.
            if (posY < -1.0f)
            {
                EventManager.getInstance().postEvent(new MyScoreEvent(0, -1, id));
                setIdle();
                return;
            }

            for (HoleInfo hole : holes)
            {
                if (hole.isInside(posX, posY, posZ))
                {
                    EventManager.getInstance().postEvent(new MyScoreEvent(hole.score, hole.id, id));
                    setIdle();
                    return;
                }
            }

            break;
        }

        // Stencil shadow: with colour and depth writes off, the shadow is drawn once incrementing
        // and once decrementing under opposite front-face windings; it is then filled in 30% black
        // where the stencil is non-zero.
        if (GLScreenView.hasStencil)
        {
            gl.glPushMatrix();
            {
                gl.glTranslatef(posX, posY, posZ);

                gl.glColorMask(false, false, false, false);
                gl.glDepthMask(false);
                gl.glEnable(GL10.GL_STENCIL_TEST);
                gl.glStencilFunc(GL10.GL_ALWAYS, 1, -1);

                gl.glFrontFace(GL10.GL_CCW);
                gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_INCR);
                shadow.render();

                gl.glFrontFace(GL10.GL_CW);
                gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_DECR);
                shadow.render();

                gl.glFrontFace(GL10.GL_CCW);
                gl.glDisable(GL10.GL_TEXTURE_2D);
                gl.glStencilFunc(GL10.GL_NOTEQUAL, 0, -1);
                gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_KEEP);

                gl.glColorMask(true, true, true, true);
                gl.glColor4f(0.0f, 0.0f, 0.0f, 0.3f);
                TextureManager.getInstance().bindTexture(0);
                shadow.render();

                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                gl.glEnable(GL10.GL_TEXTURE_2D);
            }
            gl.glPopMatrix();

            // Depth writes and stencil testing are restored outside the push/pop pair, since the
            // matrix stack holds only the matrix.
            gl.glDepthMask(true);
            gl.glDisable(GL10.GL_STENCIL_TEST);
        }

        // The ball is drawn with the body's own transform rather than posX/posY/posZ.
        PhysicsHelper.applyTransform(body);
        ballMesh.bindTexture();
        ballMesh.render();
        gl.glPopMatrix();
    }

    /**
     * Deactivates the body only if it is active, and makes render skip the ball until the next
     * eject.
     */
    public void setIdle()
    {
        if (body.Active() != 0)
            body.Active(0, null);

        status = Status.Idle;
    }
}
