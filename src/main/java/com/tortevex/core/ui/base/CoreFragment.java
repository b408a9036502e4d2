package com.tortevex.core.ui.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.c0;

import java.util.HashMap;

import kotlin.u.d.h_2;
import kotlin.u.d.j;
import kotlin.u.d.m;
import kotlin.y.g_2;

/**
 * Base fragment class with injection and ViewModel handling.
 *
 * @param <VM> CoreViewModel type
 */
public abstract class CoreFragment<VM extends CoreViewModel> extends Fragment {

    /**
     * Property metadata for the lazily created viewModel; getViewModel reads index 0.
     */
    static final g_2[] delegatedProperties;

    public c0.a viewModelFactory;

    private HashMap viewCache;

    private final kotlin.f_2 viewModelLazy;

    static {
        g_2[] properties = new g_2[1];
        j viewModelProperty = new j(m.a(CoreFragment.class), "viewModel", "getViewModel()Lcom/tortevex/core/ui/base/CoreViewModel;");
        m.a(viewModelProperty);
        properties[0] = viewModelProperty;
        delegatedProperties = properties;
    }

    public CoreFragment() {
        // creates the ViewModel lazily on first access
        final class ViewModelInitializer extends h_2<VM> implements kotlin.u.c.a<VM> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final VM invoke() {
                // Throws when the first access comes before viewModelFactory has been set.
                if (CoreFragment.this.viewModelFactory == null) {
                    throw new IllegalStateException("ViewModelFactory is not injected");
                }
                // The lazy holder runs this only once per fragment instance, and the ViewModel is
                // obtained for the owner returned by d().
                return (VM) new c0(CoreFragment.this.d(), CoreFragment.this.getViewModelFactory()).a(CoreFragment.this.getViewModelClass());
            }
        }
        viewModelLazy = kotlin.g_2.a(new ViewModelInitializer());
    }


    public abstract Class<VM> getViewModelClass();


    /**
     * Subclasses return their layout. The default 0 is passed to inflate unchanged.
     */
    protected int getLayoutRes() {
        return 0;
    }


    public final VM getViewModel() {
        kotlin.f_2 viewModelLazy = this.viewModelLazy;

        g_2 property = delegatedProperties[0];
        return (VM) viewModelLazy.getValue();
    }


    public final c0.a getViewModelFactory() {
        c0.a factory = this.viewModelFactory;
        if (factory == null) {
            kotlin.u.d.g_2.c("viewModelFactory");
            throw null;
        }

        return factory;
    }


    protected void onViewModelCreated() {
    }


    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.u.d.g_2.b(layoutInflater, "inflater");
        return layoutInflater.inflate(getLayoutRes(), viewGroup, false);

    }

    @Override
    public void a(Context context) {
        kotlin.u.d.g_2.b(context, "context");
        dagger.android.support.a.b(this);
        super.a(context);
    }

    @Override
    public void a(View view, Bundle bundle) {
        kotlin.u.d.g_2.b(view, "view");
        super.a(view, bundle);
        // requestApplyInsets exists only from API 20, hence the guard.
        if (Build.VERSION.SDK_INT >= 20) {
            view.requestApplyInsets();
        }
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        onViewModelCreated();
    }

    @Override
    public void c(Bundle bundle) {
        super.c(bundle);
        // A ViewModel that is already attached is not initialised again, so its state survives
        // when the fragment is recreated.
        if (!getViewModel().getAttached()) {
            initViewModel(bundle);
        }
    }

    @Override
    public void e(Bundle bundle) {
        kotlin.u.d.g_2.b(bundle, "outState");


        getViewModel().saveState(bundle);


    }

    @Override
    public void n0() {
        super.n0();
        clearViewCache();
    }

    /**
     * Arguments come first, then onInit, then saved state. Saved values therefore override
     * anything set by arguments or onInit, and attached is set last.
     */
    private void initViewModel(Bundle bundle) {


        Bundle arguments = z();
        if (arguments != null) {
            getViewModel().restoreArguments(arguments);
        }


        getViewModel().onInit();


        if (bundle != null) {
            getViewModel().restoreState(bundle);
        }
        getViewModel().setAttached(true);
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
