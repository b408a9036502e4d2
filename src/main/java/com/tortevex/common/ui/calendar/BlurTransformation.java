/*
 * A Glide bitmap transformation that blurs each loaded image with RenderScript's intrinsic blur
 * and returns the blurred copy. The constructor creates one RenderScript context per instance. For
 * each call, transform wraps an ARGB_8888 copy in an input allocation, runs the blur into a
 * matching output allocation, copies the result back into that copy, and then destroys that call's
 * allocations and script.
 */
package com.tortevex.common.ui.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {

    private static final byte[] ID_BYTES = "BlurTransformation".getBytes(Key.CHARSET);

    private RenderScript renderScript;

    public BlurTransformation(Context context) {
        renderScript = RenderScript.create(context);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A mutable ARGB_8888 copy is needed because the U8_4 blur works on four 8-bit channels
        // and its result is written back into this bitmap. The bitmap Glide passed in is not
        // modified.
        Bitmap inputBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Allocation input = Allocation.createFromBitmap(renderScript, inputBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blurScript.setInput(input);
        // ScriptIntrinsicBlur accepts radii in (0, 25], and 20 falls inside that range.
        blurScript.setRadius(20f);
        blurScript.forEach(output);
        output.copyTo(inputBitmap);
        input.destroy();
        output.destroy();
        blurScript.destroy();
        return inputBitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key, equals and hashCode all derive from the class name alone. They stay
        // consistent with one another, and every instance counts as the same transformation for
        // Glide's memory and disk caches.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return "BlurTransformation".hashCode();
    }
}
