/*
 * Picks a duration in minutes on a RadialPickerLayout dial and shows the chosen number plus a
 * pluralised minutes label in two text views. Construction inflates view_duration_picker, binds
 * the dial and the texts, creates the haptic controller and configures the dial from two attribute
 * sources. When the dial reports a value, ValueSelectedListener turns 0 into 60, refreshes the
 * texts and forwards the minutes to the one OnDurationSelectedListener, if there is one.
 * getMinutes and setMinutes read the dial's item 0 and write it. The host starts and stops haptic
 * feedback.
 */
package com.tortevex.core.ui.time;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tortevex.core.ui.time.radialtimepicker.HapticFeedbackController;
import com.tortevex.core.ui.time.radialtimepicker.RadialPickerLayout;

import app.resources2.IdIds;
import app.resources2.LayoutIds;
import app.resources2.PluralIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DurationPickerView extends FrameLayout {

    /**
     * Assigned in initViews. Every method that uses it throws UninitializedPropertyAccessException
     * if it is still null.
     */
    private RadialPickerLayout radialTimePicker;

    private HapticFeedbackController hapticFeedbackController;

    private TextView durationView;

    private TextView minutesView;

    /**
     * Holds at most one listener. It stays null until setOnDurationSelectedListener is called, and
     * selections are then only shown in the texts.
     */
    private DurationPickerView.OnDurationSelectedListener listener;

    /**
     * Pads the number with a space on each side and picks the minutes_qty plural form for that
     * count. For example, 1 becomes " 1 " with the singular form, and 60 becomes " 60 " with the
     * plural. It throws if either text view is not yet bound.
     */
    private final void updateDurationTexts(int minutes) {
        TextView textView = this.durationView;
        if (textView != null) {
            textView.setText(" " + minutes + " ");
            TextView textView2 = this.minutesView;
            if (textView2 != null) {
                textView2.setText(getResources().getQuantityString(PluralIds.minutes_qty, minutes));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("minutesView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("durationView");
        throw null;
    }

    private final void initViews(AttributeSet set) {
        // Inflating first, attached to this view, is what lets the findViewById calls below find
        // the children.
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_duration_picker, this, true);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The controller must exist before the dial is initialized, because initialize receives
        // it.
        this.hapticFeedbackController = new HapticFeedbackController(context);

        View findViewById = findViewById(IdIds.time_picker);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.time_picker)");
        RadialPickerLayout radialPickerLayout = (RadialPickerLayout) findViewById;
        this.radialTimePicker = radialPickerLayout;

        View findViewById2 = findViewById(IdIds.duration);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "findViewById(R.id.duration)");
        this.durationView = (TextView) findViewById2;

        View findViewById3 = findViewById(IdIds.minutes);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "findViewById(R.id.minutes)");
        this.minutesView = (TextView) findViewById3;

        // Shows 5 in the texts before the dial has reported any value.
        updateDurationTexts(5);

        // radialPickerLayout comes from the cast just above, so it is non-null here and the final
        // throw is only the null guard.
        if (radialPickerLayout != null) {
            radialPickerLayout.setOnValueSelectedListener(new DurationPickerView.ValueSelectedListener(this));
            // This first attribute read uses the RadialTimePicker resource, not the layout's
            // AttributeSet. It supplies the font id and the theme passed to the dial.
            TypedArray typedArray =
                    getContext().obtainStyledAttributes(
                            app.resources2.RadialTimePickerStyleables.RadialTimePicker
                            , app.resources2.DurationPickerStyleables.DurationPickerView);
            try {
                // Stays -1 when the attribute is absent and is passed to initialize unchanged.
                int radialFontResId =
                        typedArray.getResourceId(
                                app.resources2.DurationPickerStyleables.DurationPickerView_bpRadialFont
                                , -1);

                RadialPickerLayout radialPickerLayout2 = this.radialTimePicker;
                if (radialPickerLayout2 != null) {
                    Context context2 = getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context2, "context");

                    HapticFeedbackController hapticController = this.hapticFeedbackController;
                    if (hapticController != null) {
                        // initialize runs before showItem and setTheme, which act on the dial it
                        // has set up.
                        radialPickerLayout2
                                .initialize(context2, hapticController, 0, 5, true, radialFontResId);

                        RadialPickerLayout radialTimePicker2 = this.radialTimePicker;
                        if (radialTimePicker2 != null) {
                            radialTimePicker2.showItem(1, false);
                            RadialPickerLayout radialTimePicker3 = this.radialTimePicker;
                            if (radialTimePicker3 != null) {
                                Intrinsics.checkExpressionValueIsNotNull(typedArray, "attr");
                                radialTimePicker3.setTheme(typedArray);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("radialTimePicker");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("radialTimePicker");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("hapticFeedbackController");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("radialTimePicker");
                    throw null;
                }
            } finally {
                // Recycled in finally, so the TypedArray is released even if initialize or
                // setTheme throws.
                typedArray.recycle();
            }

            Context context3 = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context3, "context");
            // This second read does use the layout's AttributeSet, which is null from the
            // one-argument constructor. lineEnabled then falls back to true.
            TypedArray typedArray2 = context3.getTheme().obtainStyledAttributes(set
                    , app.resources2.DurationPickerStyleables.DurationPickerView, 0, 0);
            try {
                RadialPickerLayout radialTimePicker4 = this.radialTimePicker;
                if (radialTimePicker4 != null) {
                    radialTimePicker4.setLineEnabled(
                            typedArray2.getBoolean(
                                    app.resources2.DurationPickerStyleables.DurationPickerView_lineEnabled
                                    , true));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("radialTimePicker");
                    throw null;
                }
            } finally {
                // Released in finally, even if setLineEnabled throws.
                typedArray2.recycle();
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("radialTimePicker");
        throw null;
    }

    public final void startHapticFeedback() {
        HapticFeedbackController hapticFeedbackController2 = this.hapticFeedbackController;
        if (hapticFeedbackController2 != null) {
            // Forwards to the controller built in initViews. The host pairs this call with
            // stopHapticFeedback.
            hapticFeedbackController2.start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("hapticFeedbackController");
            throw null;
        }
    }

    public final void stopHapticFeedback() {
        HapticFeedbackController hapticFeedbackController2 = this.hapticFeedbackController;
        if (hapticFeedbackController2 != null) {
            hapticFeedbackController2.stop();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("hapticFeedbackController");
            throw null;
        }
    }

    /**
     * Reports a dial value of 0 as 60, the same mapping onValueSelected uses. For example, 0 gives
     * 60 and 25 gives 25.
     */
    public final int getMinutes() {
        RadialPickerLayout radialTimePicker2 = this.radialTimePicker;
        if (radialTimePicker2 != null) {
            int minutes = radialTimePicker2.getMinutes();
            return minutes == 0 ? 60 : minutes;
        }
        Intrinsics.throwUninitializedPropertyAccessException("radialTimePicker");
        throw null;
    }

    /**
     * Writes the value to dial item 0 and passes it to the texts unchanged, with no 0 to 60
     * mapping here, so setMinutes(0) shows " 0 ".
     */
    public final void setMinutes(int minutes) {
        RadialPickerLayout radialTimePicker2 = this.radialTimePicker;
        if (radialTimePicker2 != null) {
            radialTimePicker2.setItem(0, minutes);
            updateDurationTexts(minutes);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("radialTimePicker");
        throw null;
    }

    public final void setOnDurationSelectedListener(OnDurationSelectedListener listener) {
        // Rejects null, so a listener cannot be cleared through this method. Each call replaces
        // the previous listener.
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    static {
        new DurationPickerView.Companion(null);
    }

    public DurationPickerView(
            Context context
            , AttributeSet set) {
        // super runs first, then initViews reads the given AttributeSet for lineEnabled.
        super(context, set);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initViews(set);
    }

    public DurationPickerView(Context context) {
        // Passes a null AttributeSet, so lineEnabled uses its default of true.
        this(context, null);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Static accessor that lets ValueSelectedListener read the private listener field.
     */
    public static final OnDurationSelectedListener getListener(DurationPickerView view) {
        return view.listener;
    }

    /**
     * Static accessor that lets ValueSelectedListener call the private updateDurationTexts.
     */
    public static final void refreshDurationTexts(DurationPickerView view, int minutes) {
        view.updateDurationTexts(minutes);
    }

    /**
     * Bridges dial selections to this view and holds a strong reference to it.
     */
    static final class ValueSelectedListener implements RadialPickerLayout.OnValueSelectedListener {

        private final DurationPickerView view;

        ValueSelectedListener(DurationPickerView view) {
            this.view = view;
        }

        @Override
        public void onValueSelected(int pickerIndex, int newValue, boolean confirmed) {
            int minutes = newValue;
            // A value of 0 on the dial stands for a full hour.
            if (newValue == 0) {
                minutes = 60;
            }

            DurationPickerView.refreshDurationTexts(view, minutes);
            DurationPickerView.OnDurationSelectedListener listener;
            // When no listener is set, the texts still update and the value goes nowhere else.
            if ((listener = DurationPickerView.getListener(view)) != null) {
                listener.onDurationSelected(minutes);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Receives minutes after the dial's 0 has already been turned into 60.
     */
    public interface OnDurationSelectedListener {
        void onDurationSelected(int duration);
    }
}
