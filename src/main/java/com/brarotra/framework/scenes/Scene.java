/*
 * A screen of the game; SceneManager finishes the old scene before it starts the next.
 */
package com.brarotra.framework.scenes;

public interface Scene
{
    void start();

    void finish();
}
