package com.tortevex.core.util;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Making sure LiveData values are only served once to observers.
 * @param <T> the type of the LiveData
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * setValue sets this flag and the first wrapped observer call consumes it.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        super.observe(owner, new Observer<T>() {

            @Override
            public final void onChanged(T value) {
                // compareAndSet lets only one call through per setValue. Repeated calls and extra
                // observers see false and drop the value.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }

            }
        });
    }

    @Override
    public void setValue(final T value) {
        // pending must be set before the value is handed on, or the wrapper would drop it.
        pending.set(true);
        super.setValue(value);
    }

    public final void call() {
        // call() sends null, so observers must accept a null value.
        this.setValue(null);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private static String TAG = "SingleLiveEvent";

    private static final Companion Companion = new Companion(null);
}
