/*
 * A renderable with a settable draw priority, LOW by default, whose visibility is nothing but its
 * presence in the GraphicsManager list.
 */
package com.brarotra.framework.Skeleton;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;

/**
 * A renderable that GraphicsManager draws each frame while it is visible.
 */
public abstract class AbstractRenderable implements Renderable
{
    private PRIORITY priority = PRIORITY.LOW;

    public void setPriority(PRIORITY priority)
    {
        this.priority = priority;
    }

    @Override
    public PRIORITY getPriority()
    {
        return priority;
    }

    /**
     * Showing twice adds it once, because GraphicsManager.add skips duplicates; hiding leaves it
     * out of the next frame's snapshot.
     */
    public void setVisible(boolean isVisible)
    {
        if (isVisible)
            GraphicsManager.getInstance().add(this);
        else
            GraphicsManager.getInstance().remove(this);
    }
}
