/*
 * Gives a sprite a tap target: hitTest measures a point against the sprite's box, scaled about its
 * centre, and press hands the button to its callback if one is set.
 */
package com.brarotra.framework.ui.buttons;

import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.SpriteUI;

/**
 * A button: an atlas image that takes the hits within its size times the hit-test scale.
 */
public class ScaleButton extends SpriteUI
{
    private float hitTestScale = 1;
    private Callback functionCallback;

    public void setHitTestScale(float hitTestScale)
    {
        this.hitTestScale = hitTestScale;
    }

    public void setFunctionCallback(Callback functionCallback)
    {
        this.functionCallback = functionCallback;
    }

    public boolean hitTest(float x, float y)
    {
        // Doubled offsets are compared with full sizes. With width 40 and scale 2, a tap up to 40
        // units either side of the centre hits, and the edges count as hits.
        return 2 * Math.abs(x - this.x) <= getWidth() * hitTestScale && 2 * Math.abs(y - this.y) <= getHeight() * hitTestScale;
    }

    public void press()
    {
        if (functionCallback != null)
            functionCallback.execute(this);
    }

    public void fadeIn()
    {
    }

    public void fadeOut()
    {
    }
}
