package com.tortevex.core.ui.base;

import androidx.lifecycle.v;
import androidx.navigation.k;
import androidx.navigation.q;

import com.tortevex.core.util.NavControllerExtKt;

import java.util.HashMap;

import kotlin.j;
import kotlin.u.d.g_2;

/**
 * Fragment that uses Navigation component to navigate between fragments
 * and provides callbacks for ViewModel navigation/backnavigation
 *
 * @param <VM> NavViewModel type
 */
public abstract class BaseNavFragment<VM extends NavViewModel> extends CoreFragment<VM> {


    /**
     * Emptied by clearViewCache, which this class overrides.
     */
    private HashMap viewCache2;


    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache2;
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    /**
     * CoreFragment.b calls this method. The first getViewModel call here creates the ViewModel if
     * it does not exist yet, and every observer below is registered with the owner returned by
     * Y().
     */
    @Override
    protected void onViewModelCreated() {
        super.onViewModelCreated();
        ((NavViewModel) getViewModel()).getNavigationEvents().a(Y(), new v<k>() {
            @Override
            public final void a(k navDirections) {
                BaseNavFragment baseNavFragment = BaseNavFragment.this;
                g_2.a(navDirections, "it");
                baseNavFragment.navigate(navDirections);
            }
        });
        ((NavViewModel) getViewModel()).getBackEvents().a(Y(), new v<Void>() {
            @Override
            public final void a(Void unused) {
                BaseNavFragment.this.navigateBack();
            }
        });
        ((NavViewModel) getViewModel()).getNavigationWithOptionsEvents().a(Y(), new v<j<k, q>>() {
            @Override
            public final void a(j<k, q> navigationWithOptions) {
                // The pair holds the directions first and the options second.
                BaseNavFragment.this.navigate((k) navigationWithOptions.c(), (q) navigationWithOptions.d());
            }
        });
        ((NavViewModel) getViewModel()).getBooleanEvents().a(Y(), new v<Boolean>() {
            @Override
            public final void a(Boolean flag) {
                // A null flag is ignored instead of being unboxed.
                if (flag != null) {
                    BaseNavFragment.this.onFlagChanged(flag.booleanValue());
                }
            }
        });
    }

    /**
     * Can be overridden. BaseToolbarNavFragment falls back to it when a back press is not
     * consumed.
     */
    protected void navigateBack() {
        androidx.navigation.fragment.a.a(this).f();
    }

    protected final void navigate(k directions) {
        g_2.b(directions, "directions");
        // 2 marks the options argument as left to its default
        NavControllerExtKt.navigateSafe(androidx.navigation.fragment.a.a(this), directions, null, 2, null);
    }

    protected final void navigate(k directions, q options) {
        g_2.b(directions, "directions");
        g_2.b(options, "options");
        NavControllerExtKt.navigateSafe(androidx.navigation.fragment.a.a(this), directions, options);
    }

    protected void onFlagChanged(boolean flag) {
    }


    @Override
    public void n0() {
        super.n0();
        clearViewCache();
    }


}
