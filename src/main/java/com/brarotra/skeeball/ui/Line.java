/*
 * Draws a thick textured polyline. initiate turns a flat x,y point array into the vertices of a
 * quad strip, and render draws that strip as triangles with the shared line texture, offset by
 * position and tinted by the stored color. The texture and its coordinate buffer are built once in
 * the static block and shared by every instance. initiate must run before render, because render
 * reads the vertex buffer and point count it sets.
 */
package com.brarotra.skeeball.ui;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.math.ArrayVectorUtils;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.utilities.IOUtility;
import com.brarotra.ndk.graphics.Texture;
import com.brarotra.ndk.graphics.TextureManager;
import com.brarotra.skeeball.R;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Line
{
	private static int POLYGON_COUNT = 128;
	private static float thick = GraphicsManager.screenWidth(0.008f);
	private static Texture texture;
	private static FloatBuffer textureRectThinBuffer;

	private float r, g, b, a;
	private int pointCount;
	private FloatBuffer verticeRectsBuffer;
	private Vector2 position = new Vector2();

	static
	{
		texture = TextureManager.getInstance().getTexture(R.drawable.line);
		texture.setGLPara(GL10.GL_LINEAR, GL10.GL_LINEAR, GL10.GL_REPEAT, GL10.GL_CLAMP_TO_EDGE);
		// Two texture coordinates per point for up to POLYGON_COUNT points: u equals the point
		// index, so with GL_REPEAT the texture repeats once per segment, while v spans -0.5 to 1.5
		// and is clamped at its edges.
		float[] textureRectThin = new float[POLYGON_COUNT * 4];
		for (int i = 0; i < POLYGON_COUNT; i++)
		{
			textureRectThin[i * 4 + 0] = i;
			textureRectThin[i * 4 + 1] = -0.5f;
			textureRectThin[i * 4 + 2] = i;
			textureRectThin[i * 4 + 3] = 1.5f;
		}
		textureRectThinBuffer = IOUtility.createFloatBuffer(textureRectThin);
	}

	public void initiate(float[] points)
	{
		// Points arrive as x,y pairs and each point yields two strip vertices, or four floats; for
		// example, 5 pairs give 10 vertices drawn by render.
		pointCount = points.length / 2;
		float[] verticeRects = new float[pointCount * 4];
		ArrayVectorUtils.lineToRectStrip(verticeRects, points, 0, 0, pointCount, thick, true);
		verticeRectsBuffer = IOUtility.createFloatBuffer(verticeRects);
	}

	public void render(GL10 gl)
	{
		gl.glPushMatrix();
		gl.glTranslatef(position.X, position.Y, 0);
		gl.glColor4f(r, g, b, a);

		texture.bindTexture();
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureRectThinBuffer);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, verticeRectsBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 2 * pointCount);

		gl.glPopMatrix();
	}

	public void setPosition(float x, float y)
	{
		position.set(x, y);
	}

	public void setColor(float r, float g, float b, float a)
	{
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
