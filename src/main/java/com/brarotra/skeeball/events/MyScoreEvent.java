/*
 * Carries a score as a GotScore event, holding the points, the hole id and the ball id exactly as
 * passed in.
 */
package com.brarotra.skeeball.events;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;

public class MyScoreEvent extends AbstractEvent
{
    public int score;
    public int holeId;
    public int ballId;
    public MyScoreEvent(int score, int holeId, int ballId)
    {
        super(EventType.GotScore);
        this.score = score;
        this.holeId = holeId;
        this.ballId = ballId;
    }
}
