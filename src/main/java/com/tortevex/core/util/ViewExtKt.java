/*
 * Wraps a Kotlin action in DebouncedOnClickListener and installs it either as a View's click
 * listener or as a Toolbar's navigation listener. Only clicks that the shared 250 ms window
 * accepts reach the action, which receives the clicked view. Each call replaces the previous
 * listener of that kind.
 */
package com.tortevex.core.util;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extension functions to a view
 */
public final class ViewExtKt {
    public static final void setDebouncedOnClickListener(View $receiver, final Function1<? super View, Unit> action) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$setDebouncedOnClickListener");
        Intrinsics.checkParameterIsNotNull(action, "action");
        // Setting a click listener also makes the view clickable.
        $receiver.setOnClickListener(new DebouncedOnClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                Intrinsics.checkParameterIsNotNull(v, "v");
                action.invoke(v);
            }
        });
    }

    public static final void setDebouncedNavigationOnClickListener(Toolbar $receiver, final Function1<? super View, Unit> action) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$setDebouncedNavigationOnClickListener");
        Intrinsics.checkParameterIsNotNull(action, "action");
        // Navigation taps share the same static debounce flag as view listeners, so a tap here
        // briefly suppresses every other debounced click as well.
        $receiver.setNavigationOnClickListener(new DebouncedOnClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                Intrinsics.checkParameterIsNotNull(v, "v");
                action.invoke(v);
            }
        });
    }
}
