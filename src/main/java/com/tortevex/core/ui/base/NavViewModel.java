/*
 * ViewModel that exposes navigation requests as observable streams, which BaseNavFragment turns
 * into NavController calls. Subclasses post NavDirections, a directions-and-options pair or a back
 * event to the SingleLiveEvent streams, and boolean values to booleanEvents, which the fragment
 * forwards to onFlagChanged.
 */
package com.tortevex.core.ui.base;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

import com.tortevex.core.util.SingleLiveEvent;

import kotlin.Pair;

/**
 * Base ViewModel class with navigation and flag events
 */
public class NavViewModel extends CoreViewModel {

    private final SingleLiveEvent<NavDirections> navigationEvents;

    /**
     * Raw-typed; the fragment observes it as Void, so only the fact that an event arrived matters,
     * not its value.
     */
    private final SingleLiveEvent backEvents;

    private final SingleLiveEvent<Pair<NavDirections, NavOptions>> navigationWithOptionsEvents;

    /**
     * A plain MutableLiveData keeps its last value and delivers it to every new observer, unlike
     * the single-event streams.
     */
    private final MutableLiveData<Boolean> booleanEvents;

    public NavViewModel(Application application) {
        super(application);


        this.navigationEvents = new SingleLiveEvent();

        this.backEvents = new SingleLiveEvent();

        this.navigationWithOptionsEvents = new SingleLiveEvent();

        this.booleanEvents = new MutableLiveData();
    }


    public final SingleLiveEvent<NavDirections> getNavigationEvents() {
        return this.navigationEvents;
    }

    public final SingleLiveEvent getBackEvents() {
        return this.backEvents;
    }

    public final SingleLiveEvent<Pair<NavDirections, NavOptions>> getNavigationWithOptionsEvents() {
        return this.navigationWithOptionsEvents;
    }

    public final MutableLiveData<Boolean> getBooleanEvents() {
        return this.booleanEvents;
    }
}
