/*
 * Opens the about section through TestSupport and checks the version label and both buttons.
 * Feedback must start an ACTION_SENDTO intent with a mailto URI, and rate must start an
 * ACTION_VIEW intent on the market URI for this app's package.
 */
package com.tortevex.premium;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortevex.TestSupport;
import com.tortevex.bwstretching.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void showsTheVersionAndReachesTheMaker() {
        AppCompatActivity activity = TestSupport.startSection(R.id.nav_about_fitify);
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());

        activity.findViewById(R.id.btn_feedback).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call below sees only
        // the rate button's intent.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        activity.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.tortevex.bwstretching", store.getDataString());
    }
}
