// Stand-in for the card stack library's stacking side (not served).
package com.ui.view.cardstack;

public enum StackFrom {
    Top
}
