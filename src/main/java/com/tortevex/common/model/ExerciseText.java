/*
 * Plain holder for the texts shown for one exercise, with no behaviour.
 */
package com.tortevex.common.model;

public class ExerciseText {
    public String title;
    public String subtitle;
    public String description;
    public String tip;
}
