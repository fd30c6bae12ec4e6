/*
 * Reads the script file and turns the first word of each line into a Phone call: taps, swipes,
 * tilts, waits, or pausing and resuming the activity. After each call, show prints one status line
 * built from the current scene and the game's static boards. With no -Dscript, only the start line
 * is printed.
 */
package com.brarotra.skeeball;

import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.brarotra.skeeball.entities.Ball;
import com.brarotra.skeeball.entities.Board;
import com.brarotra.skeeball.entities.GroundItem;
import com.brarotra.skeeball.game.GameManager;
import com.brarotra.skeeball.ui.StaticsBoard;

/**
 * The start: runs the game on a Phone and plays the script named by -Dscript, one command a line:
 * tap X Y, swipe X1 Y1 X2 Y2 MS, tilt A, wait SECONDS, pause, resume. After each line it prints
 * what the screen shows. Run alone, with mvn -q -B test -Dtest=Play -Dscript=FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
    @Test
    public void play() throws Exception
    {
        Phone phone = new Phone();
        show(phone, "start");
        String script = System.getProperty("script", "");
        List<String> lines = script.isEmpty() ? Collections.<String>emptyList() : Files.readAllLines(Paths.get(script));
        for (String line : lines)
        {
            // A blank line splits to one empty word and falls to the default branch; a known
            // command with too few or non-numeric arguments throws and ends the run.
            String[] w = line.trim().split("\\s+");
            switch (w[0])
            {
            case "tap":
                phone.tap(f(w[1]), f(w[2]));
                break;
            case "swipe":
                phone.swipe(f(w[1]), f(w[2]), f(w[3]), f(w[4]), Integer.parseInt(w[5]));
                break;
            case "tilt":
                phone.tilt(f(w[1]));
                break;
            case "wait":
                phone.run(f(w[1]));
                break;
            case "pause":
                phone.controller.pause();
                break;
            case "resume":
                phone.controller.resume();
                break;
            // Unknown commands are skipped without printing a status line.
            default:
                continue;
            }
            show(phone, line.trim());
        }
    }

    private static float f(String number)
    {
        return Float.parseFloat(number);
    }

    private static void show(Phone phone, String line) throws Exception
    {
        // The command is padded to 28 columns so that the scene names line up.
        StringBuilder text = new StringBuilder(String.format("%-28s %s", line, phone.scene()));
        if (phone.scene().equals("PlayingScene"))
            text.append(String.format("  balls left %s  bonus %s  score %s", Board.ballsLeftText.getText(),
                    Board.bonusText.getText(), Board.scoreText.getText()));
        if (phone.scene().equals("OptionsScene"))
            text.append(String.format("  mode %s  gravity control %s  sensitivity %d", GameManager.instance.getMode(),
                    GameManager.instance.isGravityControl() ? "on" : "off", GameManager.instance.getSensitivity()));
        if (phone.scene().equals("CustomizeScene"))
            text.append(String.format("  ball %s  skin %d",
                    phone.activity.getResources().getResourceEntryName(Ball.ballMesh.getTextureResId()), GroundItem.textureIndex));
        if (Phone.gameOverShown())
            text.append("  game over, final score ").append(StaticsBoard.instance.getScoreText());
        if (Phone.newRecordShown())
            text.append("  new record");
        // Taking the next started intent removes it, so each started activity is reported on one
        // line only.
        Intent started = shadowOf(phone.activity).getNextStartedActivity();
        if (started != null)
            text.append("  started ").append(started.getData() != null ? started.getData() : started.getComponent().getClassName());
        // Only activities of the game's own package are opened and read back; an intent without a
        // component, such as a link, is just reported.
        if (started != null && started.getComponent() != null
                && started.getComponent().getPackageName().equals(phone.activity.getPackageName()))
            text.append(", shows: ").append(phone.open(started));
        // soundsPlayed clears the list, so each line shows only the sounds since the previous
        // line.
        String sounds = Phone.soundsPlayed();
        if (!sounds.isEmpty())
            text.append("  sounds:").append(sounds);
        System.out.println(text);
    }
}
