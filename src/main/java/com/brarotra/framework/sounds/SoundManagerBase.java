/*
 * Base for a sound manager. initiate releases any previous SoundPool and builds a new one with up
 * to eight streams. It then lets the subclass create its Sounds and tie them to event types
 * through addSoundEventHandler, and registers for those types. When an event arrives, HandleEvent
 * plays the tied sound, if there is one, before passing the event on to the subclass.
 */
package com.brarotra.framework.sounds;

import java.util.EnumMap;
import java.util.Map;

import android.content.Context;
import android.media.SoundPool;
import android.os.SystemClock;

import com.brarotra.framework.Skeleton.AbstractListener;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;

/**
 * Loads the game's sounds into a SoundPool and plays the sound tied to an event whenever that
 * event is posted. initiate runs again for each new activity; the sounds are loaded anew.
 */
public abstract class SoundManagerBase extends AbstractListener
{
    private final Map<EventType, Sound> eventSounds = new EnumMap<EventType, Sound>(EventType.class);
    private SoundPool soundPool;
    private Context context;

    /**
     * An inner class, so it loads into the manager's current pool and context; it must be created
     * after soundPool is built, as in initiateInternal.
     */
    public class Sound
    {
        public float volume = 0.7f;

        private final int soundId;
        private final long minInterval;
        private final int priority;
        /**
         * Starts far in the past so the first play is never skipped; halving the minimum keeps now
         * minus it from overflowing.
         */
        private long lastPlayTime = Long.MIN_VALUE / 2;

        /**
         * A play less than minInterval milliseconds after the last one is skipped.
         */
        public Sound(int resId, long minInterval, int priority)
        {
            this.minInterval = minInterval;
            this.priority = priority;
            soundId = soundPool.load(context, resId, priority);
        }

        public void play()
        {
            long now = SystemClock.uptimeMillis();
            // With minInterval 100 and the last play at 5000, a call at 5080 is skipped and a call
            // at 5100 plays.
            if (now - lastPlayTime < minInterval)
                return;
            lastPlayTime = now;
            soundPool.play(soundId, volume, volume, priority, 0, 1f);
        }
    }

    public void initiate(Context context)
    {
        if (soundPool != null)
            soundPool.release();
        this.context = context;
        soundPool = new SoundPool.Builder().setMaxStreams(8).build();
        initiateInternal(context);
        addListener();
    }

    public SoundPool getSoundPool()
    {
        return soundPool;
    }

    protected abstract void initiateInternal(Context context);

    protected abstract void internalHandleEvent(AbstractEvent e);

    protected void addSoundEventHandler(EventType type, Sound sound)
    {
        eventSounds.put(type, sound);
        addEventType(type);
    }

    @Override
    public void HandleEvent(AbstractEvent e)
    {
        Sound sound = eventSounds.get(e.getType());
        if (sound != null)
            sound.play();
        internalHandleEvent(e);
    }
}
