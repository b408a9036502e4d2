/*
 * Robolectric tests of the exercise list screen: the catalogue opened from the navigation section,
 * the preview of a generated workout launched by intent, and the detail dialog that a row tap
 * opens. Each test resets the singletons first, so every screen is built again from
 * StretchingDataSource. Expected rows are built from the data source and compared with the text
 * that rows() reads back through the RecyclerView's adapter.
 */
package com.tortevex.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.TextureView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.tortevex.TestSupport;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.Exercise;
import com.tortevex.common.model.WorkoutConfig;
import com.tortevex.common.model.WorkoutEntry;
import com.tortevex.common.ui.exercises.ExerciseDetailDialogFragment;
import com.tortevex.common.ui.exercises.ExerciseListActivity;

import app.stretching.StretchingDataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ExerciseListTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that state held by an earlier test cannot change what the next
        // screen lists.
        TestSupport.resetSingletons();
    }

    /** The text of every row, as the list's adapter binds it. */
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        // Each position gets a fresh holder, created and bound directly on the adapter. This reads
        // rows that are scrolled off screen too, which findViewHolderForAdapterPosition cannot do
        // because it only sees rows that have been laid out. Every view type must have a TextView
        // with id title, or the lookup or cast fails.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        }
        return texts;
    }

    @Test
    public void catalogueShowsEveryCategoryWithItsExercises() {
        AppCompatActivity activity = TestSupport.startSection(R.id.nav_exercise_list);
        List<String> expected = new ArrayList<>();
        // Each group adds its header string before its exercises, in the map's iteration order,
        // which is the order the list must show. For example, a group of two exercises adds three
        // entries.
        for (Map.Entry<Integer, Set<Exercise>> group : StretchingDataSource.getInstance(context).getExercisesByGroup().entrySet()) {
            expected.add(context.getString(group.getKey()));
            for (Exercise exercise : group.getValue()) {
                expected.add(exercise.getDisplayName(context));
            }
        }
        // Fixing the total keeps the row comparison below from passing on an empty or shrunken
        // catalogue.
        assertEquals(3 + 64, expected.size());
        assertEquals(expected, rows(activity.findViewById(R.id.recycler_view)));
    }

    @Test
    public void previewShowsTheGeneratedWorkoutUnderTheSetTitle() {
        StretchingDataSource data = StretchingDataSource.getInstance(context);
        WorkoutConfig set = data.getItems().get(1);
        // The list is wrapped in an ArrayList because putParcelableArrayListExtra takes one. The
        // same list later gives the expected row order.
        ArrayList<WorkoutEntry> workout = new ArrayList<>(data.createWorkout(set, 10 * 60, false));
        Intent intent = new Intent(context, ExerciseListActivity.class).putExtra("exercise_set", set)
                .putExtra("duration", 10).putParcelableArrayListExtra("workout_exercises", workout);
        ExerciseListActivity activity = Robolectric.buildActivity(ExerciseListActivity.class, intent).setup().get();

        assertEquals(context.getString(set.getRestSeconds()), activity.getSupportActionBar().getTitle().toString());
        List<String> expected = new ArrayList<>();
        for (WorkoutEntry entry : workout) {
            expected.add(entry.getExercise().getDisplayName(context));
        }
        // Guards against a workout too short to show that the list keeps the generated order.
        assertTrue(expected.size() > 3);
        assertEquals(expected, rows(activity.findViewById(R.id.recycler_view)));
    }

    @Test
    public void tapOpensTheDetailDialogWithNameAndVideoAndCloseDismissesIt() {
        AppCompatActivity activity = TestSupport.startSection(R.id.nav_exercise_list);
        // Drains posted main-looper work so the RecyclerView is laid out and
        // findViewHolderForAdapterPosition below returns a holder rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Position 1 is the first exercise, because position 0 holds the first category's header,
        // as the catalogue test's expected order shows.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is looked up under the tag dialog in the child fragment manager of the
        // fragment in R.id.content, so it must be shown from that fragment with that tag.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        ExerciseDetailDialogFragment dialog =
                (ExerciseDetailDialogFragment) host.getChildFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.getDialog().isShowing());
        // The expected name comes from the same adapter binding that the tapped row used.
        String name = rows(list).get(1);
        assertEquals(name, ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
        TextureView video = dialog.getDialog().findViewById(R.id.video);
        assertNotNull(video);
        assertTrue(video.isShown());

        dialog.getDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the close click and a drained looper, the fragment must be removed and not just
        // have its dialog hidden.
        assertFalse(dialog.isAdded());
    }
}
