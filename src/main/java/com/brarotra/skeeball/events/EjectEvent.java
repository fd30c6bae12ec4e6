/*
 * Carries an eject as a Triggered event: two velocity components, a starting x position and an
 * eject index, stored exactly as passed in.
 */
package com.brarotra.skeeball.events;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;

public class EjectEvent extends AbstractEvent
{
    public float vX;
    public float vZ;
    public float x;
    public int ejectIndex;

    public EjectEvent(float vX, float vZ, float x, int ejectIndex)
    {
        super(EventType.Triggered);
        this.vX = vX;
        this.vZ = vZ;
        this.x = x;
        this.ejectIndex = ejectIndex;
    }
}
