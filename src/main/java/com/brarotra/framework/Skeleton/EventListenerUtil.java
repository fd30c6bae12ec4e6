package com.brarotra.framework.Skeleton;

import java.util.ArrayList;
import java.util.List;

import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;

/**
 * Holds the event types that a listener wants, and registers it for all of them at once.
 */
public class EventListenerUtil
{
    private final List<EventType> types = new ArrayList<EventType>();

    public void addEventType(EventType type)
    {
        if (!types.contains(type))
            types.add(type);
    }

    public void addListener(EventListener listener)
    {
        for (EventType type : types)
            EventManager.getInstance().addListener(type, listener);
    }

    public void removeListener(EventListener listener)
    {
        for (EventType type : types)
            EventManager.getInstance().removeListener(type, listener);
    }
}
