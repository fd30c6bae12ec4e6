/*
 * Help scene that only starts the tutorial UI and finishes it again.
 */
package com.brarotra.skeeball.scenes;

import com.brarotra.framework.scenes.Scene;
import com.brarotra.skeeball.ui.TutorialUI;

public class HelpScene implements Scene
{
	private TutorialUI tutorialUI = new TutorialUI();
	
	@Override
	public void finish()
	{
		tutorialUI.finish();
	}

	@Override
	public void start()
	{
		tutorialUI.start();
	}

}
