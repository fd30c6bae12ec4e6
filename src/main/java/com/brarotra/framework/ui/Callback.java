/*
 * Code run with the UI that finished an action or was pressed.
 */
package com.brarotra.framework.ui;

public interface Callback
{
    void execute(UI ui);
}
