/*
 * Robolectric tests for the calendar drawer section. Records are written straight into
 * workout_records, and the tests then read the dots drawn on day cells and the record rows listed
 * under the calendar. Rows are deleted through the confirmation dialog. setUp makes AsyncTask work
 * run inline, so loads and deletes finish before each assertion. The second test swaps that
 * executor for a queue so it can run background tasks in a chosen order.
 */
package com.tortevex.chalcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.tortevex.TestSupport;
import com.tortevex.common.ui.sets.MainActivity;
import com.tortevex.bwstretching.R;
import com.tortevex.common.database.FitifyDatabaseHelper;
import com.tortevex.common.ui.calendar.DotSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        // Each task runs on the calling thread, which makes database loads and deletes synchronous
        // for the assertions that follow.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Writes a record as CongratulationFragment.saveWorkoutRecord does for a set. */
    private void insert(Calendar when, int title, int image) {
        // The title and image are stored as resource entry names, not numeric ids. Duration and
        // calories are fixed values that no assertion reads.
        ContentValues cv = new ContentValues();
        cv.put("datetime", when.getTime().getTime());
        cv.put("titleRes", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(title));
        cv.put("imageRes", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(image));
        cv.put("duration", 10);
        cv.put("calories", 21);
        FitifyDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("workout_records", null, cv);
    }

    private RecyclerView list() {
        // Idling first lets pending adapter updates land. The exact 480x4000 layout then attaches
        // a child for every item; without a layout, getChildCount would be zero.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /**
     * A depth-first walk collects every visible CheckedTextView whose getDate() equals day.
     * getDate is reached reflectively through the view's own class. Hidden cells are skipped, so
     * only the cell actually shown for that date counts.
     */
    private static void dayViews(View v, CalendarDay day, List<CheckedTextView> out) throws Exception {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dayViews(((ViewGroup) v).getChildAt(i), day, out);
        } else if (v instanceof CheckedTextView) {
            Method getDate = v.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            if (day.equals(getDate.invoke(v)) && v.getVisibility() == View.VISIBLE) out.add((CheckedTextView) v);
        }
    }

    private CheckedTextView dayView(CalendarDay day) throws Exception {
        List<CheckedTextView> views = new ArrayList<>();
        // Child 0 of the list holds the calendar. views.get(0) throws IndexOutOfBoundsException
        // when no visible cell carries that date.
        dayViews(list().getChildAt(0), day, views);
        return views.get(0);
    }

    private boolean hasDots(CalendarDay day) throws Exception {
        CharSequence text = dayView(day).getText();
        // A day counts as marked only when its text is a Spanned carrying at least one DotSpan;
        // plain text means no records.
        return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), DotSpan.class).length > 0;
    }

    @Test
    public void dotsListAndRemove() throws Exception {
        Calendar today = Calendar.getInstance();
        // Noon keeps the inserted moments away from midnight on every date derived below.
        today.set(Calendar.HOUR_OF_DAY, 12);
        Calendar other = (Calendar) today.clone();
        // other is day 1 of this month, or day 2 when today is the 1st. empty is day 3, or day 4
        // when today is the 3rd. For example, today 3 gives other 1 and empty 4, so all three
        // dates differ and stay in the month shown.
        other.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        Calendar empty = (Calendar) today.clone();
        empty.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 3 ? 4 : 3);
        insert(today, R.string.bwstretching_full_body_stretching, R.drawable.wsetimg_full_body_stretching);
        insert(today, R.string.bwstretching_back_stretching, R.drawable.wsetimg_stretch_and_release);
        insert(other, R.string.bwstretching_lower_body_stretching, R.drawable.wsetimg_leg_stretching);

        activity = TestSupport.startSection(R.id.nav_calendar);
        assertEquals(1 + 2, list().getChildCount()); // today's records under the calendar
        assertTrue(hasDots(CalendarDay.from(today)));
        assertTrue(hasDots(CalendarDay.from(other)));
        assertFalse(hasDots(CalendarDay.from(empty)));

        // Picking the other day reloads the list with its single record, so the list holds the
        // calendar plus one row.
        dayView(CalendarDay.from(other)).performClick();
        RecyclerView rv = list();
        assertEquals(1 + 1, rv.getChildCount());
        assertEquals("Lower Body Stretching", ((TextView) rv.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // After the removal is confirmed, only the calendar is left, other loses its dots, today
        // keeps its dots, and the table still holds today's two rows.
        rv.getChildAt(1).findViewById(R.id.remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(1, list().getChildCount());
        assertFalse(hasDots(CalendarDay.from(other)));
        assertTrue(hasDots(CalendarDay.from(today)));
        assertEquals(2, DatabaseUtils.queryNumEntries(FitifyDatabaseHelper.getInstance(activity).getReadableDatabase(), "workout_records"));
    }

    /** A delete that runs after another day was picked removes the record and leaves that day's list. */
    @Test
    public void removeThenPickAnotherDayBeforeTheDeleteRuns() throws Exception {
        Calendar today = Calendar.getInstance();
        Calendar other = (Calendar) today.clone();
        other.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        insert(today, R.string.bwstretching_full_body_stretching, R.drawable.wsetimg_full_body_stretching);
        insert(other, R.string.bwstretching_back_stretching, R.drawable.wsetimg_stretch_and_release);
        activity = TestSupport.startSection(R.id.nav_calendar);

        // Two tasks end up queued in this order: index 0 is the delete, index 1 the load for the
        // other day. Running them in reverse order checks that a late delete still removes today's
        // record and dot, leaves the other day's list (calendar plus one row) on screen, and
        // leaves one row in the table.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        list().getChildAt(1).findViewById(R.id.remove).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dayView(CalendarDay.from(other)).performClick();
        background.get(1).run(); // the other day's records load first
        list();
        background.get(0).run();
        assertEquals(1 + 1, list().getChildCount());
        assertFalse(hasDots(CalendarDay.from(today)));
        assertEquals(1, DatabaseUtils.queryNumEntries(FitifyDatabaseHelper.getInstance(activity).getReadableDatabase(), "workout_records"));
    }
}
