/*
 * Shows the calendar and one day's workout records from the workout_records table. Each query or
 * delete runs on an AsyncTask, and results are applied on the UI thread. Start-up runs in order:
 * onCreate gets the database helper, then onViewCreated builds the list and adapter and calls
 * loadDayCounts. That task's result installs the counts, attaches the adapter and then loads
 * today's records. Date picks reload records for the picked day, and confirmed removals delete the
 * row before editing the shared counts and list in place. Both dayCounts and records are shared by
 * reference with the adapter, so both sides see these edits.
 */
package com.tortevex.common.ui.calendar;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortevex.bwstretching.R;
import com.tortevex.common.model.WorkoutRecord;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarFragment extends Fragment {

    /**
     * Obtained in onCreate, before onViewCreated starts any query.
     */
    private com.tortevex.common.database.FitifyDatabaseHelper databaseHelper;
    RecyclerView recyclerView;
    CalendarAdapter adapter;
    /**
     * Records per day keyed by CalendarDay.hashCode(). This is the same object the adapter and dot
     * decorators read.
     */
    SparseIntArray dayCounts;
    /**
     * The list the adapter shows; each load replaces it and each removal edits it in place.
     */
    List<WorkoutRecord> records;

    public CalendarFragment() {
    }

    private void loadDayCounts() {
        new AsyncTask<Void, Void, SparseIntArray>() {

            @Override
            protected SparseIntArray doInBackground(Void... voids) {

                SQLiteDatabase db = databaseHelper.getReadableDatabase();

                //Read from Table
                String tableName = "workout_records";
                String colDateTime = "datetime";
                // Only the datetime column is read, and every row in the table is counted.
                Cursor result = db.query(tableName, new String[]{colDateTime},
                        null, null, null, null, null);

                SparseIntArray counts = new SparseIntArray();
                while (result.moveToNext()) {
                    long timeMillis = result.getLong(result.getColumnIndex(colDateTime));
                    // Each timestamp is reduced to its calendar day, and rows on the same day add
                    // up. SparseIntArray.get returns 0 for an absent key, so the first row of a
                    // day stores 1 and the second stores 2.
                    CalendarDay day = CalendarDay.from(new Date(timeMillis));
                    int current = counts.get(day.hashCode());
                    counts.put(day.hashCode(), current + 1);
                }
                result.close();
                return counts;
            }

            @Override
            protected void onPostExecute(SparseIntArray result) {
                dayCounts = result;
                adapter.setDayCounts(dayCounts);
                // The adapter is attached only after the counts exist, so the calendar's first
                // bind gives its decorators a filled array.
                recyclerView.setAdapter(adapter);

                // Loads today's records, matching the adapter's initial selected day.
                loadRecordsForDay(CalendarDay.today());
            }
        }.execute();
    }

    /**
     * Deletes one record. Its row is looked up once the record is deleted, since another day may
     * have been picked meanwhile (record rows start at 1, row 0 is the calendar).
     */
    private void removeRecord(final WorkoutRecord record) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                SQLiteDatabase db = databaseHelper.getWritableDatabase();

                //Delete from table
                String tableName = "workout_records";
                String colRecordId = "_id";
                String where = colRecordId + " = " + record.recordId;
                db.delete(tableName, where, null);

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Counts and list are changed here, on the UI thread that binds them.
                //Update counts
                CalendarDay day = CalendarDay.from(record.recordDate);
                // get returns 0 for a day with no entry. Decrementing the shared array makes the
                // next calendar bind draw the reduced number of dots.
                int count = dayCounts.get(day.hashCode());
                dayCounts.put(day.hashCode(), count - 1);

                //update list: another day may have been selected meanwhile, so the row is found now
                int index = records.indexOf(record);
                // indexOf uses the record's equals and returns -1 when the record is no longer in
                // the shown list, for example because another day was loaded. In that case only
                // the counts change.
                if (index >= 0) {
                    records.remove(index);
                    // List index i is adapter position i+1 because row 0 is the calendar.
                    adapter.notifyItemRemoved(index + 1);
                }
                // Rebinding row 0 reapplies its decorators against the updated counts.
                adapter.notifyItemChanged(0); //update day counts in calendar
            }
        }.execute();
    }

    /**
     * Loads the records whose datetime falls in [day start, next day start).
     */
    private void loadRecordsForDay(final CalendarDay day) {
        new AsyncTask<Void, Void, List<WorkoutRecord>>() {

            @Override
            protected List<WorkoutRecord> doInBackground(Void... voids) {

                SQLiteDatabase db = databaseHelper.getReadableDatabase();

                //Read from Table
                String tableName = "workout_records";
                // The day's start is the first included instant. The range excludes the next day's
                // start, so a record stamped exactly at midnight belongs to the later day only.
                Date dayStart = day.getDate();
                // The next calendar day's start, as the dots group by day (not 24 h on a DST change).
                Calendar next = (Calendar) day.getCalendar().clone();
                next.add(Calendar.DAY_OF_MONTH, 1);
                Date dayEnd = next.getTime();
                // The bounds are epoch milliseconds, the same form loadDayCounts reads from
                // datetime with getLong.
                String where = "datetime" + " >= " + dayStart.getTime()
                        + " AND " + "datetime" + " < " + dayEnd.getTime();
                String[] projection = {
                        "_id",
                        "datetime",
                        "titleRes",
                        "title",
                        "imageRes",
                        "duration",
                        "calories"
                };
                Cursor result = db.query(tableName, projection,
                        where, null, null, null, null);

                List<WorkoutRecord> records = new ArrayList<>();
                while (result.moveToNext()) {
                    WorkoutRecord record = new WorkoutRecord();
                    // Each column is found by name among the projected columns listed above.
                    record.recordId = result.getInt(result.getColumnIndex("_id"));
                    record.recordDate = new Date(result.getLong(result.getColumnIndex("datetime")));
                    record.titleResource = result.getString(result.getColumnIndex("titleRes"));
                    record.title = result.getString(result.getColumnIndex("title"));
                    record.imageResource = result.getString(result.getColumnIndex("imageRes"));
                    record.durationMinutes = result.getInt(result.getColumnIndex("duration"));
                    record.calories = result.getInt(result.getColumnIndex("calories"));
                    records.add(record);
                }
                result.close();
                return records;
            }

            @Override
            protected void onPostExecute(List<WorkoutRecord> result) {
                // Counted before the swap and including the calendar row. For example, a calendar
                // plus 3 records gives oldCount 4, and 3 rows are then removed starting at
                // position 1.
                int oldCount = adapter.getItemCount();
                records = result;
                adapter.setRecords(records);
                // Removing and then inserting from position 1 leaves the calendar row untouched,
                // so its view and selection are kept.
                adapter.notifyItemRangeRemoved(1, oldCount - 1);
                adapter.notifyItemRangeInserted(1, result.size());
            }
        }.execute();
    }

    private void confirmRemove(final WorkoutRecord record) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        builder.setTitle(R.string.remove_workout);
        builder.setMessage(R.string.remove_workout_confirmation);
        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The delete starts only when the positive button is pressed; the negative button
                // just dismisses the dialog.
                removeRecord(record);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CalendarAdapter(getContext());
        // Removal requests go through a confirmation dialog, and date picks reload the list for
        // the picked day.
        adapter.setListener(new CalendarAdapter.Listener() {

            @Override
            public void onRecordRemove(WorkoutRecord record, int position) {
                confirmRemove(record);
            }

            @Override
            public void onDateSelected(CalendarDay day) {
                loadRecordsForDay(day);
            }
        });

        int spacing = getResources().getDimensionPixelSize(R.dimen.sets_spacing);
        SpacingDecoration spacingDecoration = new SpacingDecoration(spacing);
        // Gives every row a gap below and the calendar row a gap above.
        recyclerView.addItemDecoration(spacingDecoration);

        loadDayCounts();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so the helper exists before onViewCreated starts the first query.
        databaseHelper = com.tortevex.common.database.FitifyDatabaseHelper.getInstance(getContext());
    }
}
