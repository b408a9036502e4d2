/*
 * Lets a fragment intercept toolbar back navigation; returning true means it consumed the press.
 */
package com.tortevex.core.ui;

public interface BackPressHandler {

    boolean handleBackPress();
}
