/*
 * Moves the 3D camera between a middle preset and a far preset and adds a short random shake to
 * where it looks. ZoomIn and ZoomOut record start, end and delta for each moving coordinate. Each
 * update then advances movingRate and interpolates along them until stay snaps to the end values.
 * While staying, the eye's X eases toward the target set by setOffsetRateTarget. Shake offsets
 * only the look-at X and Y, and updateModelViewMatrix builds the GL modelview from those offset
 * values. update needs status to have been set by stay, ZoomIn or ZoomOut beforehand.
 */
package com.brarotra.skeeball.manipulation;

import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLU;

import com.brarotra.framework.graphics.Camera3D;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.math.Vector3;
import com.brarotra.ndk.graphics.Sprite3D;

public class MyCamera extends Camera3D
{
    private static enum Status
    {
        ZoomOut, ZoomIn, Stay,
    }

    private Status status;

    /**
     * Progress of the current zoom, from 0 at its start to 1 at its end.
     */
    private float movingRate = 0f;
    public static final float middleEyeY = 1.125f;
    public static final float middleLookAtY = 0.90000004f;
    public static final float middleEyeZ = 4.5f;
    public static final float farEyeY = 0.4512f;
    public static final float farLookAtY = 0.6016f;
    public static final float farEyeZ = 7.52f;
    public static final float nearEyeY = 1f;
    public static final float nearLookAtY = 1f;
    public static final float nearEyeZ = 2f;

    /**
     * The eye's X target is this value times the rate given to setOffsetRateTarget.
     */
    public static final float maxEyeXOffset = 0.45119998f;

    /**
     * The look-at point with the shake offsets added; it is used only to build the matrix.
     */
    private Vector3 actualLookAt;
    /**
     * Shake state packed into a vector: X is the current offset, Y the next turning point and Z
     * the speed toward it.
     */
    private Vector3 lookAtXOffset;
    private Vector3 lookAtYOffset;
    /**
     * The Move vectors hold X = start value, Y = end value and Z = end minus start.
     */
    private Vector3 eyeXMove;
    private Vector3 eyeYMove;
    private Vector3 eyeZMove;
    private Vector3 lookAtYMove;
    private float cameraEyeXTarget;

    private boolean isShaking;
    private float shakingTime;
    /**
     * Used as the time in seconds to reach a turning point: speed = peak / random(0.02, 0.04), so
     * a 0.188 peak over 0.04 s moves at 4.7 units per second.
     */
    public static final float shakeSpeed = 0.04f;
    public static final float maxShakeX = 0.18800001f;
    public static final float maxShakeY = 0.056400005f;

    public MyCamera(float fovyDegree, float zNear, float zFar)
    {
        super(fovyDegree, zNear, zFar);
        actualLookAt = new Vector3();
        lookAtXOffset = new Vector3();
        lookAtYOffset = new Vector3();
        eyeXMove = new Vector3();
        eyeYMove = new Vector3();
        eyeZMove = new Vector3();
        lookAtYMove = new Vector3();
    }

    public void update(float dt)
    {
        switch (status)
        {
            case ZoomOut:
                // At 0.8 per second a zoom out takes 1.25 s; a zoom in, at 1.5 per second, takes
                // about 0.67 s.
                movingRate += 0.8f * dt;
                if (movingRate >= 1f)
                {
                    movingRate = 1f;
                    // stay rebuilds the matrix itself; the early return skips the shake and the
                    // look-at update for this frame.
                    stay();
                    return;
                }
                else
                    move();
                break;

            case ZoomIn:
                movingRate += 1.5f * dt;
                if (movingRate >= 1f)
                {
                    movingRate = 1f;
                    stay();
                    return;
                }
                else
                    move();
                break;

            case Stay:
                // Closes a 2*dt share of the gap each frame, so with dt 0.016 and a gap of 0.45
                // the eye moves 0.0144.
                eye.X += 2 * (cameraEyeXTarget - eye.X) * dt;
                // The snap happens only near zero, not near a nonzero target.
                if (Math.abs(eye.X) < 0.01f)
                    eye.X = 0f;
                break;

            default:
                break;
        }

        if (isShaking)
        {
            if (shakingTime > 0)
            {
                shakingTime -= dt;
                lookAtXOffset.X += lookAtXOffset.Z * dt;
                lookAtYOffset.X += lookAtYOffset.Z * dt;

                // When the offset passes its turning point, a new point of opposite sign is
                // picked. Speed is that point divided by a random time, so its sign matches and
                // the motion swings back.
                if (lookAtXOffset.Z > 0 && lookAtXOffset.X >= lookAtXOffset.Y)
                {
                    lookAtXOffset.Y = -MathUtils.random(0.5f * maxShakeX, maxShakeX);
                    lookAtXOffset.Z = lookAtXOffset.Y / MathUtils.random(0.5f * shakeSpeed, shakeSpeed);
                }
                else if (lookAtXOffset.Z < 0 && lookAtXOffset.X <= lookAtXOffset.Y)
                {
                    lookAtXOffset.Y = MathUtils.random(0.5f * maxShakeX, maxShakeX);
                    lookAtXOffset.Z = lookAtXOffset.Y / MathUtils.random(0.5f * shakeSpeed, shakeSpeed);
                }

                if (lookAtYOffset.Z > 0 && lookAtYOffset.X >= lookAtYOffset.Y)
                {
                    lookAtYOffset.Y = -MathUtils.random(0.5f * maxShakeY, maxShakeY);
                    lookAtYOffset.Z = lookAtYOffset.Y / MathUtils.random(0.5f * shakeSpeed, shakeSpeed);
                }
                else if (lookAtYOffset.Z < 0 && lookAtYOffset.X <= lookAtYOffset.Y)
                {
                    lookAtYOffset.Y = MathUtils.random(0.5f * maxShakeY, maxShakeY);
                    lookAtYOffset.Z = lookAtYOffset.Y / MathUtils.random(0.5f * shakeSpeed, shakeSpeed);
                }
            }
            else
            {
                // Once time runs out, each offset shrinks by 0.6 per frame and snaps to zero below
                // 0.05: 0.15, 0.09, 0.054, 0.0324, 0. Shaking ends when both are zero.
                if (Math.abs(lookAtXOffset.X) > 0.05f)
                    lookAtXOffset.X *= 0.6f;
                else
                    lookAtXOffset.X = 0;
                if (Math.abs(lookAtYOffset.X) > 0.05f)
                    lookAtYOffset.X *= 0.6f;
                else
                    lookAtYOffset.X = 0f;
                if (lookAtXOffset.X == 0f && lookAtYOffset.X == 0f)
                    isShaking = false;
            }
        }

        // Only X and Y are offset; the matrix takes Z straight from lookAt.
        actualLookAt.X = lookAt.X + lookAtXOffset.X;
        actualLookAt.Y = lookAt.Y + lookAtYOffset.X;
        updateModelViewMatrix();
    }

