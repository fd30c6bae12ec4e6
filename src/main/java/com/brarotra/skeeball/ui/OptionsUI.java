/*
 * Builds three buttons into one ButtonGroup, which gets each single tap while the screen is
 * started. The mode and gravity buttons take their images from GameManager's current settings in
 * showSettings. Each press therefore changes a setting and then redraws both buttons. start and
 * finish add and remove the tap listener, the visibility and the sensitivity slider together.
 */
package com.brarotra.skeeball.ui;

import com.brarotra.framework.Skeleton.EventListenerUtil;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventListener;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.events.TapEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.RenderCompositableNode;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.buttons.ButtonGroup;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.skeeball.R;
import com.brarotra.skeeball.game.GameManager;

/**
 * Options screen: a button that shows the game mode and switches it, one that shows gravity
 * control and switches it, the sensitivity slider (an Android view) and a back button.
 */
public class OptionsUI extends RenderCompositableNode implements EventListener
{
    private ButtonGroup buttonGroup = new ButtonGroup();

    /**
     * Has no image until showSettings runs, which start does before the screen is shown.
     */
    private ScaleButton modeButton = new ScaleButton();
    private ScaleButton gravityButton = new ScaleButton();
    private BackButton backButton = new BackButton();

    private EventListenerUtil eventListenerUtil = new EventListenerUtil();

    public OptionsUI()
    {
        // Only children of buttonGroup are tested against taps.
        buttonGroup.addChild(backButton);

        modeButton.setPosition(GraphicsManager.screenWidth(0.5f), GraphicsManager.screenHeight(0.3f));
        modeButton.setFunctionCallback(new Callback()
        {
            @Override
            public void execute(UI area)
            {
                boolean isAdventure = GameManager.instance.getMode() == GameManager.Mode.Adventure;
                // Adventure switches to Classic, and any other mode switches to Adventure.
                GameManager.instance.setMode(isAdventure ? GameManager.Mode.Classic : GameManager.Mode.Adventure);
                // Reloads both buttons so that the pressed one shows its new setting.
                showSettings();
                buttonGroup.fadeIn();
            }
        });
        buttonGroup.addChild(modeButton);

        // Placed below the mode button, at 45% of the screen height against its 30%.
        gravityButton.setPosition(GraphicsManager.screenWidth(0.5f), GraphicsManager.screenHeight(0.45f));
        gravityButton.setFunctionCallback(new Callback()
        {
            @Override
            public void execute(UI area)
            {
                GameManager.instance.setGravityControl(!GameManager.instance.isGravityControl());
                showSettings();
                buttonGroup.fadeIn();
            }
        });
        buttonGroup.addChild(gravityButton);

        addChild(buttonGroup);
        setPriority(Renderable.PRIORITY.HIGH);
        // Only SingleTap is registered, which the cast in HandleEvent relies on.
        eventListenerUtil.addEventType(EventType.SingleTap);
    }

    private void showSettings()
    {
        boolean isAdventure = GameManager.instance.getMode() == GameManager.Mode.Adventure;
        // Both buttons share TopUI's button height, and the width follows from the chosen image.
        modeButton.initiateByHeight(isAdventure ? R.array.altas12_adventure : R.array.altas12_classic, TopUI.buttonHeight);
        boolean isGravity = GameManager.instance.isGravityControl();
        gravityButton.initiateByHeight(isGravity ? R.array.altas12_gravity_on : R.array.altas12_gravity_off, TopUI.buttonHeight);
    }

    @Override
    public void HandleEvent(AbstractEvent e)
    {
        TapEvent te = (TapEvent)e;
        buttonGroup.hitTest(te.getX(), te.getY());
    }

    public void start()
    {
        showSettings();
        eventListenerUtil.addListener(this);
        setVisible(true);
        // The slider is a separate Android view, so it is shown and hidden together with this
        // node.
        GameManager.instance.shownSensitivityView(true);
    }

    public void finish()
    {
        eventListenerUtil.removeListener(this);
        setVisible(false);
        GameManager.instance.shownSensitivityView(false);
    }
}
