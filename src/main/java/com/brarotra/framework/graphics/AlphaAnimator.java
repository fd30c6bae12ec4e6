package com.brarotra.framework.graphics;

/**
 * A pulsing value: every changeTime seconds it moves by one step between its bounds. At a bound
 * it turns back when folding, or starts again from the other bound; without loop it stops there.
 */
public class AlphaAnimator
{
    private boolean fold;
    private boolean loop;
    private float changeTime;
    private float maxScale;
    private float minScale;
    private float step;
    private float currentScale;
    private float direction = 1;
    private float time;
    private boolean stopped;

    public void setFold(boolean fold)
    {
        this.fold = fold;
    }

    public void setLoop(boolean loop)
    {
        this.loop = loop;
    }

    public void setChangeTime(float changeTime)
    {
        this.changeTime = changeTime;
    }

    public void setScaleInfo(float maxScale, float minScale, float step)
    {
        this.maxScale = maxScale;
        this.minScale = minScale;
        this.step = step;
    }

    public void setCurrentScale(float currentScale)
    {
        this.currentScale = currentScale;
    }

    public float getCurrentScale()
    {
        return currentScale;
    }

    public void update(float elapsedTime)
    {
        time += elapsedTime;
        while (!stopped && time >= changeTime)
        {
            time -= changeTime;
            currentScale += direction * step;
            if (currentScale >= maxScale || currentScale <= minScale)
            {
                float bound = direction > 0 ? maxScale : minScale;
                stopped = !loop;
                if (fold)
                {
                    currentScale = bound;
                    direction = -direction;
                }
                else
                    currentScale = stopped ? bound : maxScale + minScale - bound;
            }
        }
    }
}
