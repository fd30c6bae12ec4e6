/*
 * Singleton scene that runs a round. start listens for Restart and LevelFinished, runs physics,
 * shows the board and ground, activates balls and the top UI, zooms out and hands touches to
 * MyManipulator. finish stops listening, halts physics, detaches the manipulator and deactivates
 * the balls and top UI. isActive is true from start until the next finish.
 */
package com.brarotra.skeeball.scenes;

import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.scenes.Scene;
import com.brarotra.framework.scenes.SceneManager;
import com.brarotra.skeeball.GLScreenView;
import com.brarotra.skeeball.entities.BallManager;
import com.brarotra.skeeball.entities.Board;
import com.brarotra.skeeball.entities.GroundItem;
import com.brarotra.skeeball.game.GameManager;
import com.brarotra.skeeball.manipulation.MyManipulator;
import com.brarotra.skeeball.scores.ScoreManager;
import com.brarotra.skeeball.sounds.SoundManager;
import com.brarotra.skeeball.ui.TopUI;

public class PlayingScene implements Scene, EventListener
{
	public static final PlayingScene instance = new PlayingScene();
	private EventListenerUtil eventListenerUtil = new EventListenerUtil();
	
	private boolean isActive;

	private PlayingScene()
	{
		// Event types are registered once here, while the listener itself is attached only between
		// start and finish.
		eventListenerUtil.addEventType(EventType.Restart);
		eventListenerUtil.addEventType(EventType.LevelFinished);
	}
	
	@Override
	public void finish()
	{
		eventListenerUtil.removeListener(this);
		PhysicsManager.instance.setRunning(false);
		GLScreenView.changeManipulator(null);
		BallManager.instance.setActive(false);
		TopUI.instance.finish();
		
		isActive = false;
	}

	@Override
	public void start()
	{
		eventListenerUtil.addListener(this);
		PhysicsManager.instance.setRunning(true);
		Board.instance.setVisible(true);
		GroundItem.instance.setVisible(true);
		BallManager.instance.setActive(true);
		TopUI.instance.start();
		MyManipulator.camera.ZoomOut();
		GLScreenView.changeManipulator(MyManipulator.instance);
		SoundManager.instance.opening();
		
		isActive = true;
	}
	
	@Override
	public void HandleEvent(AbstractEvent e)
	{
		switch(e.getType())
		{
		case Restart:
			// Re-enters this same scene through the scene manager.
			SceneManager.instance.changeScene(this);
			break;
			
		case LevelFinished:
			// MyManipulator posts LevelFinished after nine scored balls; the final record is
			// checked for the current game mode, and profiles are saved only when it beats the
			// stored record.
			boolean newRecord = ScoreManager.instance.updateRecord(GameManager.instance.getGameModeIndex(), TopUI.instance.getFinalRecord());
			TopUI.instance.gameOver(e.getType(), newRecord);
			if (newRecord)
				ScoreManager.instance.saveProfiles();
			break;
		}
	}
	
	public boolean isActive()
	{
		return isActive;
	}
}
