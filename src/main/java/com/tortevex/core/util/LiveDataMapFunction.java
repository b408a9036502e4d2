package com.tortevex.core.util;

import c.b.a.c.a;

import kotlin.u.c.b_2;

final class LiveDataMapFunction implements a {
    private final b_2 function;

    @Override
    public final Object a(Object x) {
        // Forwards each value to the function and returns its result.
        return this.function.a(x);
    }

    LiveDataMapFunction(b_2 function) {
        this.function = function;
    }
}
