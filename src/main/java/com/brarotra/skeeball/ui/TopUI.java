/*
 * Holds the running game's tallies and writes them to the Board's three texts after each change.
 * start resets the tallies and clears the game-over board; addScore and addBonus feed them during
 * play, and gameOver shows the board. render counts down and draws the bonus flower before its
 * children. While started, each single tap is hit-tested against the game-over UI only.
 */
package com.brarotra.skeeball.ui;

import javax.microedition.khronos.opengles.GL10;

import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.TapEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.ui.RenderCompositableNode;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.ndk.graphics.Sprite3D;
import com.brarotra.skeeball.R;
import com.brarotra.skeeball.entities.Board;
import com.brarotra.skeeball.sounds.SoundManager;

/**
 * The playing screen's overlay. It keeps the game's balls left, bonus and score on the
 * scoreboard, flowers at a bonus hole, and owns the game-over board, which takes the taps.
 */
public class TopUI extends RenderCompositableNode implements EventListener
{
    /**
     * Fixed when the class first loads, from the screen size known at that time.
     */
    public static final float buttonHeight = GraphicsManager.screenHeight(0.08f);
    /**
     * The button images are four times as wide as they are high.
     */
    public static final float buttonWidth = 4 * buttonHeight;

    /**
     * Declared after the button sizes, so they are already set when the constructor runs.
     */
    public static final TopUI instance = new TopUI();

    private static final int ballCount = 9;
    private static final int bonusScore = 10;
    private static final float flowerTime = 1.0f;

    private final GameOverUI gameOverUI = new GameOverUI();
    private final EventListenerUtil eventListenerUtil = new EventListenerUtil();
    private final Sprite3D flower = new Sprite3D();
    /**
     * Seconds the flower still shows; render subtracts each frame's time until it reaches 0.
     */
    private float flowerTimeLeft;

    private int ballsLeft;
    private int bonus;
    private int score;

    private TopUI()
    {
        flower.setTexId(R.array.altas1_light);
        flower.setSize(0.5f, 0.5f);
        flower.setColor(1, 0.5f, 0.8f, 1);
        addChild(gameOverUI);
        setPriority(Renderable.PRIORITY.HIGH);
        eventListenerUtil.addEventType(EventType.SingleTap);
    }

    /**
     * A fresh game: nine balls, no bonus, no score, no game-over board.
     */
    public void start()
    {
        ballsLeft = ballCount;
        bonus = 0;
        score = 0;
        flowerTimeLeft = 0;
        showBoard();
        // Empties the game-over UI of what the last game put there.
        gameOverUI.clearChildren();
        eventListenerUtil.addListener(this);
        setVisible(true);
    }

    public void finish()
    {
        eventListenerUtil.removeListener(this);
        setVisible(false);
    }

    /**
     * One ball has ended, scoring this much (0 for a miss).
     */
    public void addScore(int ballScore)
    {
        score += ballScore;
        // Every ball that ends counts down, whether it scored or missed.
        ballsLeft--;
        showBoard();
    }

    public void addBonus()
    {
        // Each bonus adds 10, kept apart from the score.
        bonus += bonusScore;
        showBoard();
        SoundManager.instance.bonusScore();
    }

    public void flowering(float x, float y, float z)
    {
        flower.setPosition(x, y, z);
        // A second call moves the flower and restarts its one second.
        flowerTimeLeft = flowerTime;
    }

    public int getFinalRecord()
    {
        // A score of 250 with one bonus gives 260.
        return score + bonus;
    }

    public void gameOver(EventType eventType, boolean newRecord)
    {
        gameOverUI.fadeIn(eventType, newRecord);
    }

    private void showBoard()
    {
        Board.ballsLeftText.setText(Integer.toString(ballsLeft));
        Board.bonusText.setText(Integer.toString(bonus));
        Board.scoreText.setText(Integer.toString(score));
    }

    @Override
    public void render(GL10 gl, float elapsedTime)
    {
        // Drawn before the children, so the game-over board covers it. At 60 frames a second it
        // shows for about 60 frames.
        if (flowerTimeLeft > 0)
        {
            flowerTimeLeft -= elapsedTime;
            flower.updateVertices();
            flower.render(elapsedTime);
            Sprite.flush(false);
        }
        super.render(gl, elapsedTime);
    }

    @Override
    public void HandleEvent(AbstractEvent e)
    {
        TapEvent te = (TapEvent)e;
        // Only the game-over UI answers taps; nothing else here is hit-tested.
        gameOverUI.hitTest(te.getX(), te.getY());
    }
}
