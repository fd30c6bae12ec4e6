/*
 * Loads a perspective camera into OpenGL ES. setProjection rebuilds the projection matrix from the
 * fixed field of view, the given aspect and the clip planes, then resets the modelview to the
 * look-at view, leaving GL in modelview mode. gl must be set before either method runs. A change
 * to eye, lookAt or up takes effect only at the next updateModelViewMatrix or setProjection.
 */
package com.brarotra.framework.graphics;

import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLU;

import com.brarotra.framework.math.Vector3;

/**
 * A perspective camera looking from eye at lookAt. gl is set when the GL surface is created.
 */
public class Camera3D
{
    public final Vector3 eye = new Vector3();
    public final Vector3 lookAt = new Vector3();
    public final Vector3 up = new Vector3();
    public GL10 gl;

    private final float fovyDegree;
    private final float zNear;
    private final float zFar;

    public Camera3D(float fovyDegree, float zNear, float zFar)
    {
        this.fovyDegree = fovyDegree;
        this.zNear = zNear;
        this.zFar = zFar;
        up.Set(0, 1, 0);
    }

    public void setProjection(float aspect)
    {
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, fovyDegree, aspect, zNear, zFar);
        updateModelViewMatrix();
    }

    public void updateModelViewMatrix()
    {
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        GLU.gluLookAt(gl, eye.X, eye.Y, eye.Z, lookAt.X, lookAt.Y, lookAt.Z, up.X, up.Y, up.Z);
    }
}
