/*
 * Creates and opens the app's SQLite database file, fitify.db, at schema version 1 through the
 * platform's SQLiteOpenHelper. getInstance hands out one shared helper per process, built on the
 * application context so the helper does not hold on to any activity. onCreate runs when the file
 * does not exist yet and builds the three tables. Exercises of a custom workout point to their
 * workout through workout_id and keep their order in position.
 */
package com.tortevex.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: finished workouts (workout_records) and the user's custom workouts
 * (custom_workouts with their exercises in custom_workout_exercises).
 */
public class FitifyDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "fitify.db";
    private static final int DATABASE_VERSION = 1;
    private static FitifyDatabaseHelper instance;

    /**
     * Synchronized, so two threads calling it first at the same time cannot build two helpers over
     * the same file.
     */
    public static synchronized FitifyDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FitifyDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private FitifyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // datetime is the only column here besides the key that must be set; every other value may
        // be left null.
        db.execSQL("CREATE TABLE workout_records (_id INTEGER PRIMARY KEY AUTOINCREMENT, datetime INTEGER NOT NULL,"
                + " titleRes TEXT, title TEXT, imageRes TEXT, duration INTEGER, calories INTEGER)");
        db.execSQL("CREATE TABLE custom_workouts (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                + " exercise_duration INTEGER, rest_frequency INTEGER, rest_duration INTEGER,"
                + " exercise_count INTEGER, cycle_duration INTEGER)");
        db.execSQL("CREATE TABLE custom_workout_exercises (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " workout_id INTEGER REFERENCES custom_workouts(_id) ON DELETE CASCADE,"
                + " exercise_id INTEGER, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
