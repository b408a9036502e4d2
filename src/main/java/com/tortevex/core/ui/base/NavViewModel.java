package com.tortevex.core.ui.base;

import android.app.Application;

import androidx.lifecycle.u;
import androidx.navigation.k;
import androidx.navigation.q;

import com.tortevex.core.util.SingleLiveEvent;

import kotlin.j;

/**
 * Base ViewModel class with navigation and flag events
 */
public class NavViewModel extends CoreViewModel {

    /**
     * BaseNavFragment navigates once for each value posted here.
     */
    private final SingleLiveEvent<k> navigationEvents;

    /**
     * Each value makes BaseNavFragment call navigateBack; the payload is ignored.
     */
    private final SingleLiveEvent backEvents;

    private final SingleLiveEvent<j<k, q>> navigationWithOptionsEvents;

    /**
     * Unlike the three fields above, this is not a SingleLiveEvent. BaseNavFragment ignores null
     * values from it.
     */
    private final u<Boolean> booleanEvents;

    public NavViewModel(Application application) {
        super(application);


        this.navigationEvents = new SingleLiveEvent();

        this.backEvents = new SingleLiveEvent();

        this.navigationWithOptionsEvents = new SingleLiveEvent();

        this.booleanEvents = new u();
    }


    public final SingleLiveEvent<k> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final SingleLiveEvent getBackEvents() {
        return this.backEvents;
    }

    public final SingleLiveEvent<j<k, q>> getNavigationWithOptionsEvents() {
        return this.navigationWithOptionsEvents;
    }

    public final u<Boolean> getBooleanEvents() {
        return this.booleanEvents;
    }
}
