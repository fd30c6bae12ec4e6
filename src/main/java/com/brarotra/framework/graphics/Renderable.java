package com.brarotra.framework.graphics;

import javax.microedition.khronos.opengles.GL10;

public interface Renderable
{
    /**
     * LOW is drawn first, HIGH on top of it.
     */
    enum PRIORITY
    {
        LOW, HIGH,
    }

    PRIORITY getPriority();

    void render(GL10 gl, float elapsedTime);
}
