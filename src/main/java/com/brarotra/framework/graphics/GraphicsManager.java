/*
 * A singleton that holds the screen size in static fields and a list of visible renderables, and
 * draws them each frame. render copies the list under the lock, so renderables may be added or
 * removed while drawing goes on. It sorts the copy by priority and sets either the camera's
 * perspective or a pixel orthographic projection, but only when the kind of renderable changes.
 * The camera must be set before any renderable that is not a UI is drawn.
 */
package com.brarotra.framework.graphics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.brarotra.framework.ui.UI;

/**
 * Knows the screen size and the camera, and draws the visible renderables each frame: the scene
 * through the camera, the UI in screen pixels with the origin at the top left.
 */
public class GraphicsManager
{
    private static final GraphicsManager instance = new GraphicsManager();

    /**
     * Static, so screenWidth and screenHeight work without the instance; both stay 0 until
     * setScreenSize runs.
     */
    private static float width;
    private static float height;

    private final List<Renderable> renderables = new ArrayList<Renderable>();
    private Camera3D camera;

    public static GraphicsManager getInstance()
    {
        return instance;
    }

    public static void setScreenSize(float screenWidth, float screenHeight)
    {
        width = screenWidth;
        height = screenHeight;
    }

    public static float screenWidth()
    {
        return width;
    }

    /**
     * A fraction of the width: with width 1080, rate 0.5 gives 540.
     */
    public static float screenWidth(float rate)
    {
        return width * rate;
    }

    public static float screenHeight()
    {
        return height;
    }

    public static float screenHeight(float rate)
    {
        return height * rate;
    }

    public Camera3D getCamera()
    {
        return camera;
    }

    public void setCamera(Camera3D camera)
    {
        this.camera = camera;
    }

    public synchronized void add(Renderable renderable)
    {
        if (!renderables.contains(renderable))
            renderables.add(renderable);
    }

    public synchronized void remove(Renderable renderable)
    {
        renderables.remove(renderable);
    }

    /**
     * Returns a copy, so callers can iterate over it or sort it without holding the lock.
     */
    public synchronized List<Renderable> getRenderables()
    {
        return new ArrayList<Renderable>(renderables);
    }

    public void render(GL10 gl, float elapsedTime)
    {
        List<Renderable> list = getRenderables();
        // A stable sort: within a priority, what became visible first is drawn first.
        Collections.sort(list, new Comparator<Renderable>()
        {
            @Override
            public int compare(Renderable a, Renderable b)
            {
                return a.getPriority().compareTo(b.getPriority());
            }
        });

        // Null means no projection has been set yet this frame, so the first renderable always
        // sets one.
        Boolean inScreenPixels = null;
        for (Renderable renderable : list)
        {
            boolean isUI = renderable instanceof UI;
            // The projection is rebuilt only when the kind changes; the sort orders by priority
            // alone, so UI and scene items may alternate and force several switches in one frame.
            if (inScreenPixels == null || inScreenPixels != isUI)
            {
                if (isUI)
                {
                    gl.glMatrixMode(GL10.GL_PROJECTION);
                    gl.glLoadIdentity();
                    // Bottom and top are swapped so y grows downward: y = 0 is the top edge and y
                    // = height is the bottom.
                    gl.glOrthof(0, width, height, 0, -1, 1);
                    gl.glMatrixMode(GL10.GL_MODELVIEW);
                    gl.glLoadIdentity();
                }
                else
                    camera.setProjection(width / height);
                inScreenPixels = isUI;
            }
            renderable.render(gl, elapsedTime);
        }
    }
}
