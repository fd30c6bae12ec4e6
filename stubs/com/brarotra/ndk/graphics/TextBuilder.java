// Stand-in for the native renderer (com.brarotra.ndk): the glyph grid of a texture that Text3d
// draws its characters from. Nothing is drawn, so nothing of it is kept.
package com.brarotra.ndk.graphics;

public class TextBuilder
{
    public TextBuilder(int textureResId, int glyphWidth, int glyphHeight, int offsetX, int offsetY)
    {
    }

    public void setColumns(int columns)
    {
    }

    public void setTextureResId(int textureResId)
    {
    }
}
