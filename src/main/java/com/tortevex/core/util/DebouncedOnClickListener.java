/*
 * Base click listener that drops clicks arriving within 250 ms of an accepted one. onClick clears
 * a static flag, posts a reset through InvokeRunnable on the clicked view, then calls
 * onDebouncedClick. Because the flag is static, the window spans every instance, so a click on one
 * view blocks clicks on all other debounced views.
 */
package com.tortevex.core.util;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Internal helper class for ViewExtKt.setDebouncedOnClickListener
 */
abstract class DebouncedOnClickListener implements View.OnClickListener {

    public abstract void onDebouncedClick(View view);

    public static final Companion Companion = new Companion(null);
    /**
     * Shared by all subclasses; true means the next click is accepted.
     */
    private static boolean enabled = true;

    private static final kotlin.jvm.functions.Function0<Unit> resetAction = () -> {
        Companion.setEnabled(true);
        return Unit.INSTANCE;
    };

    /**
     * abstract class for ViewExtKt.setDebouncedOnClickListener
     */
    public DebouncedOnClickListener() {
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkParameterIsNotNull(v, "v");
        if (enabled) {
            // The flag is cleared and the reset posted before the callback runs, so the reset is
            // scheduled even if onDebouncedClick throws.
            enabled = false;
            v.postDelayed(new InvokeRunnable(resetAction), 250L);
            onDebouncedClick(v);
        }
    }

    public static final class Companion {
        public final void setEnabled(boolean value) {
            enabled = value;
        }

        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
