/*
 * Builds MainActivity against the stub server in two startup states. With no stored userid it
 * starts the phone registration activity and finishes itself. With a userid stored it shows the
 * menu, whose rates come from the server.
 */
package com.fentalin.ppjewels;

import static com.fentalin.ppjewels.TestSupport.texts;
import static com.fentalin.ppjewels.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.activity.PhoneAuthenticationActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher: registration on a fresh install, the menu with today's rates once registered. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Test
    public void freshInstallOpensRegistration() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The started intent is read from the shadow, because Robolectric doesn't launch the next
        // activity itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneAuthenticationActivity1.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeredDeviceShowsMenuWithRates() {
        // A stored userid is the only value this test sets to get past registration.
        Singleton.getInstance().saveValue(RuntimeEnvironment.getApplication(), "userid", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rates arrive over the network, so the test waits for the 24K row before checking the
        // menu button's text.
        waitFor(() -> texts(activity.findViewById(R.id.fragment_container)).contains("24K (999)"));
        assertTrue(texts(activity.findViewById(R.id.fragment_container)).contains("Kitty Payments"));
    }
}
