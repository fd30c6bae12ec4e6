/*
 * Menu scene that detaches any touch manipulator, stops physics, shows the board and ground, zooms
 * the camera in and starts the menu UI. The static isFirstTime flag makes only the first start
 * after the class loads play the game-start sound, and every later start plays the menu sound. It
 * registers itself as a listener on start and removes itself on finish, though its handler does
 * nothing.
 */
package com.brarotra.skeeball.scenes;

import com.brarotra.framework.Skeleton.AbstractListener;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.scenes.Scene;
import com.brarotra.skeeball.GLScreenView;
import com.brarotra.skeeball.entities.Board;
import com.brarotra.skeeball.entities.GroundItem;
import com.brarotra.skeeball.manipulation.MyManipulator;
import com.brarotra.skeeball.sounds.SoundManager;
import com.brarotra.skeeball.ui.MainMenuUI;

public class MainMenuScene extends AbstractListener implements Scene
{
	private static boolean isFirstTime = true;
	private MainMenuUI mainMenuUI = new MainMenuUI();
	
	@Override
	public void finish()
	{
		mainMenuUI.finish();
		removeListener();
	}

	@Override
	public void start()
	{
		GLScreenView.changeManipulator(null);
		PhysicsManager.instance.setRunning(false);
		Board.instance.setVisible(true);
		GroundItem.instance.setVisible(true);
		MyManipulator.camera.ZoomIn();
		if (isFirstTime)
		{
			SoundManager.instance.gameStart();
			isFirstTime = false;
		}
		else
			SoundManager.instance.mainMenu();
		mainMenuUI.start();
		addListener();
	}

	@Override
	public void HandleEvent(AbstractEvent e)
	{
	}

}
