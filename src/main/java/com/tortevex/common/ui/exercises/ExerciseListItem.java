/*
 * Row model for the exercise list: a header row uses categoryId, and an exercise row uses
 * exercise.
 */
package com.tortevex.common.ui.exercises;

import com.tortevex.common.model.Exercise;

public class ExerciseListItem {

    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_ITEM = 2;

    public int type;
    public int categoryId;
    public Exercise exercise;

}
