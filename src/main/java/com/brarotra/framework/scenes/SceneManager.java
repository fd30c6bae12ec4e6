package com.brarotra.framework.scenes;

/**
 * Changes scenes at the start of a frame, so a change asked for from a handler or the UI thread
 * never runs in the middle of one.
 */
public class SceneManager
{
    public static final SceneManager instance = new SceneManager();

    private Scene currentScene;
    private Scene nextScene;

    public synchronized void changeScene(Scene scene)
    {
        nextScene = scene;
    }

    public Scene getCurrentScene()
    {
        return currentScene;
    }

    /**
     * Called once a frame: finishes the current scene and starts the one asked for, if any.
     */
    public void update()
    {
        Scene scene;
        synchronized (this)
        {
            scene = nextScene;
            nextScene = null;
        }
        if (scene == null)
            return;

        if (currentScene != null)
            currentScene.finish();
        currentScene = scene;
        scene.start();
    }
}
