/*
 * Singleton that builds one Sound per game cue from raw resources and exposes a play method for
 * each cue. initiateInternal first constructs every Sound and then wires three of them to event
 * types: button to Button, ending to LevelFinished and slowMotion to Captured. The base class then
 * plays those three in response to events. All other cues play only when game code calls the
 * matching method, such as score() or bump(). Each play method dereferences its field, so any of
 * them called before initiateInternal has run throws a NullPointerException.
 */
package com.brarotra.skeeball.sounds;

import android.content.Context;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.sounds.SoundManagerBase;
import com.brarotra.skeeball.R;

public class SoundManager extends SoundManagerBase
{
	/**
	 * Created eagerly when the class loads; the private constructor leaves this as the only
	 * instance.
	 */
	public final static SoundManager instance = new SoundManager();
	
	private Sound eject;
	private Sound bump;
	private Sound slowMotion;

	
	private Sound button;
	private Sound mainmenu;
	private Sound gameStart;
	private Sound opening;
	private Sound ending;
	private Sound noScore;
	private Sound score;
	private Sound highScore;
	private Sound middleScore;
	private Sound lowScore;
	private Sound bonusScore;
	
	private SoundManager()
	{
	}
	
	@Override
	protected void initiateInternal(Context context)
	{
		// Sounds must be created first, because registerSounds passes the current field values to
		// the handlers and would otherwise register nulls.
		loadSoundFromContext(context);
		registerSounds();
	}
	
	private void registerSounds()
	{
		addSoundEventHandler(EventType.Button, button);
		addSoundEventHandler(EventType.LevelFinished, ending);
		addSoundEventHandler(EventType.Captured, slowMotion);
	}
	
	/**
	 * Left empty: the only event reactions this class has are the handlers added in
	 * registerSounds.
	 */
	@Override
	protected void internalHandleEvent(AbstractEvent e)
	{
	}

	private void loadSoundFromContext(Context context)
	{
		button = new Sound(R.raw.clickbutton, 0L, 1);
		mainmenu = new Sound(R.raw.machine, 0L, 1);
		opening = new Sound(R.raw.wash, 0L, 1);
		ending = new Sound(R.raw.ending, 0L, 1);
		noScore = new Sound(R.raw.noscore, 0L, 1);
		score = new Sound(R.raw.score, 0L, 1);

		// Volume is set to 1 explicitly only for the score cues, eject and bump; the other sounds
		// keep whatever the Sound constructor assigns.
		score.volume = 1;
		highScore = new Sound(R.raw.highscore, 0L, 1);
		highScore.volume = 1;

		middleScore = new Sound(R.raw.middlescore, 0L, 1);
		middleScore.volume = 1;

		lowScore = new Sound(R.raw.lowscore, 0L, 1);
		lowScore.volume = 1;

		bonusScore = new Sound(R.raw.bonus, 0L, 1);
		bonusScore.volume = 1;

		eject = new SoundManagerBase.Sound(R.raw.eject, 0L, 1);
		eject.volume = 1;

		bump = new SoundManagerBase.Sound(R.raw.bump, 0L, 1);
		bump.volume = 1;

		slowMotion = new SoundManagerBase.Sound(R.raw.slowmotion, 0L, 1);

		gameStart = new SoundManagerBase.Sound(R.raw.start, 0L, 1);
	}
	
	public void gameStart()
	{
		gameStart.play();
	}
	
	public void mainMenu()
	{
		mainmenu.play();
	}
	
	public void opening()
	{
		opening.play();
	}
	
	public void noScore()
	{
		noScore.play();
	}
	
	public void score()
	{
		score.play();
	}
	
	public void highScore()
	{
		highScore.play();
	}
	
	public void middleScore()
	{
		middleScore.play();
	}
	
	public void lowScore()
	{
		lowScore.play();
	}
	
	public void bonusScore()
	{
		bonusScore.play();
	}

	public void eject()
	{
		eject.play();
	}

	public void bump()
	{
		bump.play();
	}

	public void slowMotion()
	{
		slowMotion.play();
	}
}
