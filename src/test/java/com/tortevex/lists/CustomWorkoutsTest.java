/*
 * Tests the custom workouts section. The full path runs: create a workout through the editor and
 * the add-exercises screen, reorder and remove exercises, start it through the time picker, and
 * delete it from the row menu. Results between activities built separately are passed back by hand
 * with receiveResult. Other tests cover the editor's save checks, the free-user limit of three
 * workouts, and the repository's ordering and update behaviour. The repository in setUp works on
 * the same database the screens use, so it checks what they saved.
 */
package com.tortevex.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.TestSupport;
import com.tortevex.common.ui.sets.MainActivity;
import com.tortevex.common.ui.time.TimePickerActivity;
import com.tortevex.common.ui.workout.WorkoutActivity;
import com.tortevex.bwstretching.R;
import com.tortevex.common.activity.BaseSingleFragmentActivity;
import com.tortevex.common.database.FitifyDatabaseHelper;
import com.tortevex.common.model.CustomWorkout;
import com.tortevex.common.model.CustomWorkoutRepository;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.store.BillingManager;
import com.tortevex.common.ui.custom.AddExercisesActivity;
import com.tortevex.common.ui.custom.CustomWorkoutsFragment;
import com.tortevex.common.ui.custom.EditWorkoutActivity;
import com.tortevex.common.ui.custom.ExerciseTouchCallback;
import com.tortevex.common.ui.custom.WorkoutEditAdapter;
import com.tortevex.common.ui.premium.PremiumActivity;

import app.stretching.StretchingDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp") // a tall screen shows the whole edited list
public class CustomWorkoutsTest {
    /** Stands for MainActivity's drawer section. */
    public static class Host extends BaseSingleFragmentActivity {
        @Override
        protected Fragment createFragment() {
            return new CustomWorkoutsFragment();
        }
    }

