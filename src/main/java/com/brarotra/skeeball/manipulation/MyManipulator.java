/*
 * Turns a finger swipe into a ball throw and tracks the round that follows. touchDown starts a
 * track, and touchMove and touchUp pass points through addTrack into record. eject then averages
 * the speed of each segment, scales it by screen density and sensitivity, and posts an EjectEvent
 * if BallManager allows it. Captured and GotScore events count scored balls, play score sounds,
 * zoom the camera and slow physics for the last ball, and move the blinking bonus-hole marker
 * drawn in render. Tilt from setAccelerate drives the camera offset and, when needGravity is set,
 * a sideways gravity pull applied in each update.
 */
package com.brarotra.skeeball.manipulation;

import android.util.DisplayMetrics;

import com.brarotra.framework.Manipulator;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.AlphaAnimator;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.physics.PhysicsManager;
import com.brarotra.framework.touch.TapGesture;
import com.brarotra.framework.ui.UIUtility;
import com.brarotra.ndk.graphics.Sprite;
import com.brarotra.ndk.graphics.Sprite3D;
import com.brarotra.skeeball.GLScreenView;
import com.brarotra.skeeball.R;
import com.brarotra.skeeball.entities.Ball;
import com.brarotra.skeeball.entities.BallManager;
import com.brarotra.skeeball.events.EjectEvent;
import com.brarotra.skeeball.events.MyScoreEvent;
import com.brarotra.skeeball.game.GameManager;
import com.brarotra.skeeball.sounds.SoundManager;
import com.brarotra.skeeball.ui.TopUI;

import javax.microedition.khronos.opengles.GL10;

public class MyManipulator extends Manipulator
{
	/**
	 * Base downward gravity, also used as the factor for the tilt-driven sideways pull in
	 * updateInternal.
	 */
	public final static float gravityY = -9.5f;
	
	public static final MyCamera camera = (MyCamera)GraphicsManager.getInstance().getCamera();
	/**
	 * Assigned last in the static block, after defaultEjectScale, because the instance field
	 * initializer of ejectScale copies that value.
	 */
	public static final MyManipulator instance;
	
	private final float screenWidth = GraphicsManager.screenWidth();
	
	/**
	 * Limits the horizontal-to-forward speed ratio of a throw to plus or minus 0.12.
	 */
	private final float maxSpeedXRate = 0.12f;
	private static final float defaultRate = 11.7763195f;
	/**
	 * Equal to 518.1581 / ydpi, so pixel swipe speeds are scaled by screen density; on a display
	 * whose ydpi is 518.1581 it is exactly 1.
	 */
	private static final float defaultEjectScale;
	
	private final int maxTouchCount = 8;
	/**
	 * Number of points in the current track; point i sits at touches[2i], touches[2i+1] and
	 * timeStamps[i].
	 */
	private int count;
	/**
	 * Scored balls this round; nine of them end the level.
	 */
	private int doneCount;
	/**
	 * Throws since the last setStopped, passed as the id of each EjectEvent.
	 */
	private int ejectCount;
	private boolean isTouching;
	private boolean needBonus;
	private boolean needGravity;
	/**
	 * Set on Captured; it blocks further swipes, and waitLastBallTime counts down seconds until
	 * the camera and physics rate are restored.
	 */
	private boolean isLastBall;
	private float waitLastBallTime;
	
	private int previousX;
	private int previousY;
	private long previousTimeStamp;
	private long previousEjectTimeStamp;
	
	private int[] touches = new int[2 * maxTouchCount];
	private long[] timeStamps = new long[maxTouchCount];	
	
	/**
	 * Smoothed tilt from setAccelerate; initialA is its snapshot at touchDown.
	 */
	private float currentA;
	private float initialA;
	private float ejectScale = defaultEjectScale;
	/**
	 * Every accepted throw gets at least minEject; maxEject caps it, and a segment slower than
	 * ejectThreshold ends or restarts the track.
	 */
	private final float minEject = 5.8881598f;
	private final float maxEject = 20.0197430f;
	private final float ejectThreshold = minEject * 0.5f;
	
