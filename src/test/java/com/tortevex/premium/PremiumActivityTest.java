package com.tortevex.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.tortevex.TestSupport;
import com.tortevex.bwstretching.R;
import com.tortevex.common.store.BillingManager;
import com.tortevex.common.ui.premium.PremiumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // FitifyApplication is not in the build yet
public class PremiumActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.registerBillingStandIn();
    }

    @Test
    public void showsThePriceAndABuyIsRefused() {
        Activity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Button button = activity.findViewById(R.id.btn_premium);
        assertEquals("Go premium ($4.99)", button.getText().toString());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("In-app Billing not available", ShadowToast.getTextOfLatestToast());
        assertFalse(new BillingManager(activity).isPremium());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(activity.isFinishing());
    }
}
