package com.brarotra.skeeball.scenes;

import com.brarotra.framework.scenes.Scene;
import com.brarotra.skeeball.ui.TutorialUI;

/**
 * Shows the tutorial UI; start and finish just forward to it.
 */
public class HelpScene implements Scene
{
	private TutorialUI mainMenuUI = new TutorialUI();
	
	@Override
	public void finish()
	{
		mainMenuUI.finish();
	}

	@Override
	public void start()
	{
		mainMenuUI.start();
	}

}
