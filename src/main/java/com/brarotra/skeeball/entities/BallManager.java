package com.brarotra.skeeball.entities;

import javax.microedition.khronos.opengles.GL10;

import com.brarotra.framework.Skeleton.AbstractRenderable;
import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.skeeball.GLScreenView;
import com.brarotra.skeeball.events.EjectEvent;
import com.brarotra.skeeball.sounds.SoundManager;

/**
 * The nine balls of a game. Each EjectEvent launches the ball of its index; the ninth posts
 * Captured. The balls move at the physics rate.
 */
public class BallManager extends AbstractRenderable implements EventListener
{
    public static final BallManager instance = new BallManager();

    private final Ball[] balls = new Ball[9];
    private final EventListenerUtil eventListenerUtil = new EventListenerUtil();
    private int preparedCount;

    private BallManager()
    {
        for (int i = 0; i < balls.length; i++)
            balls[i] = new Ball();
        eventListenerUtil.addEventType(EventType.Triggered);
        setPriority(PRIORITY.LOW);
    }

    /**
     * Takes the next ball of the game; false once all nine are taken.
     */
    public synchronized boolean prepareEject()
    {
        if (preparedCount >= balls.length || !balls[preparedCount].couldEject())
            return false;
        preparedCount++;
        return true;
    }

    /**
     * Either way the balls go idle and a new game's nine are ready.
     */
    public synchronized void setActive(boolean isActive)
    {
        for (Ball ball : balls)
            ball.setIdle();
        preparedCount = 0;
        setVisible(isActive);
        if (isActive)
            eventListenerUtil.addListener(this);
        else
            eventListenerUtil.removeListener(this);
    }

    @Override
    public void HandleEvent(AbstractEvent e)
    {
        EjectEvent event = (EjectEvent)e;
        balls[event.ejectIndex].eject(event.vX, event.vZ, event.x, event.ejectIndex);
        SoundManager.instance.eject();
        if (event.ejectIndex == balls.length - 1)
            EventManager.getInstance().postEvent(EventType.Captured);
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        for (Ball ball : balls)
            ball.render(gl, elapsedTime * GLScreenView.physicsRate);
    }
}
