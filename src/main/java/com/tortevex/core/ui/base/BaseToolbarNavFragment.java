/*
 * Adds a toolbar to the navigation fragment and connects its navigation button to back navigation.
 * onAttach keeps the hosting context when it implements ToolbarHost. onViewCreated puts a click
 * listener on the subclass's toolbar, then hands that toolbar to the host and turns on up
 * navigation when isNavigateUpEnabled returns true. A click first offers the press to the fragment
 * if it implements BackPressHandler, and navigates back only when that call returns false.
 * onDetach drops the host.
 */
package com.tortevex.core.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.tortevex.core.ui.BackPressHandler;
import com.tortevex.core.util.ViewExtKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Base fragment that has app toolbar that may show back button.
 *
 * @param <VM> NavViewModel type
 */
public abstract class BaseToolbarNavFragment<VM extends NavViewModel> extends BaseNavFragment<VM> {

    private ToolbarHost toolbarHost;

    private boolean navigateUpEnabled;

    private HashMap viewCache;


    /**
     * This class never assigns the field, so the method returns false unless a subclass overrides
     * it; onViewCreated reads it once per view.
     */
    protected boolean isNavigateUpEnabled() {
        return this.navigateUpEnabled;
    }

    private void setupToolbar(Toolbar toolbar) {

        // The listener is a NavigateBackAction bound to this fragment instance.
        ViewExtKt.setDebouncedNavigationOnClickListener(toolbar, new NavigateBackAction());

    }

    /**
     * May return null: onViewCreated then skips the click listener but still passes null to the
     * host's setToolbar.
     */
    protected abstract Toolbar getToolbar();

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // When the context does not implement ToolbarHost, the field stays null and every host
        // step in onViewCreated is skipped.
        if (context instanceof ToolbarHost) {
            this.toolbarHost = (ToolbarHost) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        ToolbarHost toolbarHost = this.toolbarHost;
        if (toolbarHost != null) {
            toolbarHost.setToolbar(getToolbar());
            // Up navigation is only ever turned on here, never turned off.
            if (isNavigateUpEnabled()) {
                toolbarHost.enableNavigateUp();
            }
        }
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDetach() {
        // Drops the host captured in onAttach before super.onDetach runs.
        this.toolbarHost = null;
        super.onDetach();
    }


    /**
     * A Kotlin Function1 of arity 1: the generic invoke casts its argument to View, runs the typed
     * invoke and returns Unit.
     */
    private final class NavigateBackAction extends Lambda implements Function1 {
        NavigateBackAction() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((View) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(View view) {
            Intrinsics.checkParameterIsNotNull(view, "it");
            BaseToolbarNavFragment baseToolbarNavFragment = BaseToolbarNavFragment.this;
            // For example, a subclass implementing BackPressHandler that returns true stops here
            // with no navigation; returning false, or not implementing it, calls navigateBack.
            if (!(baseToolbarNavFragment instanceof BackPressHandler) || !((BackPressHandler) baseToolbarNavFragment).handleBackPress()) {
                BaseToolbarNavFragment.this.navigateBack();
            }
        }
    }
}
