/*
 * A process-wide store of int and boolean settings, kept in the private shared preferences file
 * named configuration. initiate must run first: until then preferences is null, so any get or put
 * throws a NullPointerException.
 */
package com.brarotra.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept across starts, in the app's shared preferences.
 */
public class ConfigurationManager
{
    private static final ConfigurationManager instance = new ConfigurationManager();

    private SharedPreferences preferences;

    public static ConfigurationManager getInstance()
    {
        return instance;
    }

    public void initiate(Context context)
    {
        preferences = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue)
    {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value)
    {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getInt straight after sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value)
    {
        preferences.edit().putBoolean(key, value).apply();
    }
}
