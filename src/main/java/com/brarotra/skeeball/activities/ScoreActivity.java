/*
 * Fills a text view with one line per game mode, in enum order, from the saved records.
 */
package com.brarotra.skeeball.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brarotra.skeeball.R;
import com.brarotra.skeeball.game.GameManager;
import com.brarotra.skeeball.scores.ScoreManager;

/**
 * Lists the record of each game mode.
 */
public class ScoreActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score);

        StringBuilder text = new StringBuilder();
        // Each mode's ordinal indexes its record, which gives lines like "Classic: 270"; trim
        // drops the final newline.
        for (GameManager.Mode mode : GameManager.Mode.values())
            text.append(mode.name()).append(": ").append(ScoreManager.instance.getRecord(mode.ordinal())).append('\n');
        ((TextView)findViewById(R.id.records)).setText(text.toString().trim());
    }
}
