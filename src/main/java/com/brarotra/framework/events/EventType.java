/*
 * The kinds of event; each one keys the EnumMaps of listeners and sounds.
 */
package com.brarotra.framework.events;

public enum EventType
{
    Triggered,
    GotScore,
    Customise,
    SingleTap,
    Restart,
    LevelFinished,
    Captured,
    Button,
}
