/*
 * Stores user-built workouts in SQLite, with one row per workout in custom_workouts and an ordered
 * list of exercise ids per workout in custom_workout_exercises. saveWorkout first recalculates the
 * derived counts, then upserts the workout row and rewrites its exercise list inside one
 * transaction. getWorkoutExercises resolves the stored ids back to Exercise objects through the
 * exercise pool of the StretchingDataSource. deleteWorkout removes the workout row and its
 * exercise links together.
 */
package com.tortevex.common.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import app.stretching.StretchingDataSource;
import com.tortevex.common.database.FitifyDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomWorkoutRepository {
    private FitifyDatabaseHelper dbHelper;
    private StretchingDataSource exerciseSource;

    public CustomWorkoutRepository(FitifyDatabaseHelper dbHelper, StretchingDataSource exerciseSource) {
        this.dbHelper = dbHelper;
        this.exerciseSource = exerciseSource;
    }

    /**
     * The workout's old exercise links are dropped and rewritten, with position set to the list
     * index 0..n-1, which getWorkoutExercises later sorts by. The same ContentValues is reused for
     * every row, which works because each pass overwrites the same three keys.
     */
    private void replaceWorkoutExercises(SQLiteDatabase db, long workoutId, List<Exercise> exercises) {
        db.delete("custom_workout_exercises", "workout_id = ?", new String[] { String.valueOf(workoutId) });
        ContentValues cv = new ContentValues();
        for (int i = 0; i < exercises.size(); i++) {
            Exercise exercise = exercises.get(i);
            cv.put("workout_id", workoutId);
            cv.put("exercise_id", exercise.id);
            cv.put("position", i);
            db.insert("custom_workout_exercises", null, cv);
        }
    }

    /**
     * An id above 0 means the row already exists and is updated. Otherwise the row is inserted and
     * the new row id is written back into workout.id. saveWorkout depends on that write-back,
     * because it passes workout.id on to replaceWorkoutExercises.
     */
    private void upsertWorkout(SQLiteDatabase db, CustomWorkout workout) {
        ContentValues cv = new ContentValues();
        cv.put("title", workout.title);
        cv.put("exercise_duration", workout.exerciseDuration);
        cv.put("rest_frequency", workout.restFrequency);
        cv.put("rest_duration", workout.restDuration);
        cv.put("exercise_count", workout.exerciseCount);
        cv.put("cycle_duration", workout.cycleDuration);
        if (workout.id > 0) {
            db.update("custom_workouts", cv, "_id = ?", new String[] { String.valueOf(workout.id) });
        } else {
            workout.id = db.insert("custom_workouts", null, cv);
        }
    }

    public List<CustomWorkout> getWorkouts() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Workouts come back sorted by title, and each cursor row is copied field by field into a
        // new CustomWorkout.
        Cursor c = db.query(false, "custom_workouts", null, null, null, null, null, "title", null);
        List<CustomWorkout> workouts = new ArrayList<>();
        while (c.moveToNext()) {
            CustomWorkout workout = new CustomWorkout();
            workout.id = c.getLong(c.getColumnIndex("_id"));
            workout.title = c.getString(c.getColumnIndex("title"));
            workout.exerciseDuration = c.getInt(c.getColumnIndex("exercise_duration"));
            workout.restFrequency = c.getInt(c.getColumnIndex("rest_frequency"));
            workout.restDuration = c.getInt(c.getColumnIndex("rest_duration"));
            workout.exerciseCount = c.getInt(c.getColumnIndex("exercise_count"));
            workout.cycleDuration = c.getInt(c.getColumnIndex("cycle_duration"));
            workouts.add(workout);
        }
        c.close();
        return workouts;
    }

    /**
     * The workout row and its exercise links are deleted in one transaction, so a workout can't be
     * left half deleted.
     */
    public void deleteWorkout(long id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        db.delete("custom_workouts", "_id = ?", new String[] { String.valueOf(id) });
        db.delete("custom_workout_exercises", "workout_id = ?", new String[] { String.valueOf(id) });
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void saveWorkout(CustomWorkout workout, List<Exercise> exercises) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Recalculation runs before the upsert so that the stored exercise_count and
        // cycle_duration match the list being saved.
        recalculateDurations(workout, exercises);
        db.beginTransaction();
        upsertWorkout(db, workout);
        replaceWorkoutExercises(db, workout.id, exercises);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Rows are read in stored position order. Any exercise id that is no longer in the pool is
     * skipped silently, so the result can be shorter than the stored list.
     */
    public List<Exercise> getWorkoutExercises(long id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.query(false, "custom_workout_exercises", null, "workout_id = ?",
                new String[] { String.valueOf(id) }, null, null, "position", null);
        SparseArray<Exercise> pool = exerciseSource.getExercisePool();
        List<Exercise> exercises = new ArrayList<>();
        while (c.moveToNext()) {
            Exercise exercise = pool.get(c.getInt(c.getColumnIndex("exercise_id")));
            if (exercise != null) {
                exercises.add(exercise);
            }
        }
        c.close();
        return exercises;
    }

    /**
     * Rests fall only between exercises, never after the last one. Example: 5 exercises of 30 s
     * with restFrequency 2 and restDuration 10 give repeats = (5-1)/2 = 2 and a cycle of 150 + 20
     * = 170. A restFrequency of 0 or an empty list means no rest is added, and an empty list gives
     * a cycle of 0.
     */
    public void recalculateDurations(CustomWorkout workout, List<Exercise> exercises) {
        workout.exerciseCount = exercises.size();
        int cycleDuration = exercises.size() * workout.exerciseDuration;
        if (workout.restFrequency > 0 && exercises.size() > 0) {
            int repeats = (exercises.size() - 1) / workout.restFrequency;
            cycleDuration += repeats * workout.restDuration;
        }
        workout.cycleDuration = cycleDuration;
    }
}
