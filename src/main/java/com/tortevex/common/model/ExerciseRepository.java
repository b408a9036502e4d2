/*
 * Abstract base for the exercise sources behind workout generation. A subclass supplies the
 * exercise pool and the candidate lists. The constructor loads the pool and stamps each exercise
 * with its pool key as its id. createWorkout then reads the user's skill level from preferences,
 * filters the candidates to that level, and hands them to a WorkoutPlanner in either priority or
 * stretching mode. Many members return neutral defaults, such as null, 0 or true, for subclasses
 * to override.
 */
package com.tortevex.common.model;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.tortevex.common.store.AppPreferences;
import com.tortevex.common.store.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ExerciseRepository implements WorkoutPlan {
    private Context context;
    private AppPreferences preferences;
    private WorkoutPlanner planner;
    protected abstract SparseArray<Exercise> loadExercises();
    protected SparseArray<Exercise> exercises;

    protected ExerciseRepository(Context context) {
        this.context = context;
        this.preferences = new AppPreferences(this.context);
        this.planner = new WorkoutPlanner();

        // loadExercises runs inside this constructor, before any subclass field initializers, so
        // an override must not depend on subclass instance fields.
        exercises = loadExercises();
        for (int i = 0; i < exercises.size(); i++) {
            // hack to set ids for all exercises
            exercises.valueAt(i).id = exercises.keyAt(i);
        }
    }

    public List<Challenge> getChallenges() {
        return null;
    }

    public Map<Integer, Set<Exercise>> getExercisesByGroup() {
        return AppUtils.groupByGroup(exercises);
    }

    /**
     * Skill levels map to planner levels as follows: 0 gives 2, 1 gives 3, 2 and 3 give 4, 7 and 8
     * give 6, 9 gives 7, and 10 gives 8. Every other value, including 4 to 6, falls through to 5.
     */
    protected int toLevel(int skillLevel) {
        switch (skillLevel) {
        case 0:
            return 2;
        case 1:
            return 3;
        case 2:
        case 3:
            return 4;
        case 7:
        case 8:
            return 6;
        case 9:
            return 7;
        case 10:
            return 8;
        }
        return 5;
    }

    public String getCategoryKey() {
        return "strength_training";
    }

    @Override
    public int getCount() {
        // The get-ready time is stored in seconds and returned here in milliseconds. createWorkout
        // divides by 1000 again before passing it to the planner.
        return AppPreferences.getReadyTime(context) * 1000;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    /**
     * The skill level is looked up by the config's duration, while the plan length comes from the
     * separate durationSeconds argument. In priority mode, getCurrentExercise() is passed as the
     * rest exercise. Any mode other than the two handled ones gives null.
     */
    public List<WorkoutEntry> createWorkout(WorkoutConfig config, int durationSeconds, boolean fromScratch) {
        // get matching exercises for the level
        int level = preferences.getSkillLevel(config.getDurationSeconds());
        List<ExerciseCandidate> exercises = getExercisesInRange(config, level);

        switch (config.getMode()) {
        case PRIORITY:
            return planner.buildPriorityWorkout(exercises, durationSeconds,
                    getCount() / 1000, getCurrentExercise(), toLevel(level), fromScratch);
        case STRETCHING:
            return planner.buildStretchingWorkout(exercises, durationSeconds,
                    getCount() / 1000, fromScratch);
        default:
            return null;
        }
    }
    
    public List<WorkoutStep> getChallengeItems(Challenge challenge, int durationSeconds) {
        return null;
    }

    /**
     * Candidates keep the order getSegments returns them in. A candidate matches when the level is
     * at least its minimum and at most its maximum, and a maximum of 0 means no upper bound.
     */
    protected List<ExerciseCandidate> getExercisesInRange(WorkoutConfig config, int level) {
        List<ExerciseCandidate> sortedExercises = getSegments(config);
        List<ExerciseCandidate> result = new ArrayList<>();
        for (ExerciseCandidate candidate : sortedExercises) {
            if (level >= candidate.getMinLevel()
                    && (level <= candidate.getMaxLevel() || candidate.getMaxLevel() == 0)) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Plain additions cover skill levels 0 to 10.
     */
    protected void addExercise(List<ExerciseCandidate> exercises, int exId, int priority) {
        addExerciseWithBounds(exercises, exId, priority, 0, 10);
    }
    
    /**
     * An id that is not in the pool is logged and skipped, not added, so the candidate list can
     * come out shorter than the number of calls.
     */
    protected void addExerciseWithBounds(List<ExerciseCandidate> exercises, int exId, int priority, int minSkillLevel, int maxSkillLevel) {
        Exercise ex = this.exercises.get(exId);
        if (ex != null) {
            exercises.add(new ExerciseCandidate(ex, priority, minSkillLevel, maxSkillLevel));
        } else {
            Log.e("BaseExerciseRepository", "Exercise #" + exId + " does not exist!");
        }
    }

    @Override
    public Exercise getCurrentExercise() {
        return null;
    }

    @Override
    public SparseArray<Exercise> getExercisePool() {
        return exercises;
    }

    public int getDefaultLevel() {
        return 1;
    }

    public int getRestCount() {
        return 0;
    }

    public int getWarmupCount() {
        return 0;
    }

    public boolean supportsCustomRest() {
        return true;
    }
}
