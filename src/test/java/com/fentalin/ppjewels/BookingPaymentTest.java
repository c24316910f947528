/*
 * Robolectric tests of the Payment For Booking flow, run against the local server that TestSupport
 * starts. Each test stores a user id. Most tests then store a member phone number and password,
 * launch MainActivity, tap the menu button, and drive the customer list, the amount dialog or the
 * credit-notes screen. One test drives the gateway result page instead. Helpers wait for
 * asynchronous loads with TestSupport.waitFor and read what is on screen with TestSupport.texts.
 * The activity field is set by whichever step launches the app and read by the helpers.
 * TestSupport.settle runs after every test.
 */
package com.fentalin.ppjewels;

import static com.fentalin.ppjewels.TestSupport.gatewayUrl;
import static com.fentalin.ppjewels.TestSupport.texts;
import static com.fentalin.ppjewels.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.payment.ResponsePage;
import com.fentalin.ppjewels.payment.SuccessActivity;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.fragment.CreditNotesListFragment;
import com.fentalin.ppjewels.view.fragment.CustUpdateFragment;
import com.fentalin.ppjewels.view.fragment.CustomerListFragment;
import com.fentalin.ppjewels.view.fragment.MenuFragment;

import java.util.Arrays;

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

/** Payment for booking: a member's customers, advance payments, credit notes and the result page. */
@RunWith(RobolectricTestRunner.class)
public class BookingPaymentTest {

