// Stand-in for the card stack library's swipe direction (not served).
package com.ui.view.cardstack;

import java.util.Arrays;
import java.util.List;

public enum Direction {
    Left, Right, Top, Bottom;

    /** The directions a card may be swiped to. */
    public static final List<Direction> SWIPE_DIRECTIONS = Arrays.asList(Left, Right, Top, Bottom);
}
