/*
 * Supplies the workout preview screen from a workout held in the protected field, which this class
 * never assigns and which must be set before onCreate. onCreate calls updateState, which fills
 * calories, minutes, exercise count, title and header image, and turns running on when a current
 * index exists. The items LiveData is created on the first getItems call and rebuilt by buildItems
 * whenever running changes. running decides whether warmup exercises are listed. onStartClick
 * sends either a back event or a start event carrying the workout.
 */
package com.tortevex.core.ui.workoutpreview;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.workout.model.Gender;
import app.workout.model.custom.BaseWorkout;
import app.workout.exercise.WorkoutExercise;
import app.exercise.media.ExerciseResourcesKt;
import app.ui.adapter.WorkoutItem;

import com.tortevex.core.ui.base.NavViewModel;
import com.tortevex.core.util.LiveDataExtKt;
import com.tortevex.core.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public class WorkoutPreviewViewModel extends NavViewModel {
    protected BaseWorkout workout;
    private final Application app;
    private final MutableLiveData<String> title;
    private final MutableLiveData<Boolean> inProgress;
    /**
     * Starts true, so the start button wrapper shows until something sets it false.
     */
    private final MutableLiveData<Boolean> wrapperVisible;
    private final MutableLiveData<Integer> imageRes;
    /**
     * Lazy, so the mapping is built on the first getItems call; each value of running rebuilds the
     * rows from getWorkout() at that moment.
     */
    private final Lazy<LiveData<List<WorkoutItem>>> items;
    private final MutableLiveData<Integer> calories;
    private final MutableLiveData<Integer> minutes;
    private final MutableLiveData<Integer> exerciseCount;
    private final SingleLiveEvent<BaseWorkout> startEvent;
    /**
     * Starts false, so the first list leaves out warmup exercises and marks the warmup row
     * collapsed.
     */
    private final MutableLiveData<Boolean> running;
    /**
     * -1 means no current exercise; otherwise it is the index into getAllExercises that buildItems
     * highlights.
     */
    private int currentIndex;

    public WorkoutPreviewViewModel(Application app) {
        super(app);
        this.app = app;
        this.title = new MutableLiveData<>();
        this.inProgress = new MutableLiveData<>();
        this.wrapperVisible = new MutableLiveData<>(Boolean.valueOf(true));
        this.imageRes = new MutableLiveData<>();
        this.running = new MutableLiveData<>(Boolean.valueOf(false));
        this.items = LazyKt.lazy(() -> LiveDataExtKt.map(this.running,
            it -> buildItems(getWorkout(), it.booleanValue())));
        this.calories = new MutableLiveData<>();
        this.minutes = new MutableLiveData<>();
        this.exerciseCount = new MutableLiveData<>();
        this.startEvent = new SingleLiveEvent<>();
        this.currentIndex = -1;
    }

    private final void updateState() {
        // Weight comes from getWeight, 75.0 unless overridden, and the image also depends on
        // getDifficulty.
        calories.setValue(Integer.valueOf(workout.calories(getWeight())));
        minutes.setValue(Integer.valueOf(workout.getDurationMinutes()));
        exerciseCount.setValue(Integer.valueOf(workout.getExerciseCount()));
        title.setValue(ExerciseResourcesKt.getTitle(workout, app));
        imageRes.setValue(Integer.valueOf(ExerciseResourcesKt.getImageResource(workout, app, getDifficulty())));
        if (currentIndex >= 0) {
            // Rebuilds the rows with warmup exercises included, since running feeds includeWarmup.
            running.setValue(Boolean.valueOf(true));
            // set current index to next exercise (not a rest)
            if (workout.getAllExercises().get(currentIndex).getExercise().isRest()) {
                currentIndex++;
            }
        }
    }

    public final List<WorkoutItem> buildItems(BaseWorkout workout, boolean includeWarmup) {
        ArrayList<WorkoutItem> list = new ArrayList<>();
        List<WorkoutExercise> exercises = workout.getAllExercises();

        // The warmup row appears only when the workout has warmup exercises, and its flag mirrors
        // includeWarmup.
        if (!workout.getWarmup().isEmpty()) {
            list.add(new WarmupItem(includeWarmup));
        }

        Iterator<WorkoutExercise> iterator = exercises.iterator();
        int index = 0;
        int repCount = 1; // count repetitions of same exercise
        // Example: [A, A, rest, B] gives one A row with repCount 2, first and last in its section,
        // then a rest row, then a B row, also first and last; the first A adds no row.
        while (iterator.hasNext()) {
            WorkoutExercise exercise = iterator.next();
            int nextIndex = index + 1;
            // Read when the item is emitted, at the last of repCount repeats: the section test is
            // made at the first of them.
            int firstIndex = index - repCount + 1;
            boolean isFirstInSection = firstIndex == 0 || exercises.get(firstIndex - 1).getExercise().isRest();
            // The index size-1 test short-circuits, so get(nextIndex) is read only when nextIndex
            // is in range.
            boolean isLastInSection =
                index == exercises.size() - 1 || !exercises.isEmpty()
                        && exercises.get(nextIndex).getExercise().isRest();

            // filter warmup
            if (!exercise.isWarmup() || includeWarmup) {
                if (exercise.getExercise().isRest()) {
                    list.add(new WorkoutRestItem(exercise));
                } else if (exercises.size() > nextIndex &&
                    exercise.getExercise().equals(exercises.get(nextIndex).getExercise())) {
                    // A following identical exercise defers the row, so only the last of a run is
                    // emitted, carrying the run length.
                    repCount++;
                } else {
                    // The highlight test uses the index of the last repeat in a run.
                    list.add(new WorkoutExerciseItem(
                        exercise, isFirstInSection, isLastInSection,
                        workout.isCustom(),
                        currentIndex == index,
                        repCount
                    ));
                    // Reset so the next run counts from one.
                    repCount = 1;
                }
            }
            index = nextIndex;
        }

        return list;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        updateState();
    }

    public final MutableLiveData<Integer> getCalories() {
        return calories;
    }

    public final MutableLiveData<Integer> getExerciseCount() {
        return exerciseCount;
    }

    public final LiveData<List<WorkoutItem>> getItems() {
        return items.getValue();
    }

    public final MutableLiveData<Integer> getMinutes() {
        return minutes;
    }

    public final MutableLiveData<String> getTitle() {
        return title;
    }

    public Gender getDifficulty() {
        return Gender.UNKNOWN;
    }

    public double getWeight() {
        return 75.0;
    }

    protected final BaseWorkout getWorkout() {
        return workout;
    }

    public final MutableLiveData<Integer> getImageRes() {
        return imageRes;
    }

    public final MutableLiveData<Boolean> getWrapperVisible() {
        return wrapperVisible;
    }

    public final MutableLiveData<Boolean> getInProgress() {
        return inProgress;
    }

    public final void onStartClick() {
        // Boolean.TRUE.equals treats an inProgress that was never set, and so is null, as false,
        // so the first press starts the workout.
        if (Boolean.TRUE.equals(inProgress.getValue())) {
            getBackEvents().call();
        } else {
            startEvent.setValue(workout);
        }
    }
}
