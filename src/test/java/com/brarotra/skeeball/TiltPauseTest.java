/*
 * Plays Classic games on a Phone to check tilt and pause. Each roll is the same swipe into the 20
 * ring, followed by settled tilt readings. Scores are compared as the board's running total text.
 */
package com.brarotra.skeeball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.brarotra.skeeball.entities.Board;
import com.brarotra.skeeball.game.GameManager;
import com.brarotra.skeeball.manipulation.MyManipulator;

@RunWith(RobolectricTestRunner.class)
public class TiltPauseTest
{
    private Phone phone;

    @Before
    public void startAGame()
    {
        phone = new Phone();
        phone.toMenu();
        // Classic is set because the game singleton may still hold another mode from an earlier
        // test.
        GameManager.instance.setMode(GameManager.Mode.Classic);
        phone.tap(160, 209);
        phone.run(1.5f);
    }

    /**
     * A swipe into the 20 ring, with the phone tilted this much while the ball runs.
     */
    private String rollTilted(float tilt)
    {
        // A swipe upward from 400 to 184 in 84 ms, which is expected to land in the 20 ring.
        phone.swipe(160, 400, 160, 184, 84);
        for (int i = 0; i < 5; i++)
            phone.tilt(tilt);
        phone.run(3);
        // Twenty level readings bring the tilt back to rest before the score is read.
        for (int i = 0; i < 20; i++)
            phone.tilt(0);
        phone.run(1);
        return Board.scoreText.getText();
    }

    @Test
    public void tiltDriftsTheCameraAndPullsTheBallOnlyWithGravityControl()
    {
        GameManager.instance.setGravityControl(true);
        for (int i = 0; i < 5; i++)
            phone.tilt(9.8f);
        phone.run(2);
        // A full sideways tilt for two seconds must move the camera's eye below -0.4 on x.
        assertTrue(MyManipulator.camera.eye.X < -0.4f);
        for (int i = 0; i < 20; i++)
            phone.tilt(0);

        // The total is 20 after the level roll and still 20 after the tilted roll, because with
        // gravity control that ball scores nothing; without it the tilted ball scores 20 again,
        // making 40.
        assertEquals("20", rollTilted(0));
        assertEquals("20", rollTilted(9.8f));

        GameManager.instance.setGravityControl(false);
        assertEquals("40", rollTilted(9.8f));
    }

    @Test
    public void pauseStopsSwipesAndKeepsTheGame()
    {
        phone.swipe(160, 400, 160, 184, 84);
        phone.run(3);
        // While the activity is paused, the second swipe must throw no ball: one ball used and 20
        // points, as after the first roll.
        phone.controller.pause();
        phone.swipe(160, 400, 160, 184, 84);
        phone.run(3);
        assertEquals("8", Board.ballsLeftText.getText());
        assertEquals("20", Board.scoreText.getText());

        // After resuming, swipes count again, so one more ball is used.
        phone.controller.resume();
        phone.swipe(160, 400, 160, 184, 84);
        phone.run(3);
        assertEquals("7", Board.ballsLeftText.getText());
    }
}
