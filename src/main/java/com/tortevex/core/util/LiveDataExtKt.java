package com.tortevex.core.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extension method for LiveData<T>
 */
public final class LiveDataExtKt {

    /**
     * Map from one type of LiveData to another
     * @param <X> type of source LiveData
     * @param <Y> type of target LiveData
     */
    public static final <X, Y> LiveData<Y> map(LiveData<X> $receiver, Function1<? super X,? extends Y> function) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$map");
        Intrinsics.checkParameterIsNotNull(function, "function");
        // The function is adapted through LiveDataMapFunction before it goes to Transformations.map. The raw
        // result is returned as LiveData<Y> without a checked cast.
        LiveData data = Transformations.map($receiver, new LiveDataMapFunction(function));
        Intrinsics.checkExpressionValueIsNotNull(data, "Transformations.map(this, function)");
        return data;
    }
}
