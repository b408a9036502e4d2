package com.tortevex.core.util;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import kotlin.p;
import kotlin.u.c.b_2;
import kotlin.u.d.g_2;

/**
 * Extension functions to a view
 */
public final class ViewExtKt {
    public static final void setDebouncedOnClickListener(View $receiver, final b_2<? super View, p> action) {
        g_2.b($receiver, "$this$setDebouncedOnClickListener");
        g_2.b(action, "action");
        // Each call installs a fresh listener that replaces any earlier one, but all of them share
        // the static flag in DebouncedOnClickListener.
        $receiver.setOnClickListener(new DebouncedOnClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                g_2.b(v, "v");
                action.a(v);
            }
        });
    }

    public static final void setDebouncedNavigationOnClickListener(Toolbar $receiver, final b_2<? super View, p> action) {
        g_2.b($receiver, "$this$setDebouncedNavigationOnClickListener");
        g_2.b(action, "action");
        // The toolbar navigation button shares that same 250 ms window.
        $receiver.setNavigationOnClickListener(new DebouncedOnClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                g_2.b(v, "v");
                action.a(v);
            }
        });
    }
}