	public final static Sprite3D bonusLightSprite = new Sprite3D();
	/**
	 * A bonusId of -2 hides the marker; bonusIndex holds ejectCount when the current bonus hole
	 * was chosen.
	 */
	private int bonusId;
	private int bonusIndex;
	private AlphaAnimator alphaAnimator = new AlphaAnimator();
	
	private MyManipulator()
	{
		// Looping, folding pulse of the marker's alpha.
		alphaAnimator.setFold(true);
		alphaAnimator.setLoop(true);
		alphaAnimator.setChangeTime(0.05f);
		alphaAnimator.setScaleInfo(1.2f, 0.2f, 0.1f);
		alphaAnimator.setCurrentScale(1.0f);
		// Registers for the two event types that HandleEvent handles.
		addEventType(EventType.Captured);
		addEventType(EventType.GotScore);
	}
	
	@Override
	public void setStopped(boolean isStopped)
	{
		super.setStopped(isStopped);
		// Resets per-round state; the -2 bonusId hides the marker until a new bonus hole is
		// picked.
		GLScreenView.physicsRate = 1.0f;
		isLastBall = false;
		waitLastBallTime = 0;
		ejectCount = 0;
		doneCount = 0;
		bonusId = -2;
	}
	
	public void setPause(boolean isPausing)
	{
		// Unlike setStopped, pausing keeps counters and bonus state.
		super.setStopped(isPausing);
	}
	
	public void setSensitivity(int sensitivity)
	{
		// Each sensitivity step away from the default changes ejectScale by 9%, e.g. default + 2
		// gives 1.18 times defaultEjectScale.
		float scale = (sensitivity - GameManager.defaultSensitivity) * 0.09f;
		ejectScale = defaultEjectScale * (1.0f + scale);
	}
	
