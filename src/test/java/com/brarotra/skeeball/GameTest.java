/*
 * Drives whole games through a Phone helper under Robolectric, checking the scoreboard texts,
 * sounds, slow motion, records and scene changes. Each test starts at the menu with a listener
 * that counts Triggered events as launches. play sets the mode and taps into a game. Some tests
 * swipe and let time run, while others post score events straight to the queue and step one frame.
 */
package com.brarotra.skeeball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.scenes.SceneManager;
import com.brarotra.ndk.graphics.Sprite3D;
import com.brarotra.skeeball.entities.Ball;
import com.brarotra.skeeball.entities.Board;
import com.brarotra.skeeball.events.MyScoreEvent;
import com.brarotra.skeeball.game.GameManager;
import com.brarotra.skeeball.manipulation.MyManipulator;
import com.brarotra.skeeball.scenes.PlayingScene;
import com.brarotra.skeeball.scores.ScoreManager;
import com.brarotra.skeeball.sounds.SoundManager;
import com.brarotra.skeeball.ui.StaticsBoard;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
    private Phone phone;
    /**
     * Counts Triggered events, one per launched ball.
     */
    private int ejects;

    @Before
    public void startAGame()
    {
        phone = new Phone();
        phone.toMenu();
        EventManager.getInstance().addListener(EventType.Triggered, new EventListener()
        {
            @Override
            public void HandleEvent(AbstractEvent e)
            {
                ejects++;
            }
        });
    }

    private void play(GameManager.Mode mode)
    {
        GameManager.instance.setMode(mode);
        // A tap at this point starts a game, after which the board reads 9, 0, 0.
        phone.tap(160, 209);
        phone.run(1.5f);
    }

    private static void assertBoard(String ballsLeft, String bonus, String score)
    {
        assertEquals(ballsLeft, Board.ballsLeftText.getText());
        assertEquals(bonus, Board.bonusText.getText());
        assertEquals(score, Board.scoreText.getText());
    }

    private static boolean played(int resId)
    {
        return shadowOf(SoundManager.instance.getSoundPool()).wasResourcePlayed(resId);
    }

    @Test
    public void nineBallsScoreTheirRingsThenTheBoardKeepsTheRecordAndRestarts()
    {
        play(GameManager.Mode.Classic);
        assertBoard("9", "0", "0");

        // Shorter swipes go further: each ball adds 10 more than the one before, so the totals run
        // 10, 30, 60, 100, 150.
        int[] swipeMs = { 102, 84, 72, 60, 54 };
        for (int i = 0; i < swipeMs.length; i++)
        {
            phone.swipe(160, 400, 160, 184, swipeMs[i]);
            phone.run(3);
            assertEquals(Integer.toString(new int[] { 10, 30, 60, 100, 150 }[i]), Board.scoreText.getText());
        }
        // A fast swipe angled to the right adds 100, taking the total to 250.
        phone.swipe(160, 400, 214, 184, 36);
        phone.run(3);
        assertEquals("250", Board.scoreText.getText());
        // A slow swipe scores nothing: seven balls have ended, two are left and the score is
        // unchanged.
        phone.swipe(160, 400, 160, 184, 120);
        phone.run(3);
        assertBoard("2", "0", "250");
        for (int resId : new int[] { R.raw.wash, R.raw.eject, R.raw.bump, R.raw.lowscore, R.raw.middlescore, R.raw.highscore,
                R.raw.noscore })
            assertTrue(played(resId));

        // The eighth and ninth balls add 10 each for a total of 270. During the last one physics
        // runs at half rate and the slowmotion sound plays, then the rate returns to 1.
        phone.swipe(160, 400, 160, 184, 102);
        phone.run(3);
        phone.swipe(160, 400, 160, 184, 102);
        phone.run(0.1f);
        assertEquals(0.5f, GLScreenView.physicsRate, 0);
        assertTrue(played(R.raw.slowmotion));
        phone.run(5);
        assertEquals(1f, GLScreenView.physicsRate, 0);

        assertBoard("0", "0", "270");
        assertTrue(Phone.gameOverShown());
        assertEquals("270", StaticsBoard.instance.getScoreText());
        // The one child is the new-record badge, since 270 set a record.
        assertEquals(1, StaticsBoard.instance.getChildren().size());
        assertTrue(played(R.raw.ending));
        assertEquals(9, ejects);

        // Destroying the activity and building a new one reloads the records from file, which
        // shows that the 270 was saved.
        phone.controller.pause().stop().destroy();
        phone = new Phone();
        assertEquals(270, ScoreManager.instance.getRecord(GameManager.Mode.Classic.ordinal()));

        // Tapping the game-over board starts a new game at once.
        phone.tap(160, 399);
        assertEquals("PlayingScene", phone.scene());
        assertBoard("9", "0", "0");
        assertFalse(Phone.gameOverShown());
    }

    @Test
    public void tapsSlowShortDownwardAndDebouncedSwipesLaunchNothing()
    {
        play(GameManager.Mode.Adventure);
        // A tap, a 600 ms swipe, a downward swipe and a 20-pixel swipe each launch nothing.
        phone.tap(160, 300);
        phone.run(0.5f);
        phone.swipe(160, 400, 160, 200, 600);
        phone.run(0.5f);
        phone.swipe(160, 200, 160, 400, 66);
        phone.run(0.5f);
        phone.swipe(160, 400, 160, 380, 6);
        phone.run(0.5f);
        assertEquals(0, ejects);

        phone.swipe(160, 400, 160, 184, 102);
        // A second swipe right after the first is ignored, so only one ball launches. That ball
        // has not ended yet, so nine remain on the board.
        phone.swipe(160, 400, 160, 184, 102);
        phone.run(0.5f);
        assertEquals(1, ejects);
        assertEquals("9", Board.ballsLeftText.getText());
    }

    /**
     * The hole that the bonus light stands over.
     */
    private static int litHole()
    {
        Sprite3D light = MyManipulator.bonusLightSprite;
        // The light sits 0.4 above and 0.3 along z from its hole's centre, and the floats are
        // compared exactly.
        for (Ball.HoleInfo hole : Ball.holes)
            if (hole.centerX == light.getX() && hole.centerY + 0.4f == light.getY() && hole.centerZ + 0.3f == light.getZ())
                return hole.id;
        return -1;
    }

    private void score(int holeId, int ballId)
    {
        // Skips the physics: the score event goes straight to the queue and one frame dispatches
        // it.
        EventManager.getInstance().postEvent(new MyScoreEvent(Ball.holes[holeId].score, holeId, ballId));
        phone.frame();
    }

    @Test
    public void aBallInTheLitHoleAddsABonusInAdventureOnly()
    {
        play(GameManager.Mode.Adventure);
        score(2, 0);
        int lit = litHole();
        // The lit hole is expected at index 2 or above.
        assertTrue(lit >= 2);
        score(lit, 1);
        assertEquals("10", Board.bonusText.getText());
        assertTrue(played(R.raw.bonus));

        GameManager.instance.setMode(GameManager.Mode.Classic);
        SceneManager.instance.changeScene(PlayingScene.instance);
        phone.frame();
        score(2, 0);
        // Every hole from 2 up is scored, so a lit hole would be hit, yet the bonus stays 0.
        for (int hole = 2; hole < Ball.holes.length; hole++)
            score(hole, hole);
        assertEquals("0", Board.bonusText.getText());
    }

    @Test
    public void aScoreThatDoesNotBeatTheRecordLeavesItAndShowsNoBadge()
    {
        play(GameManager.Mode.Adventure);
        // Forces the record to 500; an equal score then returns false.
        assertTrue(ScoreManager.instance.updateRecord(GameManager.Mode.Adventure.ordinal(), 500));
        assertFalse(ScoreManager.instance.updateRecord(GameManager.Mode.Adventure.ordinal(), 500));
        // Hole 4 scores 50, below the record.
        score(4, 0);
        EventManager.getInstance().postEvent(EventType.LevelFinished);
        phone.run(1);

        assertTrue(Phone.gameOverShown());
        assertEquals("50", StaticsBoard.instance.getScoreText());
        assertTrue(StaticsBoard.instance.getChildren().isEmpty());
        assertEquals(500, ScoreManager.instance.getRecord(GameManager.Mode.Adventure.ordinal()));

        // A tap on the game-over board goes to the main menu this time.
        phone.tap(160, 353);
        assertEquals("MainMenuScene", phone.scene());
        assertTrue(played(R.raw.machine));
    }
}
