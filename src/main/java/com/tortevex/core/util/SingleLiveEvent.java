package com.tortevex.core.util;

import android.util.Log;

import androidx.lifecycle.o;
import androidx.lifecycle.u;
import androidx.lifecycle.v;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.u.d.g_2;

/**
 * Making sure LiveData values are only served once to observers.
 * @param <T> the type of the LiveData
 */
public class SingleLiveEvent<T> extends u<T> {
    /**
     * b sets this flag and the first wrapped observer call consumes it.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void a(o owner, final v<? super T> observer) {
        g_2.b(owner, "owner");
        g_2.b(observer, "observer");
        if (c()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }
        super.a(owner, new v<T>() {

            @Override
            public final void a(T value) {
                // compareAndSet lets only one call through per b. Repeated calls and extra
                // observers see false and drop the value.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.a(value);
                }

            }
        });
    }

    @Override
    public void b(final T value) {
        // pending must be set before the value is handed on, or the wrapper would drop it.
        pending.set(true);
        super.b(value);
    }

    public final void call() {
        // call() sends null, so observers must accept a null value.
        this.b(null);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.u.d.e_2 $constructor_marker) {
            this();
        }
    }

    private static String TAG = "SingleLiveEvent";

    private static final Companion Companion = new Companion(null);
}
