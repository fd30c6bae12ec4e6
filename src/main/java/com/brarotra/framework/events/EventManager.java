package com.brarotra.framework.events;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Queues the events posted from any thread and hands them out on the next frame, so listeners may
 * add and remove themselves, and post new events, while they handle one.
 */
public class EventManager
{
    private static final EventManager instance = new EventManager();

    private final Map<EventType, List<EventListener>> listeners = new EnumMap<EventType, List<EventListener>>(EventType.class);
    private List<AbstractEvent> queue = new ArrayList<AbstractEvent>();

    public static EventManager getInstance()
    {
        return instance;
    }

    public synchronized void addListener(EventType type, EventListener listener)
    {
        List<EventListener> list = listeners.get(type);
        if (list == null)
        {
            list = new ArrayList<EventListener>();
            listeners.put(type, list);
        }
        if (!list.contains(listener))
            list.add(listener);
    }

    public synchronized void removeListener(EventType type, EventListener listener)
    {
        List<EventListener> list = listeners.get(type);
        if (list != null)
            list.remove(listener);
    }

    public synchronized void postEvent(AbstractEvent e)
    {
        queue.add(e);
    }

    public void postEvent(EventType type)
    {
        postEvent(new AbstractEvent(type)
        {
        });
    }

    /**
     * Called once a frame. Events posted while these are handled wait for the next call.
     */
    public void dispatchEvents()
    {
        List<AbstractEvent> events;
        synchronized (this)
        {
            events = queue;
            queue = new ArrayList<AbstractEvent>();
        }

        for (AbstractEvent e : events)
        {
            EventListener[] targets;
            synchronized (this)
            {
                List<EventListener> list = listeners.get(e.getType());
                if (list == null)
                    continue;
                targets = list.toArray(new EventListener[list.size()]);
            }
            for (EventListener listener : targets)
                listener.HandleEvent(e);
        }
    }
}
