/*
 * Defines four serializable states: minimized, maximized, and closed at left or right.
 */
package com.app.myfutball.myfutball;

import java.io.Serializable;

public enum DraggableState implements Serializable {
    MINIMIZED,
    MAXIMIZED,
    CLOSED_AT_LEFT,
    CLOSED_AT_RIGHT
}
