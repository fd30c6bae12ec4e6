// Stand-in for the native renderer (com.brarotra.ndk): a sprite drawn in screen pixels. It keeps
// its place and mapping; drawOES draws nothing.
package com.brarotra.ndk.graphics;

public class OESSprite extends Sprite
{
    public static final int Normal = 0;
    public static final int InverseX = 1;

    private int mappingType = Normal;
    private float left;
    private float top;

    public void setMappingType(int mappingType)
    {
        this.mappingType = mappingType;
    }

    public void setLeftTop(float left, float top)
    {
        this.left = left;
        this.top = top;
    }

    public void drawOES()
    {
    }
}
