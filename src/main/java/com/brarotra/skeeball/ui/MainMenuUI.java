/*
 * Main menu overlay. A translucent black mask darkens the screen, then a title sprite slides down
 * from above. When the title arrives, a column of sliding buttons appears for play, options,
 * customize, high scores, more games and help. The buttons are MovingButtons with start, stay and
 * exit points, held in one ButtonGroup whose triggered callback fades them out and slides the
 * title back up. Taps reach the group through HandleEvent between start() and finish(), or through
 * hitTest called directly. The constructor calls fadeIn itself, so the title starts sliding as
 * soon as the menu is created.
 */
package com.brarotra.skeeball.ui;

import android.content.Intent;
import android.net.Uri;

import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.TapEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.scenes.SceneManager;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.RenderCompositableNode;
import com.brarotra.framework.ui.SpriteUI;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.framework.ui.actions.MoveAction;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.framework.ui.buttons.MovingButton;
import com.brarotra.ndk.graphics.OESSprite;
import com.brarotra.skeeball.R;
import com.brarotra.skeeball.activities.ScoreActivity;
import com.brarotra.skeeball.scenes.CustomizeScene;
import com.brarotra.skeeball.scenes.HelpScene;
import com.brarotra.skeeball.scenes.OptionsScene;
import com.brarotra.skeeball.scenes.PlayingScene;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuUI extends RenderCompositableNode implements EventListener
{
	/**
	 * Static, so one full-screen mask, set up once as black at alpha 0.4, is shared by every
	 * instance and by callers of blurScreen.
	 */
	private static final OESSprite mask = new OESSprite();

	private MoveAction moveInAction = new MoveAction();
	private MoveAction moveOutAction = new MoveAction();

	private SpriteUI titleSprite = new SpriteUI();
	private ButtonGroup buttonGroup = new ButtonGroup();
	private EventListenerUtil eventListenerUtil = new EventListenerUtil();

	private final float screenWidth = GraphicsManager.screenWidth();
	private final float boardWidth = GraphicsManager.screenWidth(0.9f);
	/**
	 * Not final: the constructor shrinks it just before building the help button, and createButton
	 * reads it when each button is created.
	 */
	private float buttonHeight = TopUI.buttonHeight;

	static
	{
		mask.setTexId(R.array.altas11_mask);
		mask.setSize(GraphicsManager.screenWidth(), GraphicsManager.screenHeight());
		mask.setLeftTop(0, 0);
		mask.setColor(0, 0, 0, 0.4f);
	}

	// Darkens the whole screen with a translucent mask, then restores the draw color
	public static void blurScreen(GL10 gl)
	{
		mask.drawOES();
		gl.glColor4f(1, 1, 1, 1);
	}

	public MainMenuUI()
	{
		float moveWholeTime = 0.3f;

		titleSprite.initiateByWidth(R.array.altas11_title, boardWidth);
		float boardHeight = titleSprite.getHeight();
		// The title sits a little left of centre, at 48% of screen width, and moves between half
		// its height above the top edge and a quarter of screen height.
		float boardX = 0.48f * screenWidth;
		final Callback onSpriteMovedIn = new Callback()
		{
			@Override
			public void execute(UI ui)
			{
				fadeInButtons();
			}
		};
		float boardY = GraphicsManager.screenHeight(0.25f);

		moveInAction.setStart(boardX, -0.5f * boardHeight);
		moveInAction.setEnd(boardX, boardY);
		moveInAction.setWholeActionTime(moveWholeTime);
		moveInAction.bindCallback(onSpriteMovedIn);

		moveOutAction.setStart(boardX, boardY);
		moveOutAction.setEnd(boardX, -0.5f * boardHeight);
		moveOutAction.setWholeActionTime(moveWholeTime);

		buttonGroup.setTriggeredCallback(new Callback()
		{

			@Override
			public void execute(UI ui)
			{
				buttonGroup.fadeOut();
				titleSprite.setAction(moveOutAction);
				titleSprite.startAction();
			}
		});

		float startX = GraphicsManager.screenWidth();
		float stayX = GraphicsManager.screenWidth(0.5f);
		// The first row sits one button height below the title's resting y plus half its height,
		// and each later row is 1.2 button heights further down. With buttonHeight 60, boardY 250
		// and boardHeight 200, the rows are at 410, 482, 554, 626 and 698.
		float stayY = buttonHeight + (0.5f * boardHeight + boardY);
		// Buttons enter from the right screen edge and exit past the left edge by one TopUI button
		// width.
		float endX = -TopUI.buttonWidth;
		float gapY = buttonHeight * 1.2f;

		createButton(startX, stayY, stayX, stayY, endX, stayY, R.array.altas11_play_button, new Callback()
		{

			@Override
			public void execute(UI area)
			{
				SceneManager.instance.changeScene(PlayingScene.instance);
			}
		});

		stayY += gapY;
		createButton(startX, stayY, stayX, stayY, endX, stayY, R.array.altas11_option, new Callback()
		{

			@Override
			public void execute(UI area)
			{
				SceneManager.instance.changeScene(new OptionsScene());
			}
		});

		stayY += gapY;
		createButton(startX, stayY, stayX, stayY, endX, stayY, R.array.altas11_customize, new Callback()
		{

			@Override
			public void execute(UI area)
			{
				SceneManager.instance.changeScene(new CustomizeScene());
			}
		});

		stayY += gapY;
		createButton(startX, stayY, stayX, stayY, endX, stayY, R.array.altas11_highscore, new Callback()
		{

			@Override
			public void execute(UI area)
			{
				Intent intent = new Intent(UIUtility.getMainActivity(), ScoreActivity.class);
				UIUtility.getMainActivity().startActivity(intent);
				// Starting an activity leaves this scene in place, so fadeIn re-runs the title
				// slide, and its end callback brings back the buttons the group faded out.
				fadeIn();
			}
		});

		stayY += gapY;
		createButton(startX, stayY, stayX, stayY, endX, stayY, R.array.altas11_moregames, new Callback()
		{

			@Override
			public void execute(UI area)
			{
				Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(UIUtility.getResources().getString(
						R.string.more_games_link)));
				UIUtility.getMainActivity().startActivity(browse);
				fadeIn();
			}
		});

		float helpButtonScale = 0.7f;
		// The help button height is scaled by 0.7 and then scaled again in the y offset. With a
		// base height of 60 it is 42 tall, rests at x = 42 and sits at screen height minus 29.4.
		// Every createButton call after this point would also use the smaller height.
		buttonHeight *= helpButtonScale;
		float helpButtonY = GraphicsManager.screenHeight() - buttonHeight * helpButtonScale;
		createButton(startX, helpButtonY, buttonHeight, helpButtonY, endX, helpButtonY, R.array.altas11_help, new Callback()
		{
			@Override
			public void execute(UI area)
			{
				SceneManager.instance.changeScene(new HelpScene());
			}
		});

		// The priority is HIGH from construction until start() lowers it to LOW.
		setPriority(Renderable.PRIORITY.HIGH);
		eventListenerUtil.addEventType(EventType.SingleTap);

		fadeIn();
	}

	public void fadeIn()
	{
		titleSprite.setAction(moveInAction);
		titleSprite.startAction();
		addChild(titleSprite);
	}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		// The mask is drawn before super.render so that only the scene behind is darkened, while
		// the title and buttons drawn as children stay at full brightness.
		gl.glDisable(GL10.GL_DEPTH_TEST);
		blurScreen(gl);
		super.render(gl, elapsedTime);
	}

	public void start()
	{
		eventListenerUtil.addListener(this);
		setPriority(Renderable.PRIORITY.LOW);
		setVisible(true);
	}

	public void finish()
	{
		eventListenerUtil.removeListener(this);
		setVisible(false);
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
			buttonGroup.hitTest(x, y);
			break;
		}
	}

	/**
	 * Same dispatch as the SingleTap branch of HandleEvent, for callers that forward taps
	 * themselves.
	 */
	public void hitTest(float x, float y)
	{
		buttonGroup.hitTest(x, y);
	}

	/**
	 * Unlike GameOverUI's buttons, these also take an exit point, so each one moves from its start
	 * to its stay point and then on to the exit.
	 */
	private MovingButton createButton(float startX, float startY, float stayX, float stayY, float endX, float endY, int resId,
			Callback callback)
	{
		MovingButton button = new MovingButton();
		button.initiateByHeight(resId, buttonHeight);
		button.setMovingInfo(startX, startY, stayX, stayY, endX, endY);
		button.setMovingTime(0.3f);
		button.setFunctionCallback(callback);
		buttonGroup.addChild(button);
		return button;
	}

	/**
	 * Runs from the title's move-in callback, so the group is attached and faded in only after the
	 * title has finished sliding.
	 */
	private void fadeInButtons()
	{
		addChild(buttonGroup);
		buttonGroup.fadeIn();
	}
}