	@Override
	public void HandleEvent(AbstractEvent e)
	{
		switch(e.getType())
		{
		case Captured :
			// The last ball is watched zoomed in at half physics speed, with a 2.4 s timer as a
			// fallback to restore the view.
			camera.ZoomIn();
			GLScreenView.physicsRate = 0.5f;
			isLastBall = true;
			waitLastBallTime = 2.4f;
			break;
		case GotScore:			
			doneCount++;
			MyScoreEvent se = (MyScoreEvent)e;
			TopUI.instance.addScore(se.score);
			// A ball with id 8 or more scoring while the last ball is pending restores the view
			// early.
			if (isLastBall && se.ballId >= 8)
			{
				camera.ZoomOut();
				GLScreenView.physicsRate = 1.0f;
			}
			
			// PlayingScene handles LevelFinished.
			if (doneCount >= 9)
				EventManager.getInstance().postEvent(EventType.LevelFinished);
			
			// Sound tiers: exactly 100 high, 21 to 99 middle, 1 to 20 low, otherwise none.
			if (se.score == 100)
				SoundManager.instance.highScore();
			else if (se.score > 20)
				SoundManager.instance.middleScore();
			else if (se.score > 0)
				SoundManager.instance.lowScore();
			else
				SoundManager.instance.noScore();
			
			if (needBonus)
			{
				int holeId = se.holeId;
				if (holeId == bonusId)
				{
					TopUI.instance.addBonus();
					Ball.HoleInfo hole = Ball.holes[bonusId];
					TopUI.instance.flowering(hole.centerX, hole.centerY, hole.centerZ);
					camera.shake();
				}
				// While not on the last ball, landing in hole index 2 or above moves the bonus to
				// a random hole from index 2 upward, lit slightly above and in front of its
				// centre; otherwise the marker is cleared once a ball thrown at or after the bonus
				// pick scores.
				if (!isLastBall && holeId >= 2)
				{
					bonusId = MathUtils.randomInt(2, Ball.holes.length);
					bonusIndex = ejectCount;
					Ball.HoleInfo hole = Ball.holes[bonusId];
					bonusLightSprite.setPosition(hole.centerX, hole.centerY + 0.4f, hole.centerZ + 0.3f);
				}
				else if (se.ballId >= bonusIndex)
					bonusId = -2;
			}
			break;
		}
	}
	
	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		// Uses additive blending so the marker glows, and flushes the batch before restoring
		// normal alpha blending.
		if (bonusId > 0)
		{
			alphaAnimator.update(elapsedTime);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			float alpha = alphaAnimator.getCurrentScale();
			bonusLightSprite.setColor(1, 1, 1, alpha);
			bonusLightSprite.updateVertices();
			bonusLightSprite.render(elapsedTime);
			Sprite.flush(false);
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
	
	public void setAccelerate(float a)
	{
		float absA = a;
		if (a < 0)
			absA = -a;
		
		// Dead zone then linear ramp: |a| below about 1.18 gives 0, a = 3 gives 0.31, and a = -8
		// gives 1.16, clamped to 1, then negated to -1.
		float cameraOffsetRateTarget = 0.17f * absA - 0.2f;
		if (cameraOffsetRateTarget < 0)
			cameraOffsetRateTarget = 0;
		else if (cameraOffsetRateTarget > 1)
			cameraOffsetRateTarget = 1;
		
		if (a < 0)
			cameraOffsetRateTarget = -cameraOffsetRateTarget;
		
		camera.setOffsetRateTarget(cameraOffsetRateTarget);
		
		// Exponential smoothing, with 40% weight on the new target.
		currentA = currentA * 0.6f + 0.4f * cameraOffsetRateTarget;
	}
	
	public void setNeedBonus(boolean needBonus)
	{
		this.needBonus = needBonus;
	}
	
	public boolean isNeedBonus()
	{
		return needBonus;
	}
	
	public void setNeedGravity(boolean needGravity)
	{
		this.needGravity = needGravity;
		// Resets gravity to straight down whether the flag is set or cleared.
		PhysicsManager.instance.setGravity(0, gravityY, 0);
	}
	
	public boolean isNeedGravity()
	{
		return needGravity;
	}

	@Override
	protected void updateInternal(float elapsedTime)
	{
		if (needGravity)
		{
			// Sideways pull follows the tilt change since the touch began, e.g. initialA 0 and
			// currentA 0.5 give 0.35 * -0.5 * -9.5 = 1.6625.
			float extraGravity = 0.35f * (initialA - currentA) * gravityY;
			PhysicsManager.instance.setGravity(extraGravity, gravityY, 0);
		}
		if (isLastBall && waitLastBallTime > 0)
		{
			waitLastBallTime -= elapsedTime;
			if (waitLastBallTime <= 0)
			{
				camera.ZoomOut();
				GLScreenView.physicsRate = 1.0f;
			}
		}
	}

	@Override
	protected void touchDown(int x, int y, long eventTime)
	{
		isTouching = true;
		count = 0;
		// Tilt snapshot for the sideways gravity; touchDown runs even for the last ball, but moves
		// and lifts are then ignored.
		initialA = currentA;
		record(x, y, eventTime);
	}

	@Override
	protected void touchMove(int x, int y, long eventTime)
	{
		if (isTouching && !isLastBall)
			addTrack(x, y, eventTime);
	}

	@Override
	protected void touchUp(int x, int y, long eventTime)
	{
		if (isTouching && !isLastBall)
		{
			addTrack(x, y, eventTime);
			eject();
		}
	}
	
	private void addTrack(int x, int y, long eventTime)
	{
		// A repeated timestamp would make the segment time zero in record.
		if (eventTime == previousTimeStamp)
			return;
		
		// Screen y grows downward, so a finger moving down ends the swipe and throws.
		if (previousY < y)
			eject();
		else if (previousY != y || previousX != x)
		{
			record(x, y, eventTime);
			// Ejects when the buffer of maxTouchCount points is full, which keeps indexes in range.
			if (count >= maxTouchCount)
				eject();
		}
	}
	
	private void record(int x, int y, long stamp)
	{
		if (count > 0)
		{
			// Upward motion gives a negative speed; a segment too slow after two or more points
			// throws without being recorded.
			float time = stamp - timeStamps[count - 1];
			int index = 2 * (count - 1);
			float currentSpeedY = (y - touches[index + 1]) / time;
			if (-currentSpeedY * ejectScale < ejectThreshold)
			{
				if (count >= 2)
				{
					eject();
					return;
				}
				else
				{
					// Too slow at the start: restart the track from this point
					count = 0;
				}
			}
		}

		// These feed addTrack's checks and eject's 300-unit debounce.
		previousTimeStamp = stamp;
		previousX = x;
		previousY = y;
		
		int index = 2 * count;
		touches[index] = x;
		touches[index + 1] = y;
		timeStamps[count] = stamp;
		count++;
	}
	
	private void eject()
	{
		// Throws at most once per 300 units of touch time, but the track is reset either way.
		if (previousTimeStamp - previousEjectTimeStamp > 300)
		{
			previousEjectTimeStamp = previousTimeStamp;
			if (count >= 2)
			{
				float speedX = 0;
				float speedY = 0;
				float maxSpeed = 0;
				
				// Averages the segment velocities, while maxSpeed keeps the most negative (fastest
				// upward) segment speed.
				for (int i = 0; i < count - 1; i++)
				{
					float time = timeStamps[i + 1] - timeStamps[i];
					int index = 2 * i;
					float currentSpeedX = (touches[index + 2] - touches[index]) / time;
					float currentSpeedY = (touches[index + 3] - touches[index + 1]) / time;
					if (currentSpeedY < maxSpeed)
						maxSpeed = currentSpeedY;
					speedX += currentSpeedX;
					speedY += currentSpeedY;
				}
				
				speedX /= (count - 1);
				speedY /= (count - 1);
				
				// E.g. average speeds of 0.4 across and -2 up give a ratio of 0.05.
				float speedXRate = 0.25f * speedX / -speedY;
				if (maxSpeed < -0.1f)
				{
					speedY = -maxSpeed;
					if (speedXRate > maxSpeedXRate)
						speedXRate = maxSpeedXRate;
					else if (speedXRate < -maxSpeedXRate)
						speedXRate = -maxSpeedXRate;
					
					// Straight-line swipe length; a swipe no longer than the tap radius does not
					// throw.
					float distance = MathUtils.length(touches[2 * count - 2] - touches[0], touches[2 * count - 1] - touches[1]);
					if (distance > TapGesture.radius)
					{
						// E.g. a peak of 2, a distance of 400 and ejectScale 1 give 5.888 + 2.2 =
						// 8.088; the cap grows with the ratio, to about 20.98 at 0.12.
						speedY = minEject + (speedY + 0.0005f * distance) * ejectScale;
						
						float maxSpeedY = maxEject * (1 + 0.4f * Math.abs(speedXRate));
						if (speedY > maxSpeedY)
							speedY = maxSpeedY;
						
						speedX = speedY * speedXRate;
						speedY = -speedY;
						
						// Maps the first touch x into the range -0.5 to 0.5 of the screen width.
						float startX = 1.0f * (touches[0] / screenWidth - 0.5f);
						
						if (BallManager.instance.prepareEject())
						{
							EjectEvent be = new EjectEvent(speedX, speedY, startX, ejectCount);
							EventManager.getInstance().postEvent(be);
							ejectCount++;
						}
					}
				}
			}
		}
		
		isTouching = false;
		count = 0;
	}
	
	static
	{
		// Sets up the marker sprite, then the density scale, and only then the instance.
		bonusLightSprite.setTexId(R.array.altas1_light);
		bonusLightSprite.setSize(0.66f, 1.1f);
		
		DisplayMetrics dm = new DisplayMetrics();
		UIUtility.getMainActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		defaultEjectScale = 518.1581f / dm.ydpi;
		instance = new MyManipulator();
	}
}
