package com.prolificinteractive.materialcalendarview.b0;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.b_2;

public class f_2 implements g_2 {

	private final CharSequence[] a;

	public f_2(CharSequence[] labels) {
		if (labels == null) {
			throw new IllegalArgumentException("Label array cannot be null");
		}
		// The caller's array is stored as is, not copied. Labels are indexed by day.j(), so every
		// value it returns must be below the array length.
		if (labels.length < 12) {
			throw new IllegalArgumentException("Label array is too short");
		}
		this.a = labels;
	}

	@Override
	public CharSequence a(b_2 day) {
		// The label is followed by a space and the decimal text of day.k().
		return new SpannableStringBuilder()
				.append(a[day.j()])
				.append(" ")
				.append(String.valueOf(day.k()));
	}
}
