// Stand-in for the native renderer (com.brarotra.ndk): a textured mesh. It keeps its texture;
// the mesh file is not read and rendering draws nothing.
package com.brarotra.ndk.mesh;

import com.brarotra.ndk.graphics.TextureManager;

public class Mesh
{
    private int textureResId;

    public void initiate(int meshResId, int textureResId, float size)
    {
        this.textureResId = textureResId;
    }

    public void setTextureResId(int textureResId)
    {
        this.textureResId = textureResId;
    }

    public int getTextureResId()
    {
        return textureResId;
    }

    public void bindTexture()
    {
        TextureManager.getInstance().bindTexture(textureResId);
    }

    public void render()
    {
    }
}
