// Stand-in for the native renderer (com.brarotra.ndk): one Texture a drawable; binding draws
// nothing.
package com.brarotra.ndk.graphics;

import java.util.HashMap;
import java.util.Map;

public class TextureManager
{
    private static final TextureManager instance = new TextureManager();

    private final Map<Integer, Texture> textures = new HashMap<Integer, Texture>();

    public static TextureManager getInstance()
    {
        return instance;
    }

    public synchronized Texture getTexture(int resId)
    {
        Texture texture = textures.get(resId);
        if (texture == null)
        {
            texture = new Texture(resId);
            textures.put(resId, texture);
        }
        return texture;
    }

    public void bindTexture(int resId)
    {
    }
}
