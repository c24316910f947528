/*
 * Drives first-launch registration. MainActivity with no saved "userid" starts
 * PhoneAuthenticationActivity1, where a number is typed or picked, a code is requested, and the
 * code the server issued for that number is submitted. Success starts MainActivity, finishes the
 * screen and stores the user id and phone through Singleton. A wrong code keeps the OTP step and
 * stores no user id, and back returns to the phone step. The customer number also gets a saved
 * login phone and password, while the new number does not.
 */
package com.fentalin.ppjewels;

import static com.fentalin.ppjewels.TestSupport.texts;
import static com.fentalin.ppjewels.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.activity.PhoneAuthenticationActivity1;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Registering the phone with an OTP on a fresh install (PhoneAuthenticationActivity1). */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // On a device the merged manifest's FirebaseInitProvider starts FirebaseApp from the
        // google_app_id etc. strings; Robolectric installs no manifest providers, so start it here.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Test
    public void customerNumberRegistersLogsInAndShowsMenu() {
        // With no saved user id, the launcher hands over straight to the registration screen.
        PhoneAuthenticationActivity1 screen = openFromLauncher();
        type(screen, R.id.phonenumberEdit, "9876543210");
        sendCode(screen, "9876543210");
        // lastOtp reads the code the server issued for that number, so the correct one can be
        // submitted without an SMS.
        submit(screen, StubServer.lastOtp("9876543210"));
        Intent next = waitForMain(screen);
        assertEquals("1", value("userid"));
        assertEquals("9876543210", value("phonenumber"));
        // These saved login values match the ones MenuScreensTest saves by hand to reach the
        // payment screens.
        assertEquals("9876543210", value("loginphoinenumber"));
        assertEquals("pass123", value("loginpassword"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> texts(main.findViewById(R.id.fragment_container)).contains("Kitty Payments"));
    }

    /** The hint picker opened by onCreate fills the last 10 digits; a non-customer gets no member login. */
    @Test
    public void pickedNewNumberRegistersWithoutMemberLogin() {
        PhoneAuthenticationActivity1 screen = openFromLauncher();
        // The credential id carries a +91 prefix; only its last 10 digits are expected in the
        // phone field.
        Intent picked = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+919000000001").build());
        // The hint picker was launched through an IntentSender in onCreate. Reusing that request's
        // code returns the picked credential as its result.
        shadowOf(screen).callOnActivityResult(shadowOf(screen).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, picked);
        assertEquals("9000000001", ((EditText) screen.findViewById(R.id.phonenumberEdit)).getText().toString());
        sendCode(screen, "9000000001");
        submit(screen, StubServer.lastOtp("9000000001"));
        waitForMain(screen);
        assertEquals("3", value("userid"));
        assertEquals("9000000001", value("phonenumber"));
        assertNull(value("loginphoinenumber"));
    }

    @Test
    public void wrongOtpShowsServerMessageAndBackReturnsToPhoneStep() {
        PhoneAuthenticationActivity1 screen = openFromLauncher();
        type(screen, R.id.phonenumberEdit, "9876543210");
        sendCode(screen, "9876543210");
        // Submits a code sure to differ from the issued one: 1001 if the issued code is 1000,
        // otherwise 1000.
        submit(screen, StubServer.lastOtp("9876543210").equals("1000") ? "1001" : "1000");
        waitFor(() -> "Wrong OTP, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.otplayout).getVisibility());
        // A rejected OTP must leave no user id behind, so the next launch still goes to
        // registration.
        assertNull(value("userid"));
        screen.onBackPressed();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.phonelayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.otplayout).getVisibility());
    }

    private PhoneAuthenticationActivity1 openFromLauncher() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launcher's recorded start must target the registration screen; its intent is then
        // reused to build that screen.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(PhoneAuthenticationActivity1.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PhoneAuthenticationActivity1.class, next).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps send and waits for the OTP step and the server's OTP for the number. */
    private static void sendCode(Activity screen, String phone) {
        screen.findViewById(R.id.sendConfCodeBtn).performClick();
        // Waits for both the issued OTP and the visible OTP layout, so submit cannot run ahead of
        // the code request.
        waitFor(() -> StubServer.lastOtp(phone) != null
                && screen.findViewById(R.id.otplayout).getVisibility() == View.VISIBLE);
    }

    private static void submit(Activity screen, String otp) {
        type(screen, R.id.otpEdit, otp);
        screen.findViewById(R.id.submit_button).performClick();
    }

    /** Waits until the screen finishes after starting MainActivity; returns that intent. */
    private static Intent waitForMain(Activity screen) {
        // isFinishing becomes true once the screen calls finish after a verify succeeds; only then
        // is the started intent checked.
        waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String value(String key) {
        return Singleton.getInstance().getValue(RuntimeEnvironment.getApplication(), key);
    }
}
