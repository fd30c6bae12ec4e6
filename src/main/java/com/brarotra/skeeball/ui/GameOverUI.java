/*
 * Game-over panel that slides the shared StaticsBoard down from above the screen and then reveals
 * a back-to-menu button and a restart button. For a LevelFinished event, fadeIn fills the board
 * with the score and an optional new-record badge, builds the buttons and starts the move-in
 * action. The move-in callback then adds the button group and fades it in. Any other event type
 * leaves the panel empty. When a button fires, the group's triggered callback fades the buttons
 * out and slides the board back up, besides the button's own scene change.
 */
package com.brarotra.skeeball.ui;

import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.scenes.SceneManager;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.RenderCompositableNode;
import com.brarotra.framework.ui.SpriteUI;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.actions.MoveAction;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.framework.ui.buttons.MovingButton;
import com.brarotra.skeeball.R;
import com.brarotra.skeeball.scenes.MainMenuScene;
import com.brarotra.skeeball.scenes.PlayingScene;

public class GameOverUI extends RenderCompositableNode
{
	/**
	 * Shared singleton board; setBoardInfo clears its children before each use so a badge from an
	 * earlier game does not stay on it.
	 */
	private StaticsBoard gameoverSprite = StaticsBoard.instance;
	private SpriteUI newRecordSprite = new SpriteUI();

	private MoveAction moveInAction = new MoveAction();
	private MoveAction moveOutAction = new MoveAction();
	private ButtonGroup buttonGroup = new ButtonGroup();

	private final float buttonHeight = TopUI.buttonHeight;

	public GameOverUI()
	{
		final Callback onSpriteMovedIn = new Callback()
		{
			@Override
			public void execute(UI ui)
			{
				fadeInButtons();
			}
		};

		final float moveWholeTime = 0.3f;
		float boardWidth = gameoverSprite.getWidth();
		float boardHeight = gameoverSprite.getHeight();
		float boardX = GraphicsManager.screenWidth(0.5f);
		float boardY = GraphicsManager.screenHeight(0.4f);

		// A start y of -0.5 times the board height places the board above the top edge: for a
		// 200-pixel board it slides from y = -100 down to 40% of screen height over 0.3 time
		// units.
		moveInAction.setStart(boardX, -0.5f * boardHeight);
		moveInAction.setEnd(boardX, boardY);
		moveInAction.setWholeActionTime(moveWholeTime);
		moveInAction.bindCallback(onSpriteMovedIn);

		moveOutAction.setStart(boardX, boardY);
		moveOutAction.setEnd(boardX, -0.5f * boardHeight);
		moveOutAction.setWholeActionTime(moveWholeTime);

		// Ratio of displayed board height to its atlas height, so the badge is scaled exactly like
		// the board it is attached to.
		float pixelRate = boardHeight / gameoverSprite.getTexture().getTexture().getAltasHeight();
		newRecordSprite.initiateByPixelRate(R.array.altas6_newrecord, pixelRate);
		// Offsets are fractions of the board size because the badge is added as a child of the
		// board in setBoardInfo.
		newRecordSprite.setPosition(-boardWidth * 0.42f, -0.45f * boardHeight);

		buttonGroup.setTriggeredCallback(new Callback()
		{

			@Override
			public void execute(UI ui)
			{
				buttonGroup.fadeOut();
				gameoverSprite.setAction(moveOutAction);
				gameoverSprite.startAction();
			}
		});
	}

	private void setBoardInfo(boolean newRecord)
	{
		gameoverSprite.clearChildren();
		if (newRecord)
			gameoverSprite.addChild(newRecordSprite);

		// The score always comes from TopUI's final record, so TopUI must hold the finished game's
		// total before fadeIn runs.
		gameoverSprite.addScore(TopUI.instance.getFinalRecord());
	}

	public void fadeIn(EventType eventType, boolean newRecord)
	{
		// Removing every child first hides the previous showing's buttons until the board has
		// moved in again.
		clearChildren();

		switch (eventType)
		{
		case LevelFinished:
			setBoardInfo(newRecord);
			setFinishedButtons();
			// The buttons are built here but attached only later, when the move-in action's
			// callback calls fadeInButtons.
			gameoverSprite.setAction(moveInAction);
			gameoverSprite.startAction();
			addChild(gameoverSprite);
			break;
		default:
			break;
		}
	}

	private void fadeInButtons()
	{
		addChild(buttonGroup);
		buttonGroup.fadeIn();
	}

	public void hitTest(float x, float y)
	{
		buttonGroup.hitTest(x, y);
	}

	private void setFinishedButtons()
	{
		buttonGroup.clearChildren();

		final float x = GraphicsManager.screenWidth(0.5f);
		final float y = GraphicsManager.screenHeight(0.8f);
		final float gapY = buttonHeight * 0.6f;

		// movingDis is how far each button rises from below the screen to its resting spot. With
		// screen height 1000, y = 800 and a button height of 50, gapY is 30 and movingDis = 1000 -
		// 800 + 60 = 260. The menu button then rises from 1030 to 770 and restart from 1090 to
		// 830.
		final float movingDis = GraphicsManager.screenHeight() - y + 2.0f * gapY;
		addButton(x, y - gapY + movingDis, x, y - gapY, R.array.altas6_backmenu_button, new Callback()
		{

			@Override
			public void execute(UI area)
			{
				clearChildren();
				SceneManager.instance.changeScene(new MainMenuScene());
			}
		});
		addButton(x, y + gapY + movingDis, x, y + gapY, R.array.altas6_restart_button, new Callback()
		{

			@Override
			public void execute(UI area)
			{
				clearChildren();
				SceneManager.instance.changeScene(PlayingScene.instance);
				// The same PlayingScene instance is reused, so posting Restart after the switch is
				// what signals the game to reset.
				EventManager.getInstance().postEvent(EventType.Restart);
			}
		});
	}

	/**
	 * Creates a two-point moving button, from start to stay, at the shared button height and adds
	 * it to the group; no exit point is given.
	 */
	private MovingButton addButton(float startX, float startY, float stayX, float stayY, int resId, Callback callback)
	{
		MovingButton button = new MovingButton();
		button.initiateByHeight(resId, buttonHeight);
		button.setMovingInfo(startX, startY, stayX, stayY);
		button.setMovingTime(0.3f);
		button.setFunctionCallback(callback);
		buttonGroup.addChild(button);

		return button;
	}
}
