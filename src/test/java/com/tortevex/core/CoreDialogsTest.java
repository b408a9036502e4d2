/*
 * Tests two core UI pieces inside a minimal host activity. RatingDialogFragment, shown with
 * arguments, reports its yes button to the host through DialogListener. SingleLiveEvent hands a
 * value to the observer present when it is set but not to one that observes afterwards.
 */
package com.tortevex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortevex.TestSupport;
import com.tortevex.core.ui.base.CustomDialogFragment;
import com.tortevex.core.ui.custom.rating.RatingDialogFragment;
import com.tortevex.core.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CoreDialogsTest {

    /**
     * Records positive and negative clicks as "yes code" and "no code" strings for the assertions;
     * dismiss and cancel are ignored.
     */
    public static class Host extends AppCompatActivity implements CustomDialogFragment.DialogListener {
        final List<String> events = new ArrayList<>();

        @Override
        protected void onCreate(Bundle state) {
            // The theme is set before super.onCreate so AppCompat widgets and the dialog inflate
            // against the app's theme.
            setTheme(com.tortevex.bwstretching.R.style.AppTheme);
            super.onCreate(state);
        }

        @Override public void onPositiveClick(int code) { events.add("yes " + code); }
        @Override public void onNegativeClick(int code) { events.add("no " + code); }
        @Override public void onDismissed(int code) { }
        @Override public void onCancelled(int code) { }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void ratingDialogWithArgumentsKeepsItsLayoutAndReportsYes() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RatingDialogFragment dialog = new RatingDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_cancelable", false);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "rating");
        // Running the show transaction at once makes getDialog() return the dialog on the next
        // line.
        host.getSupportFragmentManager().executePendingTransactions();

        TextView title = dialog.getDialog().findViewById(R.id.txtTitle);
        assertEquals("Enjoying Stretching Workouts?", title.getText().toString());
        dialog.getDialog().findViewById(R.id.itemYes).performClick();
        // Idling runs click work posted to the main looper. The host must then hold exactly one
        // entry, the positive click with code 1.
        ShadowLooper.idleMainLooper();
        assertEquals("[yes 1]", host.events.toString());
    }

    @Test
    public void singleLiveEventDeliversOnce() {
        Host first = Robolectric.buildActivity(Host.class).setup().get();
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> seen = new ArrayList<>();
        event.observe(first, seen::add);
        event.setValue("go");
        assertEquals("[go]", seen.toString());

        Host second = Robolectric.buildActivity(Host.class).setup().get();
        String[] late = new String[1];
        // second observes after the value was already delivered to first, so late[0] must stay
        // null.
        event.observe(second, v -> late[0] = v);
        assertNull(late[0]);
    }
}
