/*
 * Turns navigation events from a NavViewModel into NavController calls for this fragment. Once
 * CoreFragment has created the ViewModel, onViewModelCreated subscribes to its four streams with
 * the view lifecycle owner. Plain directions and directions with options go through navigateSafe,
 * back events call navigateUp, and non-null boolean values reach the onFlagChanged hook that
 * subclasses override. Because the observers are tied to the view's lifecycle, events are only
 * handled while the fragment has a view.
 */
package com.tortevex.core.ui.base;

import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.tortevex.core.util.NavControllerExtKt;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment that uses Navigation component to navigate between fragments
 * and provides callbacks for ViewModel navigation/backnavigation
 *
 * @param <VM> NavViewModel type
 */
public abstract class BaseNavFragment<VM extends NavViewModel> extends CoreFragment<VM> {


    private HashMap viewCache;


    /**
     * Overrides CoreFragment's version without calling super and clears the map held by this
     * class's own private field.
     */
    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    /**
     * CoreFragment.onActivityCreated calls this method. The first getViewModel call here creates the ViewModel if
     * it does not exist yet, and every observer below is registered with the owner returned by
     * getViewLifecycleOwner().
     */
    @Override
    protected void onViewModelCreated() {
        super.onViewModelCreated();
        // The view lifecycle owner removes these observers when the view is destroyed, so a
        // recreated view gets one fresh set rather than duplicates.
        getViewModel().getNavigationEvents().observe(getViewLifecycleOwner(), new Observer<NavDirections>() {
            @Override
            public final void onChanged(NavDirections navDirections) {
                BaseNavFragment baseNavFragment = BaseNavFragment.this;
                // A null NavDirections posted to the stream fails this check and throws instead of
                // navigating.
                Intrinsics.checkExpressionValueIsNotNull(navDirections, "it");
                baseNavFragment.navigate(navDirections);
            }
        });
        getViewModel().getBackEvents().observe(getViewLifecycleOwner(), new Observer<Void>() {
            @Override
            public final void onChanged(Void unused) {
                BaseNavFragment.this.navigateBack();
            }
        });
        getViewModel().getNavigationWithOptionsEvents().observe(getViewLifecycleOwner(), new Observer<Pair<NavDirections, NavOptions>>() {
            @Override
            public final void onChanged(Pair<NavDirections, NavOptions> navigationWithOptions) {
                // The pair holds the directions first and the options second; null options fail
                // the null check in navigate.
                BaseNavFragment.this.navigate(navigationWithOptions.getFirst(), navigationWithOptions.getSecond());
            }
        });
        getViewModel().getBooleanEvents().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean flag) {
                // Null values are ignored. This stream is a plain MutableLiveData, so its last
                // value is delivered again to the new observer after the view is recreated, and
                // onFlagChanged can run again with the same flag.
                if (flag != null) {
                    BaseNavFragment.this.onFlagChanged(flag.booleanValue());
                }
            }
        });
    }

    /**
     * Subclasses can override this to change what a back event does; the toolbar click in
     * BaseToolbarNavFragment also ends here.
     */
    protected void navigateBack() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Both overloads look up the NavController through the enclosing NavHostFragment and route
     * through navigateSafe; this one passes null options.
     */
    protected final void navigate(NavDirections directions) {
        Intrinsics.checkParameterIsNotNull(directions, "directions");
        NavControllerExtKt.navigateSafe(NavHostFragment.findNavController(this), directions, null);
    }

    protected final void navigate(NavDirections directions, NavOptions options) {
        Intrinsics.checkParameterIsNotNull(directions, "directions");
        Intrinsics.checkParameterIsNotNull(options, "options");
        NavControllerExtKt.navigateSafe(NavHostFragment.findNavController(this), directions, options);
    }

    /**
     * Empty hook, called with each non-null value from booleanEvents.
     */
    protected void onFlagChanged(boolean flag) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // CoreFragment.onDestroyView already calls clearViewCache, so this is a second call on a
        // map that is already empty.
        clearViewCache();
    }


}
