package com.brarotra.framework.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brarotra.framework.graphics.GraphicsManager;

/**
 * The main activity, its resources, and the placing of Android views over the game screen.
 */
public class UIUtility
{
    private static Activity mainActivity;

    public static void setMainActivity(Activity activity)
    {
        mainActivity = activity;
    }

    public static Activity getMainActivity()
    {
        return mainActivity;
    }

    public static Resources getResources()
    {
        return mainActivity.getResources();
    }

    public static void setSize(View view, int width, int height)
    {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Puts the centre of a view in a RelativeLayout at these fractions of the screen's width and
     * height. The view's size must be set first.
     */
    public static void setCenterForRL(View view, float xRate, float yRate)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
        params.leftMargin = (int)(GraphicsManager.screenWidth(xRate) - 0.5f * params.width);
        params.topMargin = (int)(GraphicsManager.screenHeight(yRate) - 0.5f * params.height);
        view.setLayoutParams(params);
    }
}
