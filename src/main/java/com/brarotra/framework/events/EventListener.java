/*
 * Receives each queued event of a registered type during EventManager.dispatchEvents.
 */
package com.brarotra.framework.events;

public interface EventListener
{
    void HandleEvent(AbstractEvent e);
}
