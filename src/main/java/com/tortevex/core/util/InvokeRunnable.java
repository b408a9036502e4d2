package com.tortevex.core.util;

import kotlin.u.d.g_2;

final class InvokeRunnable implements Runnable {
    private final kotlin.u.c.a action;

    @Override
    public final void run() {
        // Runs the wrapped action on every run; nothing is returned.
        Object result = this.action.invoke();
        g_2.a(result, "invoke(...)");
    }

    InvokeRunnable(kotlin.u.c.a action) {
        this.action = action;
    }
}
