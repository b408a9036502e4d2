/*
 * Base fragment that injects dependencies, creates its ViewModel lazily through an injected
 * factory and runs the ViewModel's setup hooks. onAttach injects viewModelFactory before anything
 * reads it. onCreate then calls getViewModel for the first time, which builds the ViewModel in
 * this fragment's ViewModelStore, and sets it up once: arguments, then onInit, then saved state,
 * and finally the attached flag. onCreateView inflates getLayoutRes, onActivityCreated calls the
 * onViewModelCreated hook for subclasses, and onSaveInstanceState passes the bundle to the
 * ViewModel.
 */
package com.tortevex.core.ui.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Base fragment class with injection and ViewModel handling.
 *
 * @param <VM> CoreViewModel type
 */
public abstract class CoreFragment<VM extends CoreViewModel> extends Fragment {

    /**
     * Kotlin reflection metadata for the viewModel property; its single entry is built in the
     * static block.
     */
    static final KProperty[] delegatedProperties;

    /**
     * Set by injection in onAttach, which runs before onCreate makes the first getViewModel call.
     */
    public ViewModelProvider.Factory viewModelFactory;

    private HashMap viewCache;

    private final kotlin.Lazy viewModelLazy;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl viewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CoreFragment.class), "viewModel", "getViewModel()Lcom/tortevex/core/ui/base/CoreViewModel;");
        Reflection.property1(viewModelProperty);
        properties[0] = viewModelProperty;
        delegatedProperties = properties;
    }

    public CoreFragment() {
        // creates the ViewModel lazily on first access
        final class ViewModelInitializer extends Lambda<VM> implements kotlin.jvm.functions.Function0<VM> {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final VM invoke() {
                // Reads the field directly so a missing injection produces this message instead of
                // getViewModelFactory's uninitialized-property error.
                if (CoreFragment.this.viewModelFactory == null) {
                    throw new IllegalStateException("ViewModelFactory is not injected");
                }
                // The lazy holder runs this only once per fragment instance, and the ViewModel is
                // obtained for the store returned by getViewModelStore().
                return new ViewModelProvider(CoreFragment.this.getViewModelStore(), CoreFragment.this.getViewModelFactory()).get(CoreFragment.this.getViewModelClass());
            }
        }
        viewModelLazy = kotlin.LazyKt.lazy(new ViewModelInitializer());
    }


    /**
     * Used as the key for ViewModelProvider.get, so the same class in the same store returns the
     * same instance.
     */
    public abstract Class<VM> getViewModelClass();


    /**
     * Subclasses are expected to override this, because onCreateView inflates whatever id it
     * returns.
     */
    protected int getLayoutRes() {
        return 0;
    }


    public final VM getViewModel() {
        kotlin.Lazy viewModelLazy = this.viewModelLazy;

        KProperty property = delegatedProperties[0];
        return (VM) viewModelLazy.getValue();
    }


    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory == null) {
            // The helper always throws, so the next line is never reached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }

        return factory;
    }


    protected void onViewModelCreated() {
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(getLayoutRes(), viewGroup, false);

    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        // Injection runs before super.onAttach, so viewModelFactory is set before any lifecycle
        // step can touch getViewModel.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // requestApplyInsets exists from API 20 (KITKAT_WATCH) on. It asks for window insets to be
        // dispatched again so the new view receives them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            view.requestApplyInsets();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after onCreate has created the ViewModel and after onViewCreated, so subclasses can
        // use getViewLifecycleOwner here.
        onViewModelCreated();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The ViewModel outlives a configuration change. On the first creation attached is false,
        // so setup runs and sets it to true. After a rotation the new fragment gets the same
        // ViewModel with attached true and skips setup. After the process is recreated the
        // ViewModel is new, so setup runs again, this time with a non-null bundle.
        if (!getViewModel().getAttached()) {
            initViewModel(bundle);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bundle, "outState");


        getViewModel().saveState(bundle);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private void initViewModel(Bundle bundle) {


        // Order matters: arguments first, then onInit, then saved state, so restored state can
        // overwrite what onInit set. The flag is set last.
        Bundle arguments = getArguments();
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
