/*
 * Sets up a CustomDialogFragment with the feedback_title and feedback_message strings, an ok_sure
 * positive button, a no_thanks negative button and dialog code 2. Each value sits in a field that
 * the overridden getter returns and the matching setter replaces. When the view is destroyed, the
 * view cache is emptied after the base class has run its own teardown.
 */
package com.tortevex.core.ui.custom.rating;

import com.tortevex.core.ui.base.CustomDialogFragment;

import app.resources2.StringIds;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class NegativeFeedbackDialogFragment extends CustomDialogFragment {

    private int titleRes = StringIds.feedback_title;

    private int messageRes = StringIds.feedback_message;

    private int positiveButtonRes = StringIds.ok_sure;

    private int negativeButtonRes = StringIds.no_thanks;

    /**
     * The dialog code is 2 until setDialogCode replaces it, and getDialogCode reports whatever is
     * current.
     */
    private int feedbackType = 2;

    @Override
    protected int getDialogCode() {
        return feedbackType;
    }

    @Override
    protected void setDialogCode(int dialogCode) {
        this.feedbackType = dialogCode;
    }

    @Override
    protected int getTitleRes() {
        return titleRes;
    }

    @Override
    protected int getMessageRes() {
        return messageRes;
    }

    @Override
    protected int getPositiveButtonRes() {
        return positiveButtonRes;
    }

    @Override
    protected int getNegativeButtonRes() {
        return negativeButtonRes;
    }

    @Override
    protected void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void setMessageRes(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    protected void setPositiveButtonRes(int positiveButtonRes) {
        this.positiveButtonRes = positiveButtonRes;
    }

    @Override
    protected void setNegativeButtonRes(int negativeButtonRes) {
        this.negativeButtonRes = negativeButtonRes;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after super.onDestroyView, so the base class finishes its teardown before the
        // cache is emptied.
        clearViewCache();
    }

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // Nothing shown here assigns the cache, so it can be null, and the check turns clearing
        // into a no-op in that case.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    static {
        // Builds one Companion when the class loads and keeps no reference to it.
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
