/*
 * A singleton renderable for the scoreboard. Its static block lays out the balls-left, bonus and
 * score counters on a shared TextBuilder at the same 0.8 scale as the scenery. render draws the
 * counters, flushes sprites and then draws the board mesh owned by GroundItem, whose texture
 * GroundItem.selectTexture swaps.
 */
package com.brarotra.skeeball.entities;

import com.brarotra.framework.Skeleton.AbstractRenderable;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.ndk.graphics.Text3d;
import com.brarotra.ndk.graphics.TextBuilder;
import com.brarotra.skeeball.R;

import javax.microedition.khronos.opengles.GL10;

public class Board extends AbstractRenderable
{
    /**
     * Shared glyph source; GroundItem.selectTexture gives it the same texture as the current
     * board.
     */
    static public final TextBuilder textBuilder = new TextBuilder(R.drawable.board, 32, 38, 0, -96);
    /**
     * Two characters each for balls left and bonus, and four for the score.
     */
    static public final Text3d ballsLeftText = new Text3d(2, ':');
    static public final Text3d bonusText = new Text3d(2, ':');
    static public final Text3d scoreText = new Text3d(4, ':');

    static
    {
        // Matches the scale of the GroundItem meshes so the text lines up with the board geometry.
        final float g_groundSize = 0.8f;

        textBuilder.setColumns(8);
        final float fontWidth = 0.31f * g_groundSize;
        final float fontHeight = 0.452f * g_groundSize; 
        final float fontWidthBig = 0.35f * g_groundSize;
        final float fontHeightBig = 0.494f * g_groundSize;

        ballsLeftText.initiate(textBuilder, fontWidth, fontHeight);
        bonusText.initiate(textBuilder, fontWidth, fontHeight);
        scoreText.initiate(textBuilder, fontWidthBig, fontHeightBig);

        ballsLeftText.move(-1.557f * g_groundSize, 4.633f * g_groundSize, -1.766f * g_groundSize);
        bonusText.move(0.895f * g_groundSize, 4.632f * g_groundSize, -1.766f * g_groundSize);
        scoreText.move(-0.753f * g_groundSize, 5.029f * g_groundSize, -1.766f * g_groundSize);
    }

    final static public Board instance = new Board();

    private Board()
    {
        // Low render priority, the same as GroundItem.
        setPriority(Renderable.PRIORITY.LOW);
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        ballsLeftText.render(elapsedTime);
        bonusText.render(elapsedTime);
        scoreText.render(elapsedTime);
        Sprite.flush(true);

        GroundItem.boardMesh.bindTexture();
        GroundItem.boardMesh.render();
    }
}
