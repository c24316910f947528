/*
 * Checks every menu button of MainActivity. For each button a fresh activity is built, the button
 * is clicked, and the toolbar title is polled until it matches; then a shared helper checks what
 * back does. A saved "userid" comes first. The two payment buttons land on "Login" until a login
 * phone number and password are saved, after which they open their own screens, so the order of
 * saves and calls matters.
 */
package com.fentalin.ppjewels;

import static com.fentalin.ppjewels.TestSupport.waitFor;

import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every menu button opens its screen, which names itself in the toolbar; one back shows the one
 * menu again, and back on the menu leaves the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @After
    public void settle() {
        TestSupport.settle();
    }

    /**
     * Each call builds a new activity, so no screen from an earlier button carries over. The title
     * goes through String.valueOf, so a missing title compares false instead of throwing.
     */
    private void assertOpens(int button, String title) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(button).performClick();
        waitFor(() -> title.equals(String.valueOf(activity.getSupportActionBar().getTitle())));
        TestSupport.backShowsOneMenuThenLeaves(activity);
    }

    @Test
    public void everyMenuButtonOpensItsScreenAndOneBackReturnsToTheMenu() throws Exception {
        TestSupport.startServer();
        Singleton.getInstance().saveValue(RuntimeEnvironment.getApplication(), "userid", "1");
        assertOpens(R.id.homeBtn, "Home");
        assertOpens(R.id.latestCollectionBtn, "Latest Collections");
        assertOpens(R.id.biddingListBtn, "Bidding List");
        assertOpens(R.id.notificationsBtn, "Notification List");
        assertOpens(R.id.resetPasswordBtn, "Reset Password");
        assertOpens(R.id.aboutUsBtn, "About Us");
        // With no saved login phone number and password, both payment buttons are expected to show
        // the "Login" screen.
        assertOpens(R.id.kittyPaymentsBtn, "Login");
        assertOpens(R.id.paymentForBookingBtn, "Login");
        // Once these two values are saved, the same two buttons must open their own titled screens
        // instead of Login.
        Singleton.getInstance().saveValue(RuntimeEnvironment.getApplication(), "loginphoinenumber", "9876543210");
        Singleton.getInstance().saveValue(RuntimeEnvironment.getApplication(), "loginpassword", "pass123");
        assertOpens(R.id.kittyPaymentsBtn, "Kitty Payments");
        assertOpens(R.id.paymentForBookingBtn, "Payment For Booking");
    }
}
