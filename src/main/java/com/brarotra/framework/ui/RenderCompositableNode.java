package com.brarotra.framework.ui;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A UI node that draws its children, moved to its own position. A child may be added while the
 * children are drawn (an action's callback does so); it is drawn in the same pass.
 */
public class RenderCompositableNode extends UI
{
    private final List<UI> children = new ArrayList<UI>();

    public void addChild(UI child)
    {
        if (!children.contains(child))
            children.add(child);
    }

    public void clearChildren()
    {
        children.clear();
    }

    public List<UI> getChildren()
    {
        return children;
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        gl.glPushMatrix();
        gl.glTranslatef(x, y, 0);
        for (int i = 0; i < children.size(); i++)
            children.get(i).render(gl, elapsedTime);
        gl.glPopMatrix();
    }
}
