/*
 * Runs the game loop on the GL thread and takes touches on the UI thread. Both paths read the
 * static manipulator, which changeManipulator swaps. Each frame advances everything by the time
 * since the last frame, then clears and draws. The surface callbacks reset the GL state and the
 * timing, so a recreated surface starts with a zero-length frame.
 */
package com.brarotra.skeeball;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brarotra.framework.Manipulator;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.scenes.SceneManager;
import com.brarotra.framework.touch.TapGesture;
import com.brarotra.skeeball.manipulation.MyCamera;
import com.brarotra.skeeball.manipulation.MyManipulator;

/**
 * The game screen and its renderer. Each frame hands out the events, carries out a scene change,
 * updates the manipulator, the physics and the camera, then draws. Touches go to the tap gesture
 * and to the current manipulator.
 */
public class GLScreenView extends GLSurfaceView implements GLSurfaceView.Renderer
{
    /**
     * Set on each surface creation from the stencil bits that the chosen config actually got.
     */
    public static boolean hasStencil;
    /**
     * Scales only the physics step here; the camera and the manipulator run on real time.
     */
    public static float physicsRate = 1.0f;

    private static Manipulator manipulator;

    private final TapGesture tapGesture = new TapGesture();
    private long lastFrameTime;

    public GLScreenView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // MyManipulator takes this camera when it loads.
        if (GraphicsManager.getInstance().getCamera() == null)
            GraphicsManager.getInstance().setCamera(new MyCamera(45f, 0.1f, 100f));
        // Asks for 8-bit RGBA, a 16-bit depth buffer and an 8-bit stencil buffer; this call must
        // come before setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setRenderer(this);
    }

    /**
     * The old manipulator stops and stops listening; the new one, if any, starts.
     */
    public static void changeManipulator(Manipulator newManipulator)
    {
        if (manipulator != null)
        {
            manipulator.removeListener();
            manipulator.setStopped(true);
        }
        manipulator = newManipulator;
        if (manipulator != null)
        {
            manipulator.addListener();
            manipulator.setStopped(false);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        GraphicsManager.getInstance().getCamera().gl = gl;
        int[] stencilBits = new int[1];
        gl.glGetIntegerv(GL10.GL_STENCIL_BITS, stencilBits, 0);
        hasStencil = stencilBits[0] > 0;
        gl.glEnable(GL10.GL_BLEND);
        // GL_ONE as the source factor expects colours already multiplied by their alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // Zero marks that there is no previous frame, so the first frame on a new surface gets an
        // elapsed time of 0 instead of the whole gap.
        lastFrameTime = 0;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        gl.glViewport(0, 0, width, height);
        GraphicsManager.setScreenSize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        long now = SystemClock.uptimeMillis();
        // Frames at 1000 ms and 1016 ms give 0.016 s.
        float elapsedTime = lastFrameTime == 0 ? 0 : (now - lastFrameTime) / 1000f;
        lastFrameTime = now;

        EventManager.getInstance().dispatchEvents();
        SceneManager.instance.update();
        // Read once, so a change made on the UI thread in mid-frame can't make update and render
        // see different manipulators, or null.
        Manipulator current = manipulator;
        if (current != null)
            current.update(elapsedTime);
        PhysicsManager.instance.update(elapsedTime * physicsRate);
        MyManipulator.camera.update(elapsedTime);

        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_STENCIL_BUFFER_BIT);
        // Enabled on every frame because overlays such as the tutorial turn it off while they
        // draw.
        gl.glEnable(GL10.GL_DEPTH_TEST);
        GraphicsManager.getInstance().render(gl, elapsedTime);
        if (current != null)
            current.render(gl, elapsedTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        tapGesture.onTouchEvent(e);
        Manipulator current = manipulator;
        if (current != null)
            current.onTouchEvent(e);
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }
}
