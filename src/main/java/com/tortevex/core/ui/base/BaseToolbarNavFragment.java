package com.tortevex.core.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.tortevex.core.ui.BackPressHandler;
import com.tortevex.core.util.ViewExtKt;

import java.util.HashMap;

import kotlin.p;
import kotlin.u.c.b_2;
import kotlin.u.d.g_2;
import kotlin.u.d.h_2;

/**
 * Base fragment that has app toolbar that may show back button.
 *
 * @param <VM> NavViewModel type
 */
public abstract class BaseToolbarNavFragment<VM extends NavViewModel> extends BaseNavFragment<VM> {

    private ToolbarHost toolbarHost;

    /**
     * Never assigned here, so isNavigateUpEnabled returns false unless a subclass overrides it.
     */
    private boolean navigateUpEnabled;

    private HashMap viewCache3;


    protected boolean isNavigateUpEnabled() {
        return this.navigateUpEnabled;
    }

    private void setupToolbar(Toolbar toolbar) {

        ViewExtKt.setNavigationClickListener(toolbar, new NavigateBackAction());

    }

    protected abstract Toolbar getToolbar();

    /**
     * The host is kept only when the context implements ToolbarHost; otherwise every host call is
     * skipped.
     */
    @Override
    public void a(Context context) {
        g_2.b(context, "context");
        super.a(context);
        if (context instanceof ToolbarHost) {
            this.toolbarHost = (ToolbarHost) context;
        }
    }

    @Override
    public void a(View view, Bundle bundle) {
        g_2.b(view, "view");
        super.a(view, bundle);
        // The toolbar may be null. The host still receives that null through setToolbar.
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        ToolbarHost toolbarHost = this.toolbarHost;
        if (toolbarHost != null) {
            toolbarHost.setToolbar(getToolbar());
            if (isNavigateUpEnabled()) {
                toolbarHost.enableNavigateUp();
            }
        }
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache3;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void n0() {
        super.n0();
        clearViewCache();
    }

    @Override
    public void o0() {
        // Drops the host captured in a(Context) before super.o0 runs.
        this.toolbarHost = null;
        super.o0();
    }


    private final class NavigateBackAction extends h_2 implements b_2 {
        NavigateBackAction() {
            super(1);
        }

        @Override
        public Object a(Object obj) {
            a((View) obj);
            return p.a;
        }

        /**
         * A fragment that implements BackPressHandler gets the first chance. navigateBack runs
         * when the interface is absent or handleBackPress returns false.
         */
        public final void a(View view) {
            g_2.b(view, "it");
            BaseToolbarNavFragment baseToolbarNavFragment = BaseToolbarNavFragment.this;
            if (!(baseToolbarNavFragment instanceof BackPressHandler) || !((BackPressHandler) baseToolbarNavFragment).handleBackPress()) {
                BaseToolbarNavFragment.this.navigateBack();
            }
        }
    }
}
