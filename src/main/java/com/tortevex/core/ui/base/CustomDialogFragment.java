/*
 * Alert dialog whose layout, title, message, button labels, result code and cancelability come
 * from resource ids in its arguments, falling back to the field defaults. onCreate reads the
 * arguments and applies cancelability. setupDialog inflates the layout into the dialog over a
 * transparent window background, and bindViews fills or hides each view. Results are reported,
 * tagged with the dialog code, to DialogListener implementations collected in onAttach from the
 * host context and the parent fragment. A button click dismisses the dialog and then notifies
 * them, and the platform's cancel and dismiss callbacks are forwarded too.
 */
package com.tortevex.core.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import app.resources2.IdIds;
import app.resources2.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Default dialog, that can be extended if necessary
 */
public class CustomDialogFragment extends AppCompatDialogFragment {

    /**
     * Each callback receives the dialog code, so one listener can tell several dialogs apart.
     */
    public interface DialogListener {

        void onPositiveClick(int dialogCode);

        void onNegativeClick(int dialogCode);

        void onDismissed(int dialogCode);

        void onCancelled(int dialogCode);
    }

    static {
        new Companion(null);
    }


    private HashMap viewCache;

    private int layoutRes = LayoutIds.view_alert_dialog_core;

    /**
     * -1 means there is no title; the message and both buttons use the same marker.
     */
    private int titleRes = -1;

    private int messageRes = -1;

    private int positiveButtonRes = -1;

    private int negativeButtonRes = -1;

    /**
     * Listeners receive -1 unless the arguments supply arg_dialog_code.
     */
    private int dialogCode = -1;

    /**
     * Passed to setCancelable in onCreate; when it is false, back presses and outside touches do
     * not cancel the dialog, so onCancel is not reached.
     */
    private boolean cancelableFlag = true;

    /**
     * Filled in onAttach from the context and from the fragment returned by getParentFragment(),
     * and emptied in onDetach.
     */
    private final List<DialogListener> listeners = new ArrayList();


    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    protected boolean getCancelableFlag() {
        return this.cancelableFlag;
    }

    protected int getDialogCode() {
        return this.dialogCode;
    }

    protected int getLayoutRes() {
        return this.layoutRes;
    }

    protected int getMessageRes() {
        return this.messageRes;
    }

    protected int getNegativeButtonRes() {
        return this.negativeButtonRes;
    }

    /**
     * Returns the live list, so entries added here are notified and are dropped again in onDetach.
     */
    protected final List<DialogListener> getListeners() {
        return this.listeners;
    }

    protected int getPositiveButtonRes() {
        return this.positiveButtonRes;
    }

    protected int getTitleRes() {
        return this.titleRes;
    }

    /**
     * Listeners are notified in the order they were registered: the context first, then the parent
     * fragment.
     */
    protected void notifyNegativeClicked() {
        for (DialogListener listener : this.listeners) {
            listener.onNegativeClick(getDialogCode());
        }
    }

