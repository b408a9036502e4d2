/*
 * ViewModel base with empty hooks that CoreFragment calls to pass in fragment arguments and saved
 * state, plus a flag recording that this setup has already run.
 */
package com.tortevex.core.ui.base;

import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Common ViewModel class definition
 */
public abstract class CoreViewModel extends androidx.lifecycle.AndroidViewModel {

    /**
     * False until CoreFragment.initViewModel sets it to true. It lives as long as the ViewModel,
     * so it survives fragment recreation.
     */
    private boolean attached;

    public CoreViewModel(Application application) {
        super(application);
    }

    /**
     * The hooks only check for null; subclasses override them to read or write their own keys.
     */
    public void restoreArguments(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "arguments");
    }

    public final void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void restoreState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "savedInstanceState");
    }

    public void saveState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
    }

    public final boolean getAttached() {
        return this.attached;
    }

    public void onInit() {
    }
}
