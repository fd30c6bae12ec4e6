/*
 * Options scene that only starts the options UI and finishes it again.
 */
package com.brarotra.skeeball.scenes;

import com.brarotra.framework.scenes.Scene;
import com.brarotra.skeeball.ui.OptionsUI;

public class OptionsScene implements Scene
{
	private OptionsUI optionsUI = new OptionsUI();
	
	@Override
	public void finish()
	{
		optionsUI.finish();
	}

	@Override
	public void start()
	{
		optionsUI.start();
	}

}
