package com.tortevex.common.model;

import java.util.Date;

/**
 * One row of workout_records. Title and image are resource entry names; title is the custom
 * workout's own title when titleResource is empty.
 */
public class WorkoutRecord {
    public int recordId;
    public Date recordDate;
    public String titleResource;
    public String title;
    public String imageResource;
    public int durationMinutes;
    public int calories;
}