    protected void notifyPositiveClicked() {
        for (DialogListener listener : this.listeners) {
            listener.onPositiveClick(getDialogCode());
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        super.setupDialog(dialog, style);
        // Inflated without a parent; setContentView then installs the view in the dialog's window.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutRes(), null);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        // Views are bound before setContentView, so text and visibility are already set when the
        // dialog shows.
        bindViews(view);
        dialog.setContentView(view);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // Both the context and the fragment from getParentFragment() can be registered, and they are notified in
        // that order.
        if (context instanceof DialogListener) {
            this.listeners.add((DialogListener) context);
        }
        Fragment fragment = getParentFragment();
        if (fragment != null && (fragment instanceof DialogListener)) {
            this.listeners.add((DialogListener) fragment);
        }
    }

    public void bindViews(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // A custom layoutRes has to contain all four ids; if one is missing, its null check or
        // setText call throws.
        TextView txtTitle = view.findViewById(IdIds.txtTitle);
        TextView txtMessage = view.findViewById(IdIds.txtMessage);
        Button btnPositive = view.findViewById(IdIds.btnPositive);
        Button btnNegative = view.findViewById(IdIds.btnNegative);
        // An item whose resource is 0 or -1 is hidden.
        if (getTitleRes() > 0) {
            // The title passes the id straight to setText, while the message and buttons resolve
            // their strings through the context.
            txtTitle.setText(getTitleRes());
        } else {
            Intrinsics.checkExpressionValueIsNotNull(txtTitle, "txtTitle");
            txtTitle.setVisibility(View.GONE);
        }
        if (getMessageRes() > 0) {
            Intrinsics.checkExpressionValueIsNotNull(txtMessage, "txtMessage");
            Context context = getContext();
            // When getContext() returns null, the text is set to null instead of failing.
            txtMessage.setText(context != null ? context.getString(getMessageRes()) : null);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(txtMessage, "txtMessage");
            txtMessage.setVisibility(View.GONE);
        }
        if (getPositiveButtonRes() > 0) {
            Intrinsics.checkExpressionValueIsNotNull(btnPositive, "btnPositive");
            Context context = getContext();
            btnPositive.setText(context != null ? context.getString(getPositiveButtonRes()) : null);
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Listeners are notified only after dismiss() returns.
                    CustomDialogFragment.this.dismiss();
                    CustomDialogFragment.this.notifyPositiveClicked();
                }
            });
            // Made visible explicitly, so a layout that hides the button by default still shows it
            // when a label id is set.
            btnPositive.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(btnPositive, "btnPositive");
            btnPositive.setVisibility(View.GONE);
        }
        if (getNegativeButtonRes() > 0) {
            Intrinsics.checkExpressionValueIsNotNull(btnNegative, "btnNegative");
            Context context = getContext();
            btnNegative.setText(context != null ? context.getString(getNegativeButtonRes()) : null);
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomDialogFragment.this.dismiss();
                    CustomDialogFragment.this.notifyNegativeClicked();
                }
            });
            btnNegative.setVisibility(View.VISIBLE);
            // Returns early so the hide step below runs only when there is no negative label.
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull(btnNegative, "btnNegative");
        btnNegative.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each key falls back to the current field. For example, arguments with only arg_title
            // and arg_dialog_code 7 keep the default layout, leave the message and buttons at -1
            // so they are hidden, and report code 7.
            setLayoutRes(arguments.getInt("arg_layout", getLayoutRes()));
            setTitleRes(arguments.getInt("arg_title", getTitleRes()));
            setMessageRes(arguments.getInt("arg_message", getMessageRes()));
            setPositiveButtonRes(arguments.getInt("arg_positive_id", getPositiveButtonRes()));
            setNegativeButtonRes(arguments.getInt("arg_negative_id", getNegativeButtonRes()));
            setDialogCode(arguments.getInt("arg_dialog_code", getDialogCode()));
            setCancelableFlag(arguments.getBoolean("arg_cancelable", getCancelableFlag()));
        }
        // Applied even without arguments, in which case the default true is used.
        setCancelable(getCancelableFlag());
    }

    /**
     * A value a subclass sets before onCreate survives only if its argument key is absent.
     */
    protected void setDialogCode(int dialogCode) {
        this.dialogCode = dialogCode;
    }

    protected void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    protected void setMessageRes(int messageRes) {
        this.messageRes = messageRes;
    }

    protected void setNegativeButtonRes(int negativeButtonRes) {
        this.negativeButtonRes = negativeButtonRes;
    }

    protected void setPositiveButtonRes(int positiveButtonRes) {
        this.positiveButtonRes = positiveButtonRes;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    protected void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    protected void setCancelableFlag(boolean cancelableFlag) {
        this.cancelableFlag = cancelableFlag;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The dialog keeps no listener after onDetach; the next onAttach registers them again.
        this.listeners.clear();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkParameterIsNotNull(dialogInterface, "dialog");
        // A cancelled dialog is also dismissed, so listeners normally get onDismissed after
        // onCancelled.
        super.onCancel(dialogInterface);
        for (DialogListener listener : this.listeners) {
            listener.onCancelled(getDialogCode());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkParameterIsNotNull(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        for (DialogListener listener : this.listeners) {
            listener.onDismissed(getDialogCode());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
