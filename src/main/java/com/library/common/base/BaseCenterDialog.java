package com.library.common.base;

/**
 * A dialog shown in the middle of the screen.
 */
public abstract class BaseCenterDialog extends BaseNewDialog {
}
