/*
 * A UI node that draws one atlas sprite centred on its position, then draws its children. Each
 * initiate method picks the atlas entry and derives the size; the width and height variants keep
 * the region's aspect ratio. render first advances the move action, if there is one, so the sprite
 * is drawn where the action placed it this frame.
 */
package com.brarotra.framework.ui;

import javax.microedition.khronos.opengles.GL10;

import com.brarotra.framework.ui.actions.MoveAction;
import com.brarotra.ndk.graphics.OESSprite;

/**
 * A UI node that shows an atlas entry (see OESSprite.setTexId), sized by a width, a height or a
 * rate of screen pixels to atlas pixels. An action may move it.
 */
public class SpriteUI extends RenderCompositableNode
{
    private final OESSprite sprite = new OESSprite();
    private float width;
    private float height;
    private MoveAction action;

    public void initiateByWidth(int atlasId, float width)
    {
        sprite.setTexId(atlasId);
        // The height follows the region's ratio: a 200 by 100 region at width 50 gets height 25.
        setSize(width, width * sprite.getRegionHeight() / sprite.getRegionWidth());
    }

    public void initiateByHeight(int atlasId, float height)
    {
        sprite.setTexId(atlasId);
        setSize(height * sprite.getRegionWidth() / sprite.getRegionHeight(), height);
    }

    public void initiateByPixelRate(int atlasId, float pixelRate)
    {
        sprite.setTexId(atlasId);
        setSize(sprite.getRegionWidth() * pixelRate, sprite.getRegionHeight() * pixelRate);
    }

    private void setSize(float width, float height)
    {
        this.width = width;
        this.height = height;
        sprite.setSize(width, height);
    }

    public float getWidth()
    {
        return width;
    }

    public float getHeight()
    {
        return height;
    }

    public OESSprite getTexture()
    {
        return sprite;
    }

    public void setAction(MoveAction action)
    {
        this.action = action;
    }

    /**
     * setAction must come first; with no action, action.start throws a NullPointerException.
     */
    public void startAction()
    {
        action.start(this);
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        if (action != null)
            action.update(this, elapsedTime);
        // setLeftTop takes the top-left corner, so half the size is subtracted from the centre.
        sprite.setLeftTop(x - 0.5f * width, y - 0.5f * height);
        sprite.drawOES();
        super.render(gl, elapsedTime);
    }
}
