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

import kotlin.u.d.g_2;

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
     * -1 means unset. bindViews shows a title, message or button only when its resource value is
     * above 0.
     */
    private int titleRes = -1;

    private int messageRes = -1;

    private int positiveButtonRes = -1;

    private int negativeButtonRes = -1;

    /**
     * Stays -1 unless the arguments supply arg_dialog_code.
     */
    private int dialogCode = -1;

    private boolean cancelableFlag = true;

    /**
     * Filled in a(Context) from the context and from the fragment returned by L(), and emptied in
     * o0.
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

    protected final List<DialogListener> getListeners() {
        return this.listeners;
    }

    protected int getPositiveButtonRes() {
        return this.positiveButtonRes;
    }

    protected int getTitleRes() {
        return this.titleRes;
    }

    protected void notifyNegativeClicked() {
        for (DialogListener onNegativeClick : this.listeners) {
            onNegativeClick.onNegativeClick(getDialogCode());
        }
    }

    protected void notifyPositiveClicked() {
        for (DialogListener onPositiveClick : this.listeners) {
            onPositiveClick.onPositiveClick(getDialogCode());
        }
    }

    /**
     * Inflates the layout without a parent, sets a transparent window background, binds the views
     * and then uses them as the dialog content.
     */
    @Override
    public void a(Dialog dialog, int style) {
        g_2.b(dialog, "dialog");
        super.a(dialog, style);
        View inflate = LayoutInflater.from(B()).inflate(getLayoutRes(), null);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        g_2.a(inflate, "view");
        bindViews(inflate);
        dialog.setContentView(inflate);
    }

    @Override
    public void a(Context context) {
        g_2.b(context, "context");
        super.a(context);
        // Both the context and the fragment from L() can be registered, and they are notified in
        // that order.
        if (context instanceof DialogListener) {
            this.listeners.add((DialogListener) context);
        }
        Fragment fragment = L();
        if (fragment != null && (fragment instanceof DialogListener)) {
            this.listeners.add((DialogListener) fragment);
        }
    }

    /**
     * The layout must contain txtTitle, txtMessage, btnPositive and btnNegative; if one is
     * missing, the calls below throw.
     */
    public void bindViews(View view) {
        g_2.b(view, "view");
        TextView textView = (TextView) view.findViewById(IdIds.txtTitle);
        TextView textView2 = (TextView) view.findViewById(IdIds.txtMessage);
        Button button = (Button) view.findViewById(IdIds.btnPositive);
        Button button2 = (Button) view.findViewById(IdIds.btnNegative);
        // 8 is View.GONE and 0 is View.VISIBLE. An item whose resource is 0 or -1 is hidden.
        if (getTitleRes() > 0) {
            textView.setText(getTitleRes());
        } else {
            g_2.a((Object) textView, "txtTitle");
            textView.setVisibility(8);
        }
        if (getMessageRes() > 0) {
            g_2.a((Object) textView2, "txtMessage");
            Context context = B();
            // When B() returns null, the text is set to null instead of failing.
            textView2.setText(context != null ? context.getString(getMessageRes()) : null);
        } else {
            g_2.a((Object) textView2, "txtMessage");
            textView2.setVisibility(8);
        }
        if (getPositiveButtonRes() > 0) {
            g_2.a((Object) button, "btnPositive");
            Context context = B();
            button.setText(context != null ? context.getString(getPositiveButtonRes()) : null);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Listeners are notified only after H0() returns.
                    CustomDialogFragment.this.H0();
                    CustomDialogFragment.this.notifyPositiveClicked();
                }
            });
            // Made visible explicitly, so the button shows even if the layout starts with it gone.
            button.setVisibility(0);
        } else {
            g_2.a((Object) button, "btnPositive");
            button.setVisibility(8);
        }
        if (getNegativeButtonRes() > 0) {
            g_2.a((Object) button2, "btnNegative");
            Context context = B();
            button2.setText(context != null ? context.getString(getNegativeButtonRes()) : null);
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CustomDialogFragment.this.H0();
                    CustomDialogFragment.this.notifyNegativeClicked();
                }
            });
            button2.setVisibility(0);
            return;
        }
        g_2.a((Object) button2, "btnNegative");
        button2.setVisibility(8);
    }

    @Override
    public void c(Bundle bundle) {
        super.c(bundle);
        Bundle arguments = z();
        if (arguments != null) {
            // The layout falls back to the default layout, not the current field. A value from
            // setLayoutRes is therefore overwritten whenever arguments exist.
            setLayoutRes(arguments.getInt("arg_layout", LayoutIds.view_alert_dialog_core));
            // These keys fall back to the current values, so a missing key keeps the default or an
            // earlier setter value.
            setTitleRes(arguments.getInt("arg_title", getTitleRes()));
            setMessageRes(arguments.getInt("arg_message", getMessageRes()));
            setPositiveButtonRes(arguments.getInt("arg_positive_id", getPositiveButtonRes()));
            setNegativeButtonRes(arguments.getInt("arg_negative_id", getNegativeButtonRes()));
            setDialogCode(arguments.getInt("arg_dialog_code", getDialogCode()));
            setCancelableFlag(arguments.getBoolean("arg_cancelable", getCancelableFlag()));
        }
        // Runs even without arguments, so the default true applies then.
        m(getCancelableFlag());
    }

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
    public void n0() {
        super.n0();
        clearViewCache();
    }

    protected void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    protected void setCancelableFlag(boolean cancelableFlag) {
        this.cancelableFlag = cancelableFlag;
    }

    @Override
    public void o0() {
        super.o0();
        // The dialog keeps no listener after o0; the next a(Context) registers them again.
        this.listeners.clear();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        g_2.b(dialogInterface, "dialog");
        super.onCancel(dialogInterface);
        // Every listener receives the dialog code after the base handling.
        for (DialogListener onCancelled : this.listeners) {
            onCancelled.onCancelled(getDialogCode());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        g_2.b(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // Runs after the base handling, and every listener receives the dialog code.
        for (DialogListener onDismissed : this.listeners) {
            onDismissed.onDismissed(getDialogCode());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.u.d.e_2 marker) {
            this();
        }
    }
}