    /**
     * Both are created in setUp after resetSingletons, so they belong to this test's application
     * and database.
     */
    private StretchingDataSource data;
    private CustomWorkoutRepository repository;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        data = StretchingDataSource.getInstance(RuntimeEnvironment.getApplication());
        repository = new CustomWorkoutRepository(FitifyDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()), data);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles, then returns the view with the given id from the row at that adapter position.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and this then
     * throws NullPointerException.
     */
    private static View row(Activity activity, int position, int id) {
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The action bar's custom view is the save button. Idling lets the work that the click posts
     * finish.
     */
    private static void clickToolbarButton(AppCompatActivity activity) {
        activity.getSupportActionBar().getCustomView().performClick();
        idle();
    }

    /**
     * Returns the last startActivityForResult request, so its intent can build the next screen and
     * receiveResult can answer that same request.
     */
    private static ShadowActivity.IntentForResult clickForResult(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * The pool is keyed by exercise id; an unknown id gives null.
     */
    private Exercise exercise(int id) {
        return data.getExercisePool().get(id);
    }

    @Test
    public void createEditAndDeleteAWorkout() {
        MainActivity host = TestSupport.startSection(R.id.nav_custom_workouts);
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty).getVisibility());

        // New workout: title, three exercises checked in Add exercises, save
        ShadowActivity.IntentForResult toEditor = clickForResult(host, host.findViewById(R.id.fab));
        // Row 0 of the editor is the title field.
        EditWorkoutActivity editor = Robolectric.buildActivity(EditWorkoutActivity.class, toEditor.intent).setup().get();
        ((EditText) row(editor, 0, R.id.title)).setText("Morning");
        ShadowActivity.IntentForResult toAdd = clickForResult(editor, editor.findViewById(R.id.fab));
        AddExercisesActivity add = Robolectric.buildActivity(AddExercisesActivity.class, toAdd.intent).setup().get();
        // Checking positions 1 to 3 selects the three exercises asserted below.
        for (int position = 1; position <= 3; position++) {
            row(add, position, R.id.checkbox).performClick();
        }
        clickToolbarButton(add);
        List<Exercise> added = shadowOf(add).getResultIntent().getParcelableArrayListExtra("exercises");
        assertEquals(3, added.size());
        assertFalse(shadowOf(add).getResultIntent().hasFileDescriptors()); // a result may go to another process
        // Results between activities built separately are not delivered automatically, so the add
        // screen's result is handed to the editor here, as is the editor's OK to the host below.
        shadowOf(editor).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        clickToolbarButton(editor);
        assertTrue(editor.isFinishing());
        // A RESULT_OK with no data is enough for the host to reload its list.
        shadowOf(host).receiveResult(toEditor.intent, Activity.RESULT_OK, null);

        assertEquals("Morning", ((TextView) row(host, 0, R.id.title)).getText().toString());
        assertEquals("3 exercises", ((TextView) row(host, 0, R.id.exercises)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.empty).getVisibility());

        // Edit: drag the first exercise down two rows, swipe the one now first away, save
        toEditor = clickForResult(host, row(host, 0, R.id.btn_edit));
        editor = Robolectric.buildActivity(EditWorkoutActivity.class, toEditor.intent).setup().get();
        RecyclerView list = editor.findViewById(R.id.recycler_view);
        // Each row call idles first so the holders used on the next line exist. Exercises sit at
        // positions 4 to 6 as [a0, a1, a2]. Moving 4 to 5 gives [a1, a0, a2], and moving 5 to 6
        // gives [a1, a2, a0]. Swiping position 4 then removes a1, leaving [a2, a0], which is the
        // saved order asserted below.
        row(editor, 4, R.id.title);
        // A new callback on the list's adapter calls onMove and onSwiped directly, standing in for
        // drag and swipe gestures.
        ExerciseTouchCallback touch = new ExerciseTouchCallback((WorkoutEditAdapter) list.getAdapter());
        touch.onMove(list, list.findViewHolderForAdapterPosition(4), list.findViewHolderForAdapterPosition(5));
        row(editor, 5, R.id.title);
        touch.onMove(list, list.findViewHolderForAdapterPosition(5), list.findViewHolderForAdapterPosition(6));
        row(editor, 4, R.id.title);
        touch.onSwiped(list.findViewHolderForAdapterPosition(4), 0);
        clickToolbarButton(editor);
        assertTrue(editor.isFinishing());
        shadowOf(host).receiveResult(toEditor.intent, Activity.RESULT_OK, null);
        assertEquals("2 exercises", ((TextView) row(host, 0, R.id.exercises)).getText().toString());
        CustomWorkout saved = repository.getWorkouts().get(0);
        assertEquals(Arrays.asList(added.get(2), added.get(0)), repository.getWorkoutExercises(saved.id));

        // Start: the time picker with the workout, then the workout plays its exercises
        TestSupport.registerClips();
        row(host, 0, R.id.btn_start).performClick();
        TimePickerActivity picker = Robolectric.buildActivity(TimePickerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        picker.findViewById(R.id.btn_start).performClick();
        WorkoutActivity workout = Robolectric.buildActivity(WorkoutActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        // The workout opens on the first saved exercise, a2.
        assertEquals(added.get(2).getDisplayName(workout), ((TextView) workout.findViewById(R.id.title)).getText().toString());

        // Delete through More → Delete → confirm
        row(host, 0, R.id.more).performClick();
        idle();
        // The popup menu's content is a ListView of MenuItems. Item 0 is Delete, and clicking it
        // opens the confirmation dialog.
        ListView popup = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(host.getString(R.string.delete), ((MenuItem) popup.getAdapter().getItem(0)).getTitle());
        popup.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(repository.getWorkouts().isEmpty());
        assertEquals(View.VISIBLE, host.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void saveFlagsAnEmptyTitleThenAnEmptyList() {
        // With no extras the editor opens empty for a new workout instead of finishing.
        EditWorkoutActivity editor = Robolectric.buildActivity(EditWorkoutActivity.class).setup().get();
        assertNull(((EditText) row(editor, 0, R.id.title)).getError());
        clickToolbarButton(editor);
        // Saving with an empty title sets an error on the title field. With a title but no
        // exercises, a snackbar shows the hint, the editor stays open, and nothing is stored.
        assertNotNull(((EditText) row(editor, 0, R.id.title)).getError());

        ((EditText) row(editor, 0, R.id.title)).setText("Evening");
        clickToolbarButton(editor);
        TextView message = editor.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(editor.getString(R.string.click_plus_to_add_exercises), message.getText().toString());
        assertFalse(editor.isFinishing());
        assertTrue(repository.getWorkouts().isEmpty());
    }

    @Test
    public void freeUsersGetThreeWorkoutsThenThePremiumScreen() {
        // Before each save the remaining count reads 3, 2 and then 1; after the third save it is
        // 0.
        assertEquals(3, data.getCustomWorkoutLimit());
        for (int i = 0; i < 3; i++) {
            assertEquals(3 - i, data.getRemainingFreeWorkouts());
            CustomWorkout workout = new CustomWorkout();
            workout.title = "W" + i;
            repository.saveWorkout(workout, Arrays.asList(exercise(1)));
        }
        assertEquals(0, data.getRemainingFreeWorkouts());

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // At the limit the button opens the premium screen. Once premium is set, the same button
        // opens the editor.
        host.findViewById(R.id.fab).performClick();
        assertEquals(PremiumActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        new BillingManager(host).setPremium(true);
        host.findViewById(R.id.fab).performClick();
        assertEquals(EditWorkoutActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void repositorySavesAndLoadsAWorkoutInOrder() {
        CustomWorkout workout = new CustomWorkout();
        workout.title = "Long";
        workout.exerciseDuration = 30;
        workout.restFrequency = 3;
        workout.restDuration = 10;
        // Exercise 2 appears twice; the duplicate must survive in place on reload.
        List<Exercise> exercises = Arrays.asList(exercise(9), exercise(2), exercise(5), exercise(2), exercise(7),
                exercise(3), exercise(4));
        repository.saveWorkout(workout, exercises);
        // Both saves leave a single workout whose id equals workout.id, so the second save updates
        // the first.
        repository.saveWorkout(workout, exercises);

        List<CustomWorkout> workouts = repository.getWorkouts();
        assertEquals(1, workouts.size());
        assertEquals(workout.id, workouts.get(0).id);
        assertEquals(7, workouts.get(0).exerciseCount);
        // Seven exercises of 30 s give 210, and two rests of 10 s add 20, for 230 in total.
        assertEquals(7 * 30 + 2 * 10, workouts.get(0).cycleDuration);
        assertEquals(exercises, repository.getWorkoutExercises(workout.id));
    }
}
