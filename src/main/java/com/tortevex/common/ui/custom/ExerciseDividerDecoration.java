package com.tortevex.common.ui.custom;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** The divider between the rows of the workout editor. */
public class ExerciseDividerDecoration extends DividerItemDecoration {

	public ExerciseDividerDecoration(Context context, int orientation) {
		super(context, orientation);
	}
}
