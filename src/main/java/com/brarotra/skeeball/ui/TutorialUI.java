/*
 * Draws a fixed help overlay: first the blurred scene, then the picture and the back button as
 * children, then the swipe path on top. Taps reach only the back button's group, and only between
 * start and finish.
 */
package com.brarotra.skeeball.ui;

import javax.microedition.khronos.opengles.GL10;

import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.TapEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.ui.RenderCompositableNode;
import com.brarotra.framework.ui.SpriteUI;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.skeeball.R;

/**
 * Help screen: how to play, in a picture and the path of a swipe drawn up the screen, and a back
 * button.
 */
public class TutorialUI extends RenderCompositableNode implements EventListener
{
    private SpriteUI picture = new SpriteUI();
    private Line swipeLine = new Line();
    private ButtonGroup buttonGroup = new ButtonGroup();
    private BackButton backButton = new BackButton();

    private EventListenerUtil eventListenerUtil = new EventListenerUtil();

    public TutorialUI()
    {
        picture.initiateByWidth(R.array.altas9_tutorial, GraphicsManager.screenWidth(0.8f));
        picture.setPosition(GraphicsManager.screenWidth(0.5f), GraphicsManager.screenHeight(0.3f));
        addChild(picture);

        float x = GraphicsManager.screenWidth(0.5f);
        // Three points rising from 85% to 55% of the height and bending slightly right at the end,
        // the path of an upward swipe.
        swipeLine.initiate(new float[] { x, GraphicsManager.screenHeight(0.85f), x, GraphicsManager.screenHeight(0.7f),
                x + GraphicsManager.screenWidth(0.02f), GraphicsManager.screenHeight(0.55f) });
        swipeLine.setColor(1, 1, 1, 1);

        buttonGroup.addChild(backButton);
        addChild(buttonGroup);

        setPriority(Renderable.PRIORITY.HIGH);
        eventListenerUtil.addEventType(EventType.SingleTap);
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        // Depth test is off so the overlay draws over the scene whatever its depth; GLScreenView
        // turns it back on at the next frame.
        gl.glDisable(GL10.GL_DEPTH_TEST);
        // Blur first, then the children, then the line, so the line stays on top.
        MainMenuUI.blurScreen(gl);
        super.render(gl, elapsedTime);
        swipeLine.render(gl);
    }

    @Override
    public void HandleEvent(AbstractEvent e)
    {
        // The cast holds because only SingleTap is registered.
        TapEvent te = (TapEvent)e;
        buttonGroup.hitTest(te.getX(), te.getY());
    }

    public void start()
    {
        eventListenerUtil.addListener(this);
        setVisible(true);
    }

    public void finish()
    {
        eventListenerUtil.removeListener(this);
        setVisible(false);
    }
}
