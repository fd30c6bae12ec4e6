// Stand-in for the native renderer (com.brarotra.ndk): a line of text in the 3D scene, at most
// length characters. It keeps its text; rendering draws nothing.
package com.brarotra.ndk.graphics;

public class Text3d
{
    private final int length;
    private String text = "";

    public Text3d(int length, char blank)
    {
        this.length = length;
    }

    public void initiate(TextBuilder textBuilder, float fontWidth, float fontHeight)
    {
    }

    public void move(float x, float y, float z)
    {
    }

    public void setText(String text)
    {
        this.text = text.length() > length ? text.substring(text.length() - length) : text;
    }

    public String getText()
    {
        return text;
    }

    public void render(float elapsedTime)
    {
    }
}
