// Stand-in for the card stack library's swipe mode (not served).
package com.ui.view.cardstack;

public enum SwipeableMethod {
    AutomaticAndManual
}
