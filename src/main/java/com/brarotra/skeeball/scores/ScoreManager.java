package com.brarotra.skeeball.scores;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import android.content.Context;
import android.util.Log;

import com.brarotra.framework.ui.UIUtility;
import com.brarotra.skeeball.game.GameManager;
import com.brarotra.skeeball.serializable.ServerRecords;

/**
 * The record of each game mode, saved as a ServerRecords in the app's files.
 */
public class ScoreManager
{
    public static final ScoreManager instance = new ScoreManager();

    private static final String PROFILES_FILE = "profiles";

    private ServerRecords profiles;

    /**
     * Without a saved file, or with one that can't be read, every record is 0.
     */
    public void loadProfiles(Context context)
    {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(PROFILES_FILE)))
        {
            profiles = (ServerRecords)in.readObject();
        }
        catch (IOException | ClassNotFoundException e)
        {
            profiles = new ServerRecords();
            profiles.records = new int[GameManager.Mode.values().length];
        }
    }

    public void saveProfiles()
    {
        try (ObjectOutputStream out = new ObjectOutputStream(UIUtility.getMainActivity().openFileOutput(PROFILES_FILE,
                Context.MODE_PRIVATE)))
        {
            out.writeObject(profiles);
        }
        catch (IOException e)
        {
            Log.e("ScoreManager", "The records could not be saved", e);
        }
    }

    public int getRecord(int modeIndex)
    {
        return profiles.records[modeIndex];
    }

    /**
     * Keeps the score when it beats the mode's record, and tells whether it did.
     */
    public boolean updateRecord(int modeIndex, int score)
    {
        if (score <= profiles.records[modeIndex])
            return false;
        profiles.records[modeIndex] = score;
        return true;
    }
}
