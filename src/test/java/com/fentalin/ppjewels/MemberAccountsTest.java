/*
 * Exercises member login, the forgotten-password dialog, sign-up with searchable state and city
 * popup lists, password reset and the drawer's Login/Logout on MainActivity, against the stub
 * server. Each test starts from a registered device, with userid and this device's number stored
 * and the menu built. It then taps views, idles the main looper, and checks errors, toasts, the
 * container's fragment and the stored login values. A successful login or sign-up stores the
 * number and password under the keys that Kitty Payments later uses. Logout clears them, and the
 * drawer shows one of Login or Logout, never both.
 */
package com.fentalin.ppjewels;

import static com.fentalin.ppjewels.TestSupport.pick;
import static com.fentalin.ppjewels.TestSupport.texts;
import static com.fentalin.ppjewels.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.fragment.CustRegFragment;
import com.fentalin.ppjewels.view.fragment.CustomerListFragment;
import com.fentalin.ppjewels.view.fragment.LoginFragment;
import com.fentalin.ppjewels.view.fragment.MenuFragment;
import com.fentalin.ppjewels.view.fragment.MyKittyGroupListFragment;
import com.fentalin.ppjewels.view.fragment.ResetPasswordFragment;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Member accounts: password and direct login, the forgotten password, sign-up with the state and
 * city pop-up lists, reset password, and the drawer's Login / Logout.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountsTest {

    /**
     * The number stored as this device's own; the forgotten-password flow accepts only this
     * number.
     */
    private static final String PHONE = "9876543210";
    /**
     * Base URL returned by startServer, which get() uses to query the server directly.
     */
    private String server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        // userid makes the launcher show the menu; phonenumber is the device's number, which
        // sign-up prefills and forgotten password compares against.
        Singleton.getInstance().saveValue(app, "userid", "1");
        Singleton.getInstance().saveValue(app, "phonenumber", PHONE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Test
    public void memberLoginFromKittyPaymentsOpensKittyGroups() {
        // With no stored login, Kitty Payments opens the login screen first.
        click(R.id.kittyPaymentsBtn);
        assertTrue(screen() instanceof LoginFragment);
        login(PHONE, "pass123");
        waitFor(() -> screen() instanceof MyKittyGroupListFragment);
        // A successful login stores the number and password under the keys the kitty list reads.
        assertEquals(PHONE, stored("loginphoinenumber"));
        assertEquals("pass123", stored("loginpassword"));
        // After login the drawer offers Logout and hides Login.
        assertDrawerOffers(R.id.navLogout, R.id.navLogin);
    }

    @Test
    public void directLoginFromPaymentForBookingOpensCustomerList() {
        click(R.id.paymentForBookingBtn);
        // Direct login types nothing, yet pass123 ends up stored, so the password is fetched for
        // the device's stored number.
        click(R.id.directLoginBtn);
        waitFor(() -> screen() instanceof CustomerListFragment);
        assertEquals(PHONE, stored("loginphoinenumber"));
        assertEquals("pass123", stored("loginpassword"));
    }

    @Test
    public void loginChecksAndWrongPassword() {
        click(R.id.kittyPaymentsBtn);
        // Each attempt fixes the field flagged before, which shows the checks run in order: empty
        // phone, phone format, then password.
        login("", "");
        assertEquals("Please enter phone number.", error(R.id.loginPhoneEdit));
        // Five digits are rejected as not a valid phone number.
        login("12345", "");
        assertEquals("Phone number is not valid.", error(R.id.loginPhoneEdit));
        login(PHONE, "");
        assertEquals("Please enter password.", error(R.id.loginPasswordEdit));
        login(PHONE, "wrong");
        waitFor(() -> "Invalid mobile number or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(screen() instanceof LoginFragment);
        // A refused login stores nothing.
        assertNull(stored("loginphoinenumber"));
    }

    @Test
    public void forgottenPasswordShowsStoredPasswordWithCopyAndLogin() {
        drawer(R.id.navLogin);
        // Forgot password first shows a Retrieve Password alert, then switches the login form to
        // phone only, with the password row hidden.
        click(R.id.forgot_password_login);
        assertEquals("Retrieve Password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertEquals(View.GONE, activity.findViewById(R.id.passwordLayout).getVisibility());
        type(R.id.loginPhoneEdit, PHONE);
        // In this mode the login button fetches the password stored for the typed number and shows
        // it in a dialog.
        click(R.id.login_button);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_password) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("pass123", ((TextView) dialog.findViewById(R.id.text_password)).getText().toString());
        // Both dialog buttons must be wide enough to show their labels uncut.
        assertTrue(labelFits(dialog.findViewById(R.id.btn_copy)));
        assertTrue(labelFits(dialog.findViewById(R.id.btn_login)));
        dialog.findViewById(R.id.btn_copy).performClick();
        assertEquals("Copied password to clipboard", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("pass123", clipboard.getText().toString());
        // Login from the dialog brings back the password row and the MEMBER LOGIN label.
        dialog.findViewById(R.id.btn_login).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordLayout).getVisibility());
        assertEquals("MEMBER LOGIN", ((TextView) activity.findViewById(R.id.login_button)).getText().toString());
    }

    @Test
    public void forgottenPasswordNeedsThisDevicesNumber() {
        drawer(R.id.navLogin);
        click(R.id.forgot_password_login);
        // An empty number here gives its own wording, unlike the login screen's check.
        click(R.id.login_button);
        assertEquals("Please Enter Phone Number", error(R.id.loginPhoneEdit));
        // A valid number that isn't this device's stored number is refused with the no-match
        // alert.
        type(R.id.loginPhoneEdit, "9123456780");
        click(R.id.login_button);
        assertEquals(activity.getString(R.string.number_nomatch_popup),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void signUpPicksStateAndCityThenLogsIn() throws Exception {
        drawer(R.id.navLogin);
        click(R.id.signup_button);
        // Sign-up prefills the mobile field with this device's number.
        assertEquals(PHONE, text(R.id.mobileET));
        type(R.id.nameET, "Asha Rao");
        type(R.id.mobileET, "9000000001");
        type(R.id.emailET, "asha@example.com");
        type(R.id.address1ET, "7 Hill Road");
        // The tap repeats inside the condition until the state list shows all four states from the
        // server.
        waitFor(() -> {
            click(R.id.stateET);
            return popupList() != null && popupList().getAdapter().getCount() == 4;
        });
        EditText search = popup().getContentView().findViewById(R.id.serachET);
        // Filtering ignores case: 'guj' leaves one entry.
        search.setText("guj");
        assertEquals(1, popupList().getAdapter().getCount());
        // With text present, the search field shows a right-hand icon, index 2 of its compound
        // drawables.
        assertTrue(search.getCompoundDrawables()[2] != null);
        // An ACTION_UP on that icon clears the search and brings back all four entries.
        tapRightEdge(search);
        assertEquals("", search.getText().toString());
        assertEquals(4, popupList().getAdapter().getCount());
        pick("Maharashtra");
        assertEquals("Maharashtra", text(R.id.stateET));
        // The city popup is recognised by its title, because the latest popup may still be the
        // state list.
        waitFor(() -> {
            click(R.id.cityET);
            return popup().isShowing() && "Select City".equals(
                    ((TextView) popup().getContentView().findViewById(R.id.spinnerTitle)).getText().toString());
        });
        pick("Pune");
        assertEquals("Pune", text(R.id.cityET));
        type(R.id.passwordET, "asha42");
        type(R.id.confirmPasswordET, "asha42");
        click(R.id.saveBtn);
        // Sign-up logs the new member in and returns to the menu.
        waitFor(() -> screen() instanceof MenuFragment);
        assertEquals("9000000001", stored("loginphoinenumber"));
        assertEquals("asha42", stored("loginpassword"));
        assertDrawerOffers(R.id.navLogout, R.id.navLogin);
        // Reads the saved customer straight from the server to confirm the picked state and city
        // were sent.
        String details = get("/jewelAPI/customer/getdetails?mobileno=9000000001&password=asha42");
        assertTrue(details, details.contains("\"CustomerState\":\"Maharashtra\"") && details.contains("\"CustomerCity\":\"Pune\""));
    }

    @Test
    public void signUpChecksAndTakenNumber() {
        drawer(R.id.navLogin);
        click(R.id.signup_button);
        // Clears the prefilled number so that the mobile check further down meets an empty field.
        type(R.id.mobileET, "");
        click(R.id.saveBtn);
        // Each step fixes the flagged field and saves again, which shows the order of checks:
        // name, mobile, e-mail, state, city, password, confirmation.
        assertEquals("Please enter Full Name.", error(R.id.nameET));
        type(R.id.nameET, "Ramesh");
        click(R.id.saveBtn);
        assertEquals("Please enter Mobile Number.", error(R.id.mobileET));
        type(R.id.mobileET, PHONE);
        click(R.id.saveBtn);
        assertEquals("Please enter Email.", error(R.id.emailET));
        type(R.id.emailET, "ramesh@");
        click(R.id.saveBtn);
        assertEquals("Please enter valid Email.", error(R.id.emailET));
        type(R.id.emailET, "ramesh@example.com");
        click(R.id.saveBtn);
        // Save's message spells 'State' with a capital, unlike the message that tapping city with
        // no state sets.
        assertEquals("Please select State.", error(R.id.stateET));
        click(R.id.cityET);
        assertEquals("Please select state.", error(R.id.stateET));
        waitFor(() -> {
            click(R.id.stateET);
            return popupList() != null;
        });
        pick("Gujarat");
        click(R.id.saveBtn);
        assertEquals("Please select City.", error(R.id.cityET));
        waitFor(() -> {
            click(R.id.cityET);
            return "Select City".equals(((TextView) popup().getContentView().findViewById(R.id.spinnerTitle)).getText().toString());
        });
        pick("Surat");
        click(R.id.saveBtn);
        assertEquals("Please enter Password.", error(R.id.passwordET));
        type(R.id.passwordET, "abc");
        click(R.id.saveBtn);
        assertEquals("Please Confirm Password.", error(R.id.confirmPasswordET));
        type(R.id.confirmPasswordET, "abd");
        click(R.id.saveBtn);
        assertEquals("Password did not match.", error(R.id.confirmPasswordET));
        type(R.id.confirmPasswordET, "abc");
        click(R.id.saveBtn);
        // This number is already registered, so only the server refuses it, after every local
        // check has passed.
        waitFor(() -> "This mobile number is already registered".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(screen() instanceof CustRegFragment);
        assertNull(stored("loginphoinenumber"));
    }

    @Test
    public void resetPasswordOfTheSavedLoginKeepsKittyPaymentsWorking() {
        // Stores a login so the test can see whether a reset changes it.
        Singleton.getInstance().saveValue(activity, "loginphoinenumber", PHONE);
        Singleton.getInstance().saveValue(activity, "loginpassword", "pass123");
        click(R.id.resetPasswordBtn);
        assertTrue(screen() instanceof ResetPasswordFragment);
        // Resetting another number's password succeeds but leaves the stored login password
        // unchanged.
        reset("9876500002", "sunita1", "sunita2", "sunita2");
        // Waiting on the toast count keeps the second 'Password changed' from being taken for the
        // first.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals("pass123", stored("loginpassword"));
        reset(PHONE, "pass123", "newpass9", "newpass9");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // Resetting the stored number's password updates the stored login password too.
        assertEquals("newpass9", stored("loginpassword"));
        activity.onBackPressed();
        waitFor(() -> screen() instanceof MenuFragment);
        click(R.id.kittyPaymentsBtn);
        // Kitty Payments still loads both groups with the new password, so the server and the
        // stored value agree.
        waitFor(() -> {
            RecyclerView groups = activity.findViewById(R.id.kityGpRecyclerView);
            return groups != null && groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2;
        });
    }

    @Test
    public void resetPasswordChecksAndWrongCurrentPassword() {
        click(R.id.resetPasswordBtn);
        // Each call fills one more field, which shows the checks run phone, phone format, current,
        // new, confirmation, match, and only then the server's current-password check.
        reset("", "", "", "");
        assertEquals("Please enter phone number.", error(R.id.resetPhoneEdit));
        reset("98765", "", "", "");
        assertEquals("Phone number is not valid.", error(R.id.resetPhoneEdit));
        reset(PHONE, "", "", "");
        assertEquals("Please enter password.", error(R.id.resetPasswordEdit));
        reset(PHONE, "pass123", "", "");
        assertEquals("Please enter new password.", error(R.id.resetNewPasswordEdit));
        reset(PHONE, "pass123", "newpass9", "");
        assertEquals("Please confirm password.", error(R.id.confirmPasswordEdit));
        reset(PHONE, "pass123", "newpass9", "newpass8");
        assertEquals("Password does not match.", error(R.id.confirmPasswordEdit));
        reset(PHONE, "wrong", "newpass9", "newpass9");
        waitFor(() -> "Current password is wrong".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void drawerOffersLoginThenLogoutWhichClearsTheLogin() {
        // With no stored login, the drawer offers only Login.
        assertDrawerOffers(R.id.navLogin, R.id.navLogout);
        drawer(R.id.navLogin);
        assertTrue(screen() instanceof LoginFragment);
        login(PHONE, "pass123");
        waitFor(() -> screen() instanceof MenuFragment);
        assertDrawerOffers(R.id.navLogout, R.id.navLogin);
        drawer(R.id.navLogout);
        // Logout removes both stored login values.
        assertNull(stored("loginphoinenumber"));
        assertNull(stored("loginpassword"));
        assertDrawerOffers(R.id.navLogin, R.id.navLogout);
        click(R.id.kittyPaymentsBtn);
        // After logout, Kitty Payments asks for login again.
        assertTrue(screen() instanceof LoginFragment);
    }

    // ---- helpers

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper after each click runs posted work, such as fragment transactions,
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String error(int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        // Null when no error is set on the field.
        return error == null ? null : error.toString();
    }

    private String stored(String key) {
        // Null for a key never stored or already cleared, which the logout and refusal checks rely
        // on.
        return Singleton.getInstance().getValue(RuntimeEnvironment.getApplication(), key);
    }

    private void login(String phone, String password) {
        type(R.id.loginPhoneEdit, phone);
        type(R.id.loginPasswordEdit, password);
        click(R.id.login_button);
    }

    private void reset(String phone, String password, String newPassword, String confirmation) {
        type(R.id.resetPhoneEdit, phone);
        type(R.id.resetPasswordEdit, password);
        type(R.id.resetNewPasswordEdit, newPassword);
        type(R.id.confirmPasswordEdit, confirmation);
        click(R.id.reset_button);
    }

    /** The button is wide enough for its label between its paddings. */
    private static boolean labelFits(TextView button) {
        // Compares the room between the paddings with the first text line's width. For example, a
        // 200px button with 16px padding on each side fits a line up to 168px.
        return button.getWidth() - button.getCompoundPaddingLeft() - button.getCompoundPaddingRight()
                >= button.getLayout().getLineWidth(0);
    }

    /** Opens the drawer and taps its row for the item, as a user does. */
    private void drawer(int itemId) {
        NavigationView navigationView = openDrawer();
        // The item is found by its title, so the tap hits the row view a user sees rather than the
        // menu item.
        String title = navigationView.getMenu().findItem(itemId).getTitle().toString();
        TestSupport.find(navigationView, v -> v instanceof NavigationMenuItemView && texts(v).contains(title))
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The opened drawer's list shows the one item and not the other. */
    private void assertDrawerOffers(int shown, int hidden) {
        NavigationView navigationView = openDrawer();
        // The drawer's texts must be just the shown item's title, and the other item must be
        // hidden.
        assertEquals(List.of(navigationView.getMenu().findItem(shown).getTitle().toString()), texts(navigationView));
        assertFalse(navigationView.getMenu().findItem(hidden).isVisible());
        ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).closeDrawers();
    }

    private NavigationView openDrawer() {
        NavigationView navigationView = activity.findViewById(R.id.navigationView);
        ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).openDrawer(navigationView, false);
        shadowOf(Looper.getMainLooper()).idle();
        return navigationView;
    }

    private android.widget.PopupWindow popup() {
        // May return a popup that was already dismissed; callers check isShowing where that
        // matters.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private ListView popupList() {
        // Null until a popup has been shown, so the waits can retry.
        return popup() == null ? null : (ListView) popup().getContentView().findViewById(R.id.dropDownList);
    }

    private static void tapRightEdge(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends only an UP event, one pixel inside the right edge and at mid-height, so it lands
        // on the clear icon.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() - 1, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }

    private String get(String path) throws Exception {
        // Reads the whole response body as UTF-8; try-with-resources closes the stream.
        try (InputStream in = new URL(server + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
