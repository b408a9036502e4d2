package com.prolificinteractive.materialcalendarview.format;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class MonthArrayTitleFormatter implements TitleFormatter {

	private final CharSequence[] monthLabels;

	public MonthArrayTitleFormatter(CharSequence[] labels) {
		if (labels == null) {
			throw new IllegalArgumentException("Label array cannot be null");
		}
		// The caller's array is stored as is, not copied. Labels are indexed by day.getMonth(), so every
		// value it returns must be below the array length.
		if (labels.length < 12) {
			throw new IllegalArgumentException("Label array is too short");
		}
		this.monthLabels = labels;
	}

	@Override
	public CharSequence format(CalendarDay day) {
		// The label is followed by a space and the decimal text of day.getYear().
		return new SpannableStringBuilder()
				.append(monthLabels[day.getMonth()])
				.append(" ")
				.append(String.valueOf(day.getYear()));
	}
}
