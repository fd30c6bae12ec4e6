// Stand-in for the native renderer (com.brarotra.ndk): a sprite. It keeps its atlas entry, size
// and colour; flush would draw the sprites rendered since the last one, and draws nothing.
package com.brarotra.ndk.graphics;

import android.content.res.TypedArray;

import com.brarotra.framework.ui.UIUtility;

public class Sprite
{
    private Texture texture;
    private int regionWidth;
    private int regionHeight;
    protected float width;
    protected float height;
    protected final float[] color = { 1, 1, 1, 1 };

    /**
     * Reads an atlas entry: an array of the image, then the region's x, y, width and height.
     */
    public void setTexId(int atlasId)
    {
        TypedArray entry = UIUtility.getResources().obtainTypedArray(atlasId);
        texture = TextureManager.getInstance().getTexture(entry.getResourceId(0, 0));
        regionWidth = entry.getInt(3, 0);
        regionHeight = entry.getInt(4, 0);
        entry.recycle();
    }

    public Texture getTexture()
    {
        return texture;
    }

    public int getRegionWidth()
    {
        return regionWidth;
    }

    public int getRegionHeight()
    {
        return regionHeight;
    }

    public void setSize(float width, float height)
    {
        this.width = width;
        this.height = height;
    }

    public void setColor(float r, float g, float b, float a)
    {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
    }

    public static void flush(boolean depthTest)
    {
    }
}
