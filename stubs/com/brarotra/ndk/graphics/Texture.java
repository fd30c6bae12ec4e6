// Stand-in for the native renderer (com.brarotra.ndk): a texture. It reads its image's size from
// the resources and uploads nothing.
package com.brarotra.ndk.graphics;

import android.graphics.BitmapFactory;

import com.brarotra.framework.ui.UIUtility;

public class Texture
{
    private final int resId;
    private final int altasWidth;
    private final int altasHeight;

    public Texture(int resId)
    {
        this.resId = resId;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(UIUtility.getResources(), resId, options);
        altasWidth = options.outWidth;
        altasHeight = options.outHeight;
    }

    public int getAltasWidth()
    {
        return altasWidth;
    }

    public int getAltasHeight()
    {
        return altasHeight;
    }

    public void setGLPara(float minFilter, float magFilter, float wrapS, float wrapT)
    {
    }

    public void bindTexture()
    {
        TextureManager.getInstance().bindTexture(resId);
    }
}
