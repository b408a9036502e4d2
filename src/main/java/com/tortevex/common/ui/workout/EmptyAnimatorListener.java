/*
 * Implements every Animator.AnimatorListener callback as a no-op, so a subclass or anonymous
 * listener can override only the events it needs.
 */
package com.tortevex.common.ui.workout;

import android.animation.Animator;

public class EmptyAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
