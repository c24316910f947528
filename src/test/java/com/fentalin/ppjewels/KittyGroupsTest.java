/*
 * Drives MainActivity under Robolectric against the stub server that TestSupport starts before
 * each test. The tests cover a logged-in member's kitty group list, a card's payment history, and
 * paying, which either builds the gateway URL at once or first passes through the customer update
 * screen. They also cover maturing a kitty behind an OTP and the video list down to the player.
 * Each test stores login values, builds the activity, taps through the UI and waits for the views
 * that the server's answers produce. Helpers find lists, rows, fields, the current fragment,
 * showing dialogs and popups, and decode gateway query parameters.
 */
package com.fentalin.ppjewels;

import static com.fentalin.ppjewels.TestSupport.find;
import static com.fentalin.ppjewels.TestSupport.gatewayUrl;
import static com.fentalin.ppjewels.TestSupport.pick;
import static com.fentalin.ppjewels.TestSupport.texts;
import static com.fentalin.ppjewels.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.fragment.CustUpdateFragment;
import com.fentalin.ppjewels.view.fragment.MyKittyGroupListFragment;
import com.fentalin.ppjewels.view.fragment.YouTubePlayerFragmentActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * Kitty groups of a logged-in member: list, payment history, paying, details update, maturity, videos.
 * A tall screen, so that both of the member's kitty cards are laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KittyGroupsTest {

    /**
     * Prefix of every expected gateway URL; it ends in '?', so the member's query string follows
     * it directly.
     */
    private static final String GATEWAY = "https://admin.shop.example/ccavenue/paynew.php?";

    /**
     * Set by login, so each test calls login or openKittyList before any helper that reads views.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The server must be running before any activity is built, because building it already
        // sends requests.
        TestSupport.startServer();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Test
    public void kittyPaymentsListsTheMembersGroups() {
        openKittyList();
        // Only the first eleven texts of the first card are compared, so later texts such as
        // button labels don't affect the check. The paid amount of 6000 matches three installments
        // of 2000.
        assertEquals(Arrays.asList("Kitty Group Gold Savings A", "Membership No - GSA-07", "Name - Ramesh Patil",
                "Opening Date - 2024-04-05", "Scheme Name - 11+1 Gold Plan", "Installment Amount - 2000",
                "Due Amount - Rs.2000", "Last Payment Date - 2024-06-05", "Next Due Date - 2024-07-05",
                "Paid Amount - 6000", "Installment Paid - 3"), texts(row(0)).subList(0, 11));
        assertTrue(texts(row(1)).contains("Name - Sunita Patil"));
        // Only the first card shows a video button; the second card hides it as GONE, not
        // INVISIBLE.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.videoBtn).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.videoBtn).getVisibility());
    }

    @Test
    public void wrongStoredPasswordListsNothing() {
        // A wrong stored password still lets the menu build; the failure only shows as a toast
        // once the list is requested.
        login("wrong");
        activity.findViewById(R.id.kittyPaymentsBtn).performClick();
        waitFor(() -> "Invalid mobile number or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The recycler view is present but has no rows after the failure toast.
        assertEquals(0, list(R.id.kityGpRecyclerView).getChildCount());
    }

    @Test
    public void cardShowsPaymentHistory() {
        openKittyList();
        // Tapping the card body rather than one of its buttons opens that kitty's payment history.
        row(0).performClick();
        // The null check comes first because the history list doesn't exist until its screen is
        // shown.
        waitFor(() -> list(R.id.paymentRecyclerView) != null && list(R.id.paymentRecyclerView).getChildCount() == 3);
        assertEquals("Gold Savings A Payments", activity.getSupportActionBar().getTitle());
        // The middle of three rows: its date, receipt, installment number 2, that installment of
        // 2000, then 4000 (two installments of 2000) and the payment mode.
        assertEquals(Arrays.asList("2024-05-05", "KR-1187", "2", "Rs 2000", "Rs 4000", "UPI"),
                texts(list(R.id.paymentRecyclerView).getChildAt(1)));
    }

    @Test
    public void payLoadsGatewayPageForNewReceipt() {
        openKittyList();
        // This card's member details are complete, so pay goes straight to the gateway without the
        // update screen (contrast updateThenPay).
        row(0).findViewById(R.id.viewPaymentDetailsBtn).performClick();
        // The expected query is form-encoded: spaces become '+', ',' becomes %2C and '@' becomes
        // %40. billing_zip is present but empty, and order_id comes last.
        assertEquals(GATEWAY + "member_id=3101&member_name=Ramesh+Patil&member_category=PN&amount=2000"
                + "&billing_name=Ramesh+Patil&billing_address=12+MG+Road%2CNear+City+Mall&billing_city=Pune"
                + "&billing_state=Maharashtra&billing_zip=&billing_country=India&billing_tel=9876543210"
                + "&billing_email=ramesh.patil%40example.com&HdCode=501&GroupCode=11&company=1&MembershipNo=GSA-07"
                + "&DueAmount=2000&PaidAmount=6000&order_id=KP70001", gatewayUrl(activity));
        // Same order id as the query above, so the follow-up page handed to the shared check
        // belongs to this payment.
        TestSupport.paymentPageStaysSafe(activity,
                "https://admin.shop.example/ccavenue/creditcard.php?order_id=KP70001");
    }

    @Test
    public void retryOnceOnlineLoadsTheGatewayPage() {
        openKittyList();
        // Going offline before the tap makes pay show the no-connection layout instead of loading
        // the gateway.
        TestSupport.offline(true);
        row(0).findViewById(R.id.viewPaymentDetailsBtn).performClick();
        // Runs queued main-thread work so the layout's visibility is updated before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noIntenetConnectedLayout).getVisibility());
        TestSupport.offline(false);
        // Retry, once back online, must build the same gateway request; only its start and end are
        // checked, because payLoadsGatewayPageForNewReceipt covers the middle.
        activity.findViewById(R.id.retryBtn).performClick();
        String url = gatewayUrl(activity);
        assertTrue(url, url.startsWith(GATEWAY + "member_id=3101&") && url.endsWith("&order_id=KP70001"));
    }

    /** Sunita's row has no e-mail: the update screen first, with state and city picked from the lists. */
    @Test
    public void updateThenPay() {
        openKittyList();
        // The second card's member has no e-mail, so pay opens the update screen, prefilled from
        // the server.
        row(1).findViewById(R.id.viewPaymentDetailsBtn).performClick();
        // Waiting on the name's text, not just the field, makes sure the server's details are
        // filled in before any field is edited.
        waitFor(() -> field(R.id.nameET) != null && "Sunita Patil".equals(field(R.id.nameET).getText().toString()));
        field(R.id.emailET).setText("sunita.patil@example.com");
        // The tap sits inside the condition, so it repeats until a showing popup appears; the
        // state list may not be loaded at the first tap.
        waitFor(() -> { field(R.id.stateET).performClick(); return popup() != null; });
        pick("Gujarat");
        // The city list only opens once a state is picked (see updateRefusedByChecks), so state
        // must come first.
        waitFor(() -> { field(R.id.cityET).performClick(); return popup() != null; });
        pick("Surat");
        assertEquals("Surat", field(R.id.cityET).getText().toString());
        activity.findViewById(R.id.saveBtn).performClick();
        // Save updates the customer and then goes on to the gateway.
        String url = gatewayUrl(activity);
        assertEquals("Customer details updated", ShadowToast.getTextOfLatestToast());
        // The saved state, city and e-mail reach the billing fields; HdCode is 502 here against
        // 501 on the first card.
        assertTrue(url, url.contains("&billing_city=Surat&billing_state=Gujarat&billing_zip=&billing_country=India"
                + "&billing_tel=9876500002&billing_email=sunita.patil%40example.com&HdCode=502"));
        assertTrue(url, url.endsWith("&order_id=KP70001"));
    }

    /** The gateway reads the customer's details as saved: a '+' in the e-mail stays a '+'. */
    @Test
    public void gatewayGetsDetailsAsSaved() throws Exception {
        openKittyList();
        row(1).findViewById(R.id.viewPaymentDetailsBtn).performClick();
        waitFor(() -> field(R.id.nameET) != null && "Sunita Patil".equals(field(R.id.nameET).getText().toString()));
        // For the '+' to survive it must be sent as %2B, because a bare '+' decodes as a space.
        field(R.id.emailET).setText("sunita+gold@example.com");
        activity.findViewById(R.id.saveBtn).performClick();
        String url = gatewayUrl(activity);
        // param decodes %2B to '+' and a bare '+' to a space, so this passes only if the '+' was
        // encoded.
        assertEquals("sunita+gold@example.com", param(url, "billing_email"));
        assertEquals("Sunita Patil", param(url, "member_name"));
        assertEquals("Sunita Patil", param(url, "billing_name"));
    }

    @Test
    public void updateRefusedByChecks() {
        openKittyList();
        row(1).findViewById(R.id.viewPaymentDetailsBtn).performClick();
        // Any non-empty name is enough here, because the steps below overwrite the fields.
        waitFor(() -> field(R.id.nameET) != null && field(R.id.nameET).getText().length() > 0);
        // Tapping city before any state is picked sets an error on the state field instead of
        // opening a list.
        field(R.id.cityET).performClick();
        assertEquals("Please select state.", String.valueOf(field(R.id.stateET).getError()));
        // Each refusal is checked with one field changed at a time, and the error must be on that
        // field.
        assertSaveRefused(R.id.emailET, "", "Please enter Email.");
        assertSaveRefused(R.id.emailET, "sunita@", "Please enter valid Email.");
        field(R.id.emailET).setText("sunita.patil@example.com");
        assertSaveRefused(R.id.mobileET, "", "Please enter Mobile Number.");
        // Mobile is still empty from the step above, so an error on the name shows that name is
        // checked before mobile.
        assertSaveRefused(R.id.nameET, "", "Please enter Full Name.");
        field(R.id.nameET).setText("Sunita Patil");
        // A number that belongs to another customer passes the local checks and is refused by the
        // server, so the test waits on the toast.
        field(R.id.mobileET).setText("9123456780");
        activity.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> "Enter a mobile number that is not another customer's"
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused save keeps the user on the update screen.
        assertTrue(currentFragment() instanceof CustUpdateFragment);
    }

    @Test
    public void matureWithRightOtp() {
        openKittyList();
        // Maturing starts by sending an OTP to the member's stored login number.
        row(0).findViewById(R.id.matureKitty).performClick();
        Dialog otp = dialogWith("OTP has been sent to 9876543210");
        ((EditText) otp.findViewById(R.id.otpEdit)).setText(StubServer.lastOtp("9876543210"));
        // The code typed just above is the one the stub server last issued for this number, so it
        // is right without being known in advance.
        otp.findViewById(R.id.submit_button).performClick();
        // After a right OTP, a confirmation names the kitty and says the paid 6000 becomes a
        // credit note.
        Dialog confirm = dialogWith("Mature kitty Gold Savings A (GSA-07)? The paid amount of Rs. 6000 becomes a credit note.");
        confirm.findViewById(R.id.btnYes).performClick();
        Dialog result = dialogWith("Kitty matured");
        assertTrue(texts(result.getWindow().getDecorView()).get(0).startsWith("Mature Detail: Matured on "));
        // The list reloads with both cards, and the matured first card now shows a due amount of
        // 0.
        waitFor(() -> list(R.id.kityGpRecyclerView).getChildCount() == 2 && texts(row(0)).contains("Due Amount - Rs.0"));
        // A matured kitty no longer shows its earlier next due date.
        assertFalse(texts(row(0)).contains("Next Due Date - 2024-07-05"));
    }

    @Test
    public void matureWithWrongOtpStops() {
        openKittyList();
        row(0).findViewById(R.id.matureKitty).performClick();
        Dialog otp = dialogWith("OTP has been sent to 9876543210");
        // Picks a code that always differs from the issued one: 4321 if the issued code is 1234,
        // otherwise 1234.
        String wrong = "1234".equals(StubServer.lastOtp("9876543210")) ? "4321" : "1234";
        ((EditText) otp.findViewById(R.id.otpEdit)).setText(wrong);
        otp.findViewById(R.id.submit_button).performClick();
        waitFor(() -> "Wrong OTP, please try again".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No confirmation dialog appears after a wrong OTP.
        assertNull(findDialog("Mature kitty"));
    }

    /** Back on the OTP dialog leaves no "Loading..." dialog behind it. */
    @Test
    public void cancellingOtpDialogLeavesNoLoading() {
        openKittyList();
        row(0).findViewById(R.id.matureKitty).performClick();
        // cancel() acts like the Back key on the dialog; any loading dialog shown while the OTP
        // was requested must be gone afterwards.
        dialogWith("OTP has been sent to 9876543210").cancel();
        assertNull(findDialog("Loading..."));
    }

    /** Imran's new kitty has no payments yet; the server's answer comes after the user went back. */
    @Test
    public void backBeforeNoPaymentsAnswer() {
        // Logs in with another member's password; login stored the first member's number, which
        // the next line replaces.
        login("imran789");
        // The number is overwritten after the activity is built but before the tap, so the list
        // request uses this member's number.
        Singleton.getInstance().saveValue(RuntimeEnvironment.getApplication(), "loginphoinenumber", "9123456780");
        activity.findViewById(R.id.kittyPaymentsBtn).performClick();
        waitFor(() -> list(R.id.kityGpRecyclerView) != null && list(R.id.kityGpRecyclerView).getChildCount() == 2);
        // The second card has no payments yet.
        row(1).performClick();
        // Runs the pending transaction so the history screen is on top before Back, while the
        // server's answer is still pending.
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.onBackPressed();
        // Lets the late answer arrive; the list screen must still be the current fragment
        // afterwards.
        TestSupport.settle();
        assertTrue(currentFragment() instanceof MyKittyGroupListFragment);
    }

    @Test
    public void videoIdReachesPlayer() {
        openKittyList();
        // The first card is the one with a visible video button.
        row(0).findViewById(R.id.videoBtn).performClick();
        // This kitty lists two draws.
        waitFor(() -> list(R.id.VideoRecyclerView) != null && list(R.id.VideoRecyclerView).getChildCount() == 2);
        View second = list(R.id.VideoRecyclerView).getChildAt(1);
        // The second draw row's texts, with the button label last.
        assertEquals(Arrays.asList("Gold Savings A", "11", "Draw 2 - won by GSA-11", "2024-06-20", "PLAY VIDEO"),
                texts(second));
        second.findViewById(R.id.videoBtn).performClick();
        // The play button starts the player activity; that same intent builds the player below, so
        // its extras reach it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerFragmentActivity.class.getName(), intent.getComponent().getClassName());

        YouTubePlayerFragmentActivity player = Robolectric.buildActivity(YouTubePlayerFragmentActivity.class, intent)
                .setup().get();
        // The library builds its page once the network is reported; the page's script then calls the bridge.
        player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The web view lies somewhere under the player view, so it is searched for by type.
        WebView web = (WebView) find(player.findViewById(R.id.youtubeVIDEO), v -> v instanceof WebView);
        // The bridge is only registered after the connectivity broadcast has the library build its
        // page.
        waitFor(() -> shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") != null);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        // The test makes the script's calls itself: API ready first, then player ready.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        // Once ready, the player is told to load the draw's video id at start time 0.0 through a
        // javascript: URL.
        waitFor(() -> "javascript:loadVideo('Kq9Lm2Np4Rs', 0.0)".equals(shadowOf(web).getLastLoadedUrl()));
    }

    // ---- helpers

    private void login(String password) {
        // Values must be stored before the activity is built; a stored userid makes the launcher
        // show the menu rather than registration (see LaunchTest).
        Singleton s = Singleton.getInstance();
        s.saveValue(RuntimeEnvironment.getApplication(), "userid", "1");
        s.saveValue(RuntimeEnvironment.getApplication(), "loginphoinenumber", "9876543210");
        s.saveValue(RuntimeEnvironment.getApplication(), "loginpassword", password);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu's button exists only after setup, so tests wait for it before clicking.
        waitFor(() -> activity.findViewById(R.id.kittyPaymentsBtn) != null);
    }

    /** Menu → "Kitty Payments" with the stored member login, until both of the member's cards show. */
    private void openKittyList() {
        // The list accepts this stored password; wrongStoredPasswordListsNothing stores a wrong
        // one instead.
        login("pass123");
        activity.findViewById(R.id.kittyPaymentsBtn).performClick();
        // Both rows must be laid out, which the tall-screen qualifier on the class allows.
        waitFor(() -> list(R.id.kityGpRecyclerView) != null && list(R.id.kityGpRecyclerView).getChildCount() == 2);
    }

    private RecyclerView list(int id) {
        // Null until the screen holding this list is shown, which the waits rely on.
        return activity.findViewById(id);
    }

    private View row(int position) {
        // getChildAt counts laid-out child views, not adapter positions, so this holds only while
        // every row is on screen.
        return list(R.id.kityGpRecyclerView).getChildAt(position);
    }

    /** The query parameter's value as the gateway decodes it, else null. */
    private static String param(String url, String name) throws Exception {
        // Takes the text after the first '?' and splits it on '&', so an encoded '&' (%26) stays
        // inside one pair. For example, with ?a=1&b=x%2By, param(url, "b") matches "b=x%2By" and
        // returns "x+y".
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                // URLDecoder turns '+' into a space and %xx sequences into bytes read as UTF-8.
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        // Null when no pair has this name.
        return null;
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private androidx.fragment.app.Fragment currentFragment() {
        // The fragment now shown in the main container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Sets the field, taps Save, and expects the field's error and no request. */
    private void assertSaveRefused(int fieldId, String value, String error) {
        field(fieldId).setText(value);
        activity.findViewById(R.id.saveBtn).performClick();
        // The error must be set straight after the click with no wait, so the check is made before
        // any request.
        assertEquals(error, String.valueOf(field(fieldId).getError()));
        // Still being on the update screen shows that save did not go on to the gateway.
        assertTrue(currentFragment() instanceof CustUpdateFragment);
    }

    private PopupWindow popup() {
        // The shadow keeps the latest popup after it is dismissed, so only one that is showing
        // counts.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pw != null && pw.isShowing() ? pw : null;
    }

    /** The newest showing dialog with a text containing this one, else null. */
    private Dialog findDialog(String text) {
        // Walks the shown dialogs newest first, so a later dialog with the same text wins; dialogs
        // no longer showing are skipped.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d.isShowing()) {
                // Matches by substring against every text in the dialog's view tree.
                for (String shown : texts(d.getWindow().getDecorView())) {
                    if (shown.contains(text)) {
                        return d;
                    }
                }
            }
        }
        return null;
    }

    private Dialog dialogWith(String text) {
        // The dialog is looked up again after the wait, so the one returned is the one showing at
        // that moment.
        waitFor(() -> findDialog(text) != null);
        return findDialog(text);
    }
}
