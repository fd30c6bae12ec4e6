package com.brarotra.framework.ui.buttons;

import com.brarotra.framework.ui.actions.MoveAction;

/**
 * A button that slides from its start to its stay point when it fades in, and from there to its
 * end point (its start point when none is given) when it fades out.
 */
public class MovingButton extends ScaleButton
{
    private final MoveAction moveInAction = new MoveAction();
    private final MoveAction moveOutAction = new MoveAction();

    public void setMovingInfo(float startX, float startY, float stayX, float stayY)
    {
        setMovingInfo(startX, startY, stayX, stayY, startX, startY);
    }

    public void setMovingInfo(float startX, float startY, float stayX, float stayY, float endX, float endY)
    {
        moveInAction.setStart(startX, startY);
        moveInAction.setEnd(stayX, stayY);
        moveOutAction.setStart(stayX, stayY);
        moveOutAction.setEnd(endX, endY);
        setPosition(startX, startY);
    }

    public void setMovingTime(float time)
    {
        moveInAction.setWholeActionTime(time);
        moveOutAction.setWholeActionTime(time);
    }

    @Override
    public void fadeIn()
    {
        setAction(moveInAction);
        startAction();
    }

    @Override
    public void fadeOut()
    {
        setAction(moveOutAction);
        startAction();
    }
}
