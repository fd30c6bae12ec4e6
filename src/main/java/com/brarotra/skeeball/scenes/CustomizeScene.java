/*
 * Customization scene that zooms the shared camera out before starting its UI, and finishes that
 * UI on exit.
 */
package com.brarotra.skeeball.scenes;

import com.brarotra.framework.scenes.Scene;
import com.brarotra.skeeball.manipulation.MyManipulator;
import com.brarotra.skeeball.ui.CustomizeUI;

public class CustomizeScene implements Scene
{
	private CustomizeUI customizeUI = new CustomizeUI();
	
	@Override
	public void finish()
	{
		customizeUI.finish();
	}

	@Override
	public void start()
	{
		MyManipulator.camera.ZoomOut();
		customizeUI.start();
	}

}
