/*
 * Feeds a RecyclerView whose row 0 is a month calendar and whose other rows show the workout
 * records for the selected day, so record i sits at adapter position i+1. The owner supplies day
 * counts, records and a listener. The calendar row draws dot decorators from the shared counts and
 * reports date picks, and each record row reports remove taps; both go through the listener. The
 * calendar holder is cached and returned again until setDayCounts clears it, and the selected day
 * is kept across rebinds of that row.
 */
package com.tortevex.common.ui.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tortevex.bwstretching.R;
import com.tortevex.common.model.WorkoutRecord;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks to the owner, called from view listeners on the UI thread. The position passed to
     * onRecordRemove is an adapter position, one more than the record's list index.
     */
    public interface Listener {
        void onRecordRemove(WorkoutRecord record, int position);
        void onDateSelected(CalendarDay day);
    }

    private Context context;
    private List<WorkoutRecord> records = new ArrayList<>();
    /**
     * Record count per day, keyed by CalendarDay.hashCode(). It is shared by reference with the
     * dot decorators, so changes the owner makes show on the next calendar rebind.
     */
    private SparseIntArray dayCounts;
    private Listener listener;
    /**
     * The single calendar holder, so onCreateViewHolder can return the same one again. Null means
     * the next create inflates a fresh view.
     */
    private CalendarViewHolder calendarHolder;
    /**
     * Starts at today and is updated on each date pick, so rebinding the calendar row reselects
     * the last picked day.
     */
    private CalendarDay selectedDay = CalendarDay.today();
    private DateFormat timeFormat;

    public CalendarAdapter(Context context) {
        this.context = context;
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the calendar, so with no records the count is 1.
        return records.size() + 1;
    }

    public void setDayCounts(SparseIntArray dayCounts) {
        this.dayCounts = dayCounts;
        // Clearing the cached holder makes the next calendar create inflate a new view, whose
        // decorators read the new counts.
        calendarHolder = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRecords(List<WorkoutRecord> records) {
        // Stores the list by reference without notifying; the caller issues the notify calls.
        this.records = records;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                if (calendarHolder == null) {
                    View view = inflater.inflate(R.layout.item_calendar, parent, false);
                    holder = calendarHolder = new CalendarViewHolder(view);
                } else {
                    holder = calendarHolder;
                }
                // Marked non-recyclable so RecyclerView keeps the calendar view out of its pool.
                // Together with the cached holder, only one calendar view exists.
                holder.setIsRecyclable(false);
                break;

            case 2:
                View view = inflater.inflate(R.layout.item_workout_record, parent, false);
                holder = new WorkoutViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);

        switch (type) {
            case 1:
                CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;
                int dotColor = context.getResources().getColor(R.color.colorAccent);
                int radius = context.getResources().getDimensionPixelSize(R.dimen.calendar_dot_radius);
                int spacing = context.getResources().getDimensionPixelSize(R.dimen.calendar_dot_spacing);
                // The decorators with dotCount 1 and 2 match days with exactly one or two records,
                // and the one with dotCount 3 matches any day with three or more. Each day
                // therefore gets at most one row of up to three dots; for example, a day with 5
                // records matches only the third decorator.
                calendarViewHolder.calendarView.addDecorator(new DotDecorator(radius, dotColor, 1, spacing, dayCounts));
                calendarViewHolder.calendarView.addDecorator(new DotDecorator(radius, dotColor, 2, spacing, dayCounts));
                calendarViewHolder.calendarView.addDecorator(new DotDecorator(radius, dotColor, 3, spacing, dayCounts));
                calendarViewHolder.calendarView.setOnDateChangedListener(new OnDateSelectedListener() {

                    @Override
                    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date,
                                  boolean selected) {
                        // Stored before notifying so that a later rebind reselects this date. The
                        // listener must be set before the user can pick a date.
                        selectedDay = date;
                        listener.onDateSelected(date);
                    }
                });
                calendarViewHolder.calendarView.setSelectedDate(selectedDay);
                break;

            case 2:
                final WorkoutViewHolder workoutViewHolder = (WorkoutViewHolder) holder;

                // Row 0 is the calendar, so position 1 maps to records[0].
                final WorkoutRecord record = records.get(position - 1);
                workoutViewHolder.timeView.setText(timeFormat.format(record.recordDate));
                // A non-empty titleResource names a string resource, looked up by name in the app
                // package. Otherwise the plain title is shown.
                if (!TextUtils.isEmpty(record.titleResource)) {
                    int titleId = context.getResources().getIdentifier(record.titleResource,
                            "string", context.getPackageName());
                    workoutViewHolder.titleView.setText(titleId);
                } else {
                    workoutViewHolder.titleView.setText(record.title);
                }
                workoutViewHolder.durationView.setText(context.getString(R.string.x_minutes, record.durationMinutes));
                workoutViewHolder.caloriesView.setText(context.getString(R.string.x_calories, record.calories));

                // imageResource is a drawable name resolved to an id at runtime. Glide then loads
                // that id through the blur transformation.
                int imageId = context.getResources().getIdentifier(record.imageResource,
                        "drawable", context.getPackageName());
                Glide.with(context)
                        .load(imageId)
                        .apply(new RequestOptions().transform(new BlurTransformation(context)))
                        .into(workoutViewHolder.imageView);

                workoutViewHolder.removeView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than captured at bind time, so
                        // it reflects rows removed since binding.
                        listener.onRecordRemove(record, holder.getAdapterPosition());
                    }
                });

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is the calendar (position 0 only) and type 2 is a record row.
        // onCreateViewHolder and onBindViewHolder switch on these same values.
        if (position == 0)
            return 1;
        else
            return 2;
    }

    public class CalendarViewHolder extends RecyclerView.ViewHolder {

        MaterialCalendarView calendarView;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            calendarView = itemView.findViewById(R.id.calendar_view);
        }
    }

    public class WorkoutViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView titleView;
        TextView durationView;
        TextView caloriesView;
        ImageView imageView;
        View removeView;

        public WorkoutViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.time);
            titleView = itemView.findViewById(R.id.title);
            durationView = itemView.findViewById(R.id.duration);
            caloriesView = itemView.findViewById(R.id.calories);
            imageView = itemView.findViewById(R.id.image);
            removeView = itemView.findViewById(R.id.remove);
        }
    }
}