    public void setOffsetRateTarget(float rate)
    {
        // For example, a rate of 0.5 gives a target of 0.2256 and a rate of -1 gives -0.4512;
        // update reaches it gradually.
        cameraEyeXTarget = maxEyeXOffset * rate;
    }

    public void setMiddlePosition()
    {
        // Changes neither status nor the matrix; the next update or stay applies it.
        eye.Set(0f, middleEyeY, middleEyeZ);
        lookAt.Set(0f, middleLookAtY, 0);
    }

    public void stay()
    {
        status = Status.Stay;
        movingRate = 0f;
        // The end values come from the Y components that ZoomIn or ZoomOut stored.
        eye.Set(eyeXMove.Y, eyeYMove.Y, eyeZMove.Y);
        lookAt.Set(0f, lookAtYMove.Y, 0);
        updateModelViewMatrix();
    }

    public void ZoomOut()
    {
        status = Status.ZoomOut;
        movingRate = 0f;
        // Every zoom also brings the eye's X back to 0.
        eyeXMove.Set(eye.X, 0f, 0f - eye.X);
        eyeYMove.Set(eye.Y, farEyeY, farEyeY - eye.Y);
        eyeZMove.Set(eye.Z, farEyeZ, farEyeZ - eye.Z);
        lookAtYMove.Set(lookAt.Y, farLookAtY, farLookAtY - lookAt.Y);
        updateModelViewMatrix();
    }

    public void ZoomIn()
    {
        status = Status.ZoomIn;
        movingRate = 0f;
        eyeXMove.Set(eye.X, 0f, 0f - eye.X);
        eyeYMove.Set(eye.Y, middleEyeY, middleEyeY - eye.Y);
        eyeZMove.Set(eye.Z, middleEyeZ, middleEyeZ - eye.Z);
        lookAtYMove.Set(lookAt.Y, middleLookAtY, middleLookAtY - lookAt.Y);
        updateModelViewMatrix();
    }

    @Override
    public void updateModelViewMatrix()
    {
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        GLU.gluLookAt(gl, eye.X, eye.Y, eye.Z,// eye
                actualLookAt.X, actualLookAt.Y, lookAt.Z, // look
                up.X, up.Y, up.Z);// up
        // Billboards are aligned with a look-at Y raised by eye.Z minus lookAt.Z, not with the
        // look-at point used above.
        Sprite3D.alignBillboard(eye.X, eye.Y, eye.Z, actualLookAt.X, actualLookAt.Y + eye.Z - lookAt.Z, lookAt.Z);
    }

    public void shake()
    {
        isShaking = true;
        // Lasts 0.2 s; each axis gets a random sign and a magnitude between half and all of its
        // maximum. Calling again restarts the shake but keeps the current offset.
        shakingTime = 0.2f;
        if (Math.random() < 0.5)
            lookAtXOffset.Y = -MathUtils.random(0.5f * maxShakeX, maxShakeX);
        else
            lookAtXOffset.Y = MathUtils.random(0.5f * maxShakeX, maxShakeX);
        
        if (Math.random() < 0.5)
            lookAtYOffset.Y = -MathUtils.random(0.5f * maxShakeY, maxShakeY);
        else
            lookAtYOffset.Y = MathUtils.random(0.5f * maxShakeY, maxShakeY);
        
        lookAtXOffset.Z = lookAtXOffset.Y / MathUtils.random(0.5f * shakeSpeed, shakeSpeed);
        lookAtYOffset.Z = lookAtYOffset.Y / MathUtils.random(0.5f * shakeSpeed, shakeSpeed);
    }

    public boolean isStaying()
    {
        return status.equals(Status.Stay);
    }

    private void move()
    {
        // Linear interpolation, start plus delta times rate: halfway through a zoom out from the
        // middle, eye Z is 4.5 + 3.02 * 0.5 = 6.01.
        eye.Set(eyeXMove.X + eyeXMove.Z * movingRate, eyeYMove.X + eyeYMove.Z * movingRate,
                eyeZMove.X + eyeZMove.Z * movingRate);
        lookAt.Set(0f, lookAtYMove.X + lookAtYMove.Z * movingRate, 0);
    }
}
