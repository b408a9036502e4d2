/*
 * Shows a dialog from the view_rating_dialog_core layout with dialog code 1. Its title is the
 * enjoying_x string formatted with the app name. bindViews fills the title and wires the itemYes
 * and itemNo views. Each click dismisses the dialog and then calls onPositiveClick or
 * onNegativeClick, with the current dialog code, on every DialogListener the base class holds. The
 * anonymous click listeners reach that list through the static listenersOf accessor.
 */
package com.tortevex.core.ui.custom.rating;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tortevex.core.ui.base.CustomDialogFragment;

import app.resources2.IdIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class RatingDialogFragment extends CustomDialogFragment {

    /**
     * setLayoutRes can replace the layout, and getLayoutRes returns the current one.
     */
    private int layoutRes = LayoutIds.view_rating_dialog_core;

    /**
     * Dialog code 1. Click handlers read it through getDialogCode at click time, so a later
     * setDialogCode changes what listeners receive.
     */
    private int ratingType = 1;

    // Lets the click listeners reach the registered dialog listeners.
    public static final List listenersOf(RatingDialogFragment fragment) {
        return fragment.getListeners();
    }

    @Override
    protected int getDialogCode() {
        return ratingType;
    }

    @Override
    protected void setDialogCode(int dialogCode) {
        this.ratingType = dialogCode;
    }

    @Override
    protected int getLayoutRes() {
        return layoutRes;
    }

    @Override
    protected void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public void bindViews(View view) {
        // Fails at once with a null view instead of failing later at the first findViewById.
        Intrinsics.checkParameterIsNotNull(view, "view");
        View findViewById = view.findViewById(IdIds.txtTitle);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById<TextView>(R.id.txtTitle)");
        // The cast assumes txtTitle is a TextView in the layout; any other view type throws
        // ClassCastException here.
        TextView textView = (TextView) findViewById;
        Context context = getContext();
        String str = null;
        // The title is enjoying_x with the app name as its argument. If getContext() returns null, the text
        // is set to null.
        if (context != null) {
            Object[] objArr = new Object[1];
            // The app name comes from a second getContext call. If that call returns null, the
            // format argument is null while the outer context still formats the string.
            Context appContext = getContext();
            if (appContext != null) {
                str = appContext.getString(StringIds.app_name);
            }
            objArr[0] = str;
            str = context.getString(StringIds.enjoying_x, objArr);
        }
        textView.setText(str);
        // The yes button is wired while binding, so these listeners hold on to this fragment for
        // as long as the views exist.
        view.findViewById(IdIds.itemYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // dismiss() runs before the listeners are told. Every registered listener gets
                // onPositiveClick with this dialog's code.
                RatingDialogFragment.this.dismiss();
                // The list is fetched when the click happens, so listeners added after bindViews
                // are still notified, in list order.
                Iterator iterator = RatingDialogFragment.listenersOf(RatingDialogFragment.this).iterator();
                while (iterator.hasNext()) {
                    ((CustomDialogFragment.DialogListener) iterator.next())
                            .onPositiveClick(RatingDialogFragment.this.getDialogCode());
                }
            }
        });
        // The no button follows the same order as the yes button, dismiss first and then notify,
        // but calls onNegativeClick.
        view.findViewById(IdIds.itemNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                RatingDialogFragment.this.dismiss();
                Iterator iterator = RatingDialogFragment.listenersOf(RatingDialogFragment.this).iterator();
                while (iterator.hasNext()) {
                    ((CustomDialogFragment.DialogListener) iterator.next())
                            .onNegativeClick(RatingDialogFragment.this.getDialogCode());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is emptied only after the base class has torn down the view.
        clearViewCache();
    }

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        // The cache may never be assigned, so clearing it does nothing when it is null.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    static {
        // Builds one Companion when the class loads and keeps no reference to it.
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
