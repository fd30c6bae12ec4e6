package com.brarotra.framework.events;

/**
 * Something that happened in the game; EventManager hands it to the listeners of its type.
 */
public abstract class AbstractEvent
{
    private final EventType type;

    public AbstractEvent(EventType type)
    {
        this.type = type;
    }

    public EventType getType()
    {
        return type;
    }
}
