package com.tortevex.core.ui.base;

import android.app.Application;
import android.os.Bundle;

import kotlin.u.d.g_2;

/**
 * Common ViewModel class definition
 */
public abstract class CoreViewModel extends androidx.lifecycle.a {

    /**
     * CoreFragment sets this to true after initialisation. While it is true, CoreFragment skips
     * restoreArguments, onInit and restoreState.
     */
    private boolean attached;

    public CoreViewModel(Application application) {
        super(application);
    }

    public void restoreArguments(Bundle bundle) {
        g_2.b(bundle, "arguments");
    }

    public final void setAttached(boolean attached) {
        this.attached = attached;
    }

    public void restoreState(Bundle bundle) {
        g_2.b(bundle, "savedInstanceState");
    }

    public void saveState(Bundle bundle) {
        g_2.b(bundle, "outState");
    }

    public final boolean getAttached() {
        return this.attached;
    }

    /**
     * Runs after restoreArguments and before restoreState.
     */
    public void onInit() {
    }
}