    /**
     * The tests compare the full gateway URL, query included, so field order and encoding are
     * checked along with this prefix.
     */
    private static final String GATEWAY = "https://portal.example/ccavenue/advpaypaynew.php?";

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Stored before any activity is built, so every launch in these tests sees it.
        save("userid", "1");
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Test
    public void memberSeesCustomersOnlyWithRightPassword() {
        openCustomers("pass123");
        // Card 0 is checked with containsAll, so it may show more text. Card 1 is compared
        // exactly, so it shows no PAN line and nothing else.
        assertTrue(texts(card(0)).containsAll(Arrays.asList("Ramesh Patil", "9876543210",
                "12 MG Road/Near City Mall,Pune(Maharashtra)", "ABCPP1234K", "Make Payment", "Credit Notes")));
        assertEquals(Arrays.asList("Sunita Patil", "9876500002", "12 MG Road/Near City Mall,Pune(Maharashtra)",
                "Make Payment", "Credit Notes"), texts(card(1)));
        // Three customers come back; index 2 (Anil Patil) is the one the PAN test uses.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.customerListRecyView)).getAdapter().getItemCount());

        openCustomers("wrong");
        waitFor(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused password, the new activity's customer list has no rows at all.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.customerListRecyView)).getChildCount());
    }

    @Test
    public void advancePaymentLoadsGatewayWithVoucher() {
        Dialog dialog = openAmountDialog(0);
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Name - Ramesh Patil", "Mobile No. - 9876543210", "Select Location")));
        Spinner spinner = dialog.findViewById(R.id.leaveTypeSpinner);
        // Submitting with the spinner left at 0 brings up "Please Select Location" in the PAN
        // test, so real locations start at index 1. Index 1 sends member_category=PN and index 2
        // sends MB.
        spinner.setSelection(1);
        ((EditText) dialog.findViewById(R.id.amountET)).setText("5000");
        dialog.findViewById(R.id.submitBtn).performClick();

        // Spaces are encoded as "+" and "@" as %40. The card's "12 MG Road/Near City Mall" arrives
        // in billing_address as "12+MG+Road%2CNear+City+Mall", with city and state sent as
        // separate fields.
        assertEquals(GATEWAY + "member_id=1001&member_name=Ramesh+Patil&member_category=PN&amount=5000"
                + "&billing_name=Ramesh+Patil&billing_address=12+MG+Road%2CNear+City+Mall&billing_city=Pune"
                + "&billing_state=Maharashtra&billing_zip=&billing_country=India&billing_tel=9876543210"
                + "&billing_email=ramesh.patil%40example.com&HdCode=1001&GroupCode=1001&company=1&MembershipNo=1001"
                + "&DueAmount=ABCPP1234K&PaidAmount=5000&order_id=AV80001", gatewayUrl(activity));
        TestSupport.paymentPageStaysSafe(activity,
                "https://portal.example/ccavenue/creditcard.php?order_id=AV80001");
    }

    @Test
    public void amountDialogChecksAmountLocationAndPan() {
        Dialog dialog = openAmountDialog(2); // Anil Patil: e-mail, no PAN on file
        EditText amount = dialog.findViewById(R.id.amountET);
        EditText pan = dialog.findViewById(R.id.panET);
        View submit = dialog.findViewById(R.id.submitBtn);

        submit.performClick();
        // An empty amount stops the submit with an error on the field itself.
        assertEquals("Please enter amount", amount.getError().toString());

        amount.setText("5000");
        submit.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains("Please Select Location"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // The PAN layout is checked right after the text is set, with no submit, so it becomes
        // visible as soon as the amount reaches 250000.
        amount.setText("250000");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.panNoLayout).getVisibility());
        // "ABCD1234E" (four letters, then four digits and a letter) is refused and the dialog
        // stays open. "ABCDE1234F" (five letters, four digits, one letter) passes below.
        pan.setText("ABCD1234E");
        submit.performClick();
        assertEquals("Pan Number is not valid", pan.getError().toString());
        assertTrue(dialog.isShowing());

        pan.setText("ABCDE1234F");
        submit.performClick();
        // With a valid PAN, the submit still stops at the missing location.
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains("Please Select Location"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        ((Spinner) dialog.findViewById(R.id.leaveTypeSpinner)).setSelection(2);
        submit.performClick();
        String url = gatewayUrl(activity);
        // Location index 2 gives category MB, and the typed PAN is sent in DueAmount because Anil
        // has none on file.
        assertTrue(url, url.contains("member_category=MB&amount=250000&"));
        assertTrue(url, url.endsWith("&DueAmount=ABCDE1234F&PaidAmount=250000&order_id=AV80001"));
    }

    @Test
    public void cancellingAmountDialogReturnsToCustomers() {
        openAmountDialog(0).cancel();
        // Cancelling the dialog leaves the customer list as the current screen; it does not go
        // back to the menu.
        waitFor(() -> current() instanceof CustomerListFragment);
    }

    @Test
    public void cardWithoutEmailGoesToUpdateScreen() {
        openCustomers("pass123");
        // Card 1 (Sunita Patil) has no e-mail, so Make Payment opens the update screen with type
        // "advance" instead of the amount dialog.
        clickOnCard(1, R.id.makePaymentBtn);
        waitFor(() -> current() instanceof CustUpdateFragment);
        assertEquals("advance", current().getArguments().getString("type"));
    }

    @Test
    public void creditNotesOfCustomerThenBack() {
        openCustomers("pass123");
        clickOnCard(0, R.id.creditNotesBtn);
        View container = activity.findViewById(R.id.fragment_container);
        // The wait needs both the fragment and a note number, because the notes arrive after the
        // fragment is shown.
        waitFor(() -> current() instanceof CreditNotesListFragment && texts(container).contains("CRN/24/0012"));
        assertTrue(texts(container).containsAll(Arrays.asList("Ramesh Patil", "9876543210",
                "2024-05-10", "15000", "2024-25", "Advance", "Main Showroom, Pune")));

        // Back from credit notes returns to the customer list, not to the menu.
        activity.onBackPressed();
        waitFor(() -> current() instanceof CustomerListFragment);
        clickOnCard(1, R.id.creditNotesBtn);
        // Sunita has no credit notes. The screen shows "No data found" but still shows her name.
        waitFor(() -> texts(container).contains("No data found"));
        assertTrue(texts(container).contains("Sunita Patil"));
    }

    /** Back while the customers load; the refusal (the saved password has changed) lands after. */
    @Test
    public void backBeforeCustomersArriveLeavesQuietly() {
        save("loginphoinenumber", "9876543210");
        save("loginpassword", "wrong");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.paymentForBookingBtn) != null);
        activity.findViewById(R.id.paymentForBookingBtn).performClick();
        // Committing the replacement at once lets the back press below happen before the
        // customers' answer comes in.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(current() instanceof CustomerListFragment);
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Settling delivers the late refusal after the list has gone. The test passes if that
        // throws nothing and the menu is still current.
        TestSupport.settle();
        assertTrue(current() instanceof MenuFragment);
    }

    @Test
    public void resultPageShowsOrderAndGoesBackToMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResponsePage.class)
                .putExtra("order_id", "AV80001");
        // ResponsePage is assigned to a SuccessActivity variable, so it is a subtype of
        // SuccessActivity.
        SuccessActivity page = Robolectric.buildActivity(ResponsePage.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://payments.example/expresscheckout/handleDortarixResponse?order_id=AV80001",
                shadowOf(webView).getLastLoadedUrl());

        // With two history entries, the first back press goes back inside the WebView and neither
        // finishes nor starts anything. The second back press starts MainActivity and finishes.
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory("https://payments.example/receipt");
        page.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    // ---- helpers

    private static void save(String key, String value) {
        // Writes through the same Singleton store the app reads, using the application context.
        Singleton.getInstance().saveValue(RuntimeEnvironment.getApplication(), key, value);
    }

    /** Starts the app with the member login stored and taps "Payment For Booking". */
    private void openCustomers(String password) {
        // Saved before the activity is built, so the menu's login check finds a stored number and
        // goes straight to the customer list.
        save("loginphoinenumber", "9876543210");
        save("loginpassword", password);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.paymentForBookingBtn) != null);
        activity.findViewById(R.id.paymentForBookingBtn).performClick();
        // This waits only for the fragment; its customers may still be loading, and card() waits
        // for them.
        waitFor(() -> current() instanceof CustomerListFragment);
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The shown card of the customer at index, once the list has it. */
    private View card(int index) {
        RecyclerView list = activity.findViewById(R.id.customerListRecyView);
        // First waits until the adapter holds index + 1 items, then scrolls so that row is laid
        // out. findViewHolderForAdapterPosition returns null for rows that are not laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > index);
        list.scrollToPosition(index);
        waitFor(() -> list.findViewHolderForAdapterPosition(index) != null);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private void clickOnCard(int index, int button) {
        card(index).findViewById(button).performClick();
    }

    /** Make payment on the card at index, then waits for the amount dialog. */
    private Dialog openAmountDialog(int index) {
        openCustomers("pass123");
        clickOnCard(index, R.id.makePaymentBtn);
        // The wait requires a showing dialog that contains amountET, so that another dialog shown
        // in the meantime is not mistaken for the amount dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.amountET) != null);
        return ShadowDialog.getLatestDialog();
    }
}
