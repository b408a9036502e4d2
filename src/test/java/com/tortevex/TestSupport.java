package com.tortevex;

import java.lang.reflect.Field;

/** Test helpers: each Robolectric test gets a new application, so the app's singletons start again. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void resetSingletons() throws Exception {
        reset("app.stretching.StretchingDataSource", "instance");
        reset("com.tortevex.common.database.FitifyDatabaseHelper", "instance");
    }

    private static void reset(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
