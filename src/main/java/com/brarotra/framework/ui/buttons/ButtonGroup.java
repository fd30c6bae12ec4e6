package com.brarotra.framework.ui.buttons;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.RenderCompositableNode;
import com.brarotra.framework.ui.UI;

/**
 * Buttons that answer one hit: it posts the Button event, then runs the group's triggered
 * callback and the button's own. The group takes no further hit until it fades in again.
 */
public class ButtonGroup extends RenderCompositableNode
{
    private boolean isEnabled = true;
    private Callback triggeredCallback;

    public void setTriggeredCallback(Callback triggeredCallback)
    {
        this.triggeredCallback = triggeredCallback;
    }

    public void fadeIn()
    {
        isEnabled = true;
        for (UI child : getChildren())
            ((ScaleButton)child).fadeIn();
    }

    public void fadeOut()
    {
        isEnabled = false;
        for (UI child : getChildren())
            ((ScaleButton)child).fadeOut();
    }

    public boolean hitTest(float x, float y)
    {
        if (!isEnabled)
            return false;

        for (UI child : getChildren())
        {
            ScaleButton button = (ScaleButton)child;
            if (button.hitTest(x, y))
            {
                isEnabled = false;
                EventManager.getInstance().postEvent(EventType.Button);
                if (triggeredCallback != null)
                    triggeredCallback.execute(button);
                // The callbacks may change the children, so the loop ends here.
                button.press();
                return true;
            }
        }
        return false;
    }
}
