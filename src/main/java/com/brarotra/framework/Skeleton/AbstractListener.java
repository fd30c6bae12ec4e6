/*
 * Lets a listener collect the event types it wants with addEventType, then register or unregister
 * itself for all of them in one call through its own EventListenerUtil.
 */
package com.brarotra.framework.Skeleton;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;

/**
 * A listener that registers itself for its own event types.
 */
public abstract class AbstractListener implements EventListener
{
    private final EventListenerUtil eventListenerUtil = new EventListenerUtil();

    public void addEventType(EventType type)
    {
        eventListenerUtil.addEventType(type);
    }

    /**
     * Registers only the types added so far; a type added later is not registered until this runs
     * again.
     */
    public void addListener()
    {
        eventListenerUtil.addListener(this);
    }

    public void removeListener()
    {
        eventListenerUtil.removeListener(this);
    }
}
