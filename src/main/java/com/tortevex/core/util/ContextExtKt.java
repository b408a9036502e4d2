package com.tortevex.core.util;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import java.util.Arrays;

/**
 * Extension overloading to Context
 */
public final class ContextExtKt {

    /**
     * Resolve the resourceId from a theme attribute
     * @receiver a context
     * @param attrId attribute reference to an attribute
     * @return resolved resource id (from attrId)
     */
    public static final int resolveAttributeRef(Context $receiver, int attrId) {
        // resourceId stays 0 when the theme lacks the attribute or the attribute resolves to no
        // resource. Callers test for this with > 0.
        TypedValue outValue = new TypedValue();
        $receiver.getTheme().resolveAttribute(attrId, outValue, true);
        return outValue.resourceId;
    }

    public static final int dip(Context $receiver, int dp) {
        final float scale = $receiver.getResources().getDisplayMetrics().density;
        // The cast truncates: 3 dp at density 2.625 gives 7.875, which is returned as 7.
        return (int) (dp * scale);

    }

    public static final int dip(View $receiver, int dp) {
        Context context = $receiver.getContext();
        return dip(context, dp);
    }

    /**
     * return id of string resource
     * @receiver a context
     * @param code name of resource
     * @return resource id, or 0 if not found
     */
    public static final int getStringResourceId(Context $receiver, String code) {
        return getResourceId($receiver, code, "string");
    }

    /**
     * return id of drawable resource
     * @receiver a context
     * @param code name of resource
     * @return resource id, or 0 if not found
     */
    public static final int getDrawableResourceId(Context $receiver, String code) {
        return getResourceId($receiver, code, "drawable");
    }

    /**
     * return id of raw resource
     * @receiver a context
     * @param code name of resource
     * @return resource id, or 0 if not found
     */
    public static final int getRawResourceId(Context $receiver, String code) {
        return getResourceId($receiver, code, "raw");
    }

    /**
     * return id of resources
     * @receiver a context
     * @param code name of resource
     * @return resource id, or 0 if not found
     */
    public static final int getResourceId(Context $receiver, String code, String type) {
        int id = $receiver.getResources().getIdentifier(code, type, $receiver.getPackageName());
        // getIdentifier returns 0 for an unknown name. The 0 is logged and then still returned.
        if (id == 0) {
            Log.e("getResourceId", type + " resource not found: " + code);
        }
        return id;
    }

    /**
     * return the formatted string resource named by code, or code itself if there is none
     * @receiver a context
     * @param code name of resource
     */
    public static final String getString(Context $receiver, String code, Object... formatArgs) {
        int resourceId = getStringResourceId($receiver, code);
        // Without a matching resource the name is returned as is, and formatArgs are ignored.
        if (resourceId > 0) {
            code = $receiver.getString(resourceId, Arrays.copyOf(formatArgs, formatArgs.length));
        }
        return code;
    }
}
