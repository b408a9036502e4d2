package com.tortevex.core.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.a0;

import kotlin.u.c.b_2;
import kotlin.u.d.g_2;

/**
 * Extension method for LiveData<T>
 */
public final class LiveDataExtKt {

    /**
     * Map from one type of LiveData to another
     * @param <X> type of source LiveData
     * @param <Y> type of target LiveData
     */
    public static final <X, Y> LiveData<Y> map(LiveData<X> $receiver, b_2<? super X,? extends Y> function) {
        g_2.b($receiver, "$this$map");
        g_2.b(function, "function");
        // The function is adapted through LiveDataMapFunction before it goes to a0.a. The raw
        // result is returned as LiveData<Y> without a checked cast.
        LiveData data = a0.a($receiver, new LiveDataMapFunction(function));
        g_2.a(data, "Transformations.map(this, function)");
        return data;
    }
}
