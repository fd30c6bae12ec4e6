package com.brarotra.skeeball.ui;

import javax.microedition.khronos.opengles.GL10;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.ui.SpriteUI;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.ndk.graphics.Text3d;
import com.brarotra.skeeball.R;
import com.brarotra.skeeball.entities.Board;

/**
 * The game-over board: its image with the final score written on it in the scoreboard's digits.
 * Its children, such as the new-record badge, are placed relative to its centre.
 */
public class StaticsBoard extends SpriteUI
{
    public static final StaticsBoard instance = new StaticsBoard();

    private final Text3d scoreText = new Text3d(4, ':');

    private StaticsBoard()
    {
        initiateByWidth(R.array.altas6_board, GraphicsManager.screenWidth(0.8f));
        scoreText.initiate(Board.textBuilder, 0.12f * getWidth(), 0.2f * getHeight());
        scoreText.move(-0.24f * getWidth(), 0.15f * getHeight(), 0);
    }

    public void addScore(int score)
    {
        scoreText.setText(Integer.toString(score));
    }

    public String getScoreText()
    {
        return scoreText.getText();
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        super.render(gl, elapsedTime);
        gl.glPushMatrix();
        gl.glTranslatef(x, y, 0);
        scoreText.render(elapsedTime);
        Sprite.flush(true);
        gl.glPopMatrix();
    }
}
