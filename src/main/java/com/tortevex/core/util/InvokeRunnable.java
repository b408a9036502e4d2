/*
 * Adapts a Kotlin Function0 to Runnable so it can be posted to a View; run invokes it and requires
 * a non-null result.
 */
package com.tortevex.core.util;

import kotlin.jvm.internal.Intrinsics;

final class InvokeRunnable implements Runnable {
    private final kotlin.jvm.functions.Function0 action;

    @Override
    public final void run() {
        Object result = this.action.invoke();
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }

    InvokeRunnable(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }
}
