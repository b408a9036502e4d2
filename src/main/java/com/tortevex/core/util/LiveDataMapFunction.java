/*
 * Adapts a Kotlin Function1 to the androidx Function that Transformations.map expects, forwarding
 * each value untouched.
 */
package com.tortevex.core.util;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

final class LiveDataMapFunction implements Function {
    private final Function1 function;

    @Override
    public final Object apply(Object x) {
        return this.function.invoke(x);
    }

    LiveDataMapFunction(Function1 function) {
        this.function = function;
    }
}
