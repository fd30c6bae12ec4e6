/*
 * Customization screen that spins the current ball mesh on screen and offers four buttons. Two
 * arrows cycle the ball texture, one button cycles the ground textures and the back button returns
 * to the main menu. All four buttons live in one ButtonGroup. Single taps reach that group through
 * HandleEvent only between start(), which registers the listener and shows the node, and finish(),
 * which undoes both. Each texture change also calls fadeIn on the group.
 */
package com.brarotra.skeeball.ui;

import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.TapEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.scenes.SceneManager;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.RenderCompositableNode;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.ndk.graphics.OESSprite;
import com.brarotra.skeeball.R;
import com.brarotra.skeeball.entities.Ball;
import com.brarotra.skeeball.entities.GroundItem;
import com.brarotra.skeeball.scenes.MainMenuScene;

import javax.microedition.khronos.opengles.GL10;

public class CustomizeUI extends RenderCompositableNode implements EventListener
{
	/**
	 * Uniform scale applied to the ball mesh in render.
	 */
	private float scale = 3.0f;
	/**
	 * Accumulated spin angle in degrees about the Y axis; it grows by 100 per unit of elapsedTime
	 * and is never wrapped back into 0 to 360.
	 */
	private float rotation;

	private ButtonGroup buttonGroup = new ButtonGroup();

	private ScaleButton leftBallButton = new ScaleButton();
	private ScaleButton rightBallButton = new ScaleButton();
	private ScaleButton backgroundButton = new ScaleButton();
	private ScaleButton backButton = new ScaleButton();

	private EventListenerUtil eventListenerUtil = new EventListenerUtil();

	public CustomizeUI()
	{
		float buttonSize = GraphicsManager.screenWidth(0.16f);
		backButton.initiateByWidth(R.array.altas8_back_button, buttonSize);
		// With buttonSize as the back button's width, it sits 0.7 widths in from the left and half
		// a width up from the bottom edge.
		backButton.setPosition(buttonSize * 0.7f, GraphicsManager.screenHeight() - buttonSize * 0.5f);
		backButton.setHitTestScale(4);
		backButton.setFunctionCallback(new Callback()
		{

			@Override
			public void execute(UI area)
			{
				SceneManager.instance.changeScene(new MainMenuScene());
			}
		});
		buttonGroup.addChild(backButton);

		buttonSize = GraphicsManager.screenWidth(0.15f);
		leftBallButton.initiateByWidth(R.array.altas11_leftarrow, buttonSize);
		leftBallButton.setPosition(GraphicsManager.screenWidth(0.25f), GraphicsManager.screenHeight(0.6f));
		leftBallButton.setHitTestScale(2.0f);
		leftBallButton.setFunctionCallback(new Callback()
		{

			@Override
			public void execute(UI area)
			{
				// Changes the ball texture by one step; render binds Ball.ballMesh's texture every
				// frame, so the spinning ball shows the change on the next frame.
				Ball.changeTexture(-1);
				buttonGroup.fadeIn();
			}
		});
		buttonGroup.addChild(leftBallButton);

		// The right arrow reuses the left arrow texture, mirrored horizontally
		rightBallButton.initiateByWidth(R.array.altas11_leftarrow, buttonSize);
		rightBallButton.getTexture().setMappingType(OESSprite.InverseX);
		rightBallButton.setPosition(GraphicsManager.screenWidth(0.75f), GraphicsManager.screenHeight(0.6f));
		rightBallButton.setHitTestScale(2.0f);
		rightBallButton.setFunctionCallback(new Callback()
		{

			@Override
			public void execute(UI area)
			{
				Ball.changeTexture(1);
				buttonGroup.fadeIn();
			}
		});
		buttonGroup.addChild(rightBallButton);

		// Sized by the shared TopUI.buttonHeight instead of a width fraction, so it matches other
		// text buttons in the game.
		backgroundButton.initiateByHeight(R.array.altas11_changeskin, TopUI.buttonHeight);
		backgroundButton.setPosition(GraphicsManager.screenWidth(0.5f), GraphicsManager.screenHeight(0.75f));
		backgroundButton.setFunctionCallback(new Callback()
		{

			@Override
			public void execute(UI area)
			{
				GroundItem.nextTextures();
				buttonGroup.fadeIn();
			}
		});
		buttonGroup.addChild(backgroundButton);

		addChild(buttonGroup);

		// Only single taps are subscribed to; the subscription takes effect once start() adds this
		// listener.
		eventListenerUtil.addEventType(EventType.SingleTap);
	}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		// Depth testing is turned off so the ball and the buttons drawn after it appear over
		// whatever is already in the frame.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		// The push/pop pair keeps the ball's spin and scale from leaking into the children drawn
		// by super.render.
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, 0);
		rotation += 100 * elapsedTime;
		gl.glRotatef(rotation, 0, 1, 0);
		// Transforms apply to the mesh in reverse order, so the ball is first tipped 90 degrees
		// about X in its own space and then spun about the vertical axis.
		gl.glRotatef(90, 1, 0, 0);
		gl.glScalef(scale, scale, scale);

		Ball.ballMesh.bindTexture();
		Ball.ballMesh.render();
		gl.glPopMatrix();
		super.render(gl, elapsedTime);
	}

	@Override
	public void HandleEvent(AbstractEvent e)
	{
		switch (e.getType())
		{
		case SingleTap:
			TapEvent te = (TapEvent) e;
			float x = te.getX();
			float y = te.getY();
			// Tap coordinates are handed unchanged to the group's hitTest, which checks them
			// against all four buttons.
			buttonGroup.hitTest(x, y);
			break;
		}
	}

	/**
	 * Must be paired with finish(); otherwise the listener stays registered and keeps forwarding
	 * taps to a hidden screen.
	 */
	public void start()
	{
		eventListenerUtil.addListener(this);
		setVisible(true);
	}

	public void finish()
	{
		eventListenerUtil.removeListener(this);
		setVisible(false);
	}
}
