/*
 * Robolectric tests for the screens reached from the menu without a member login: home, latest
 * collection with its categories and products, the bidding list with auction pages, and About us.
 * setUp starts the local server, keeps its base URL for building expected image URLs, stores a
 * user id and launches MainActivity. Each test taps menu buttons or shown texts through the
 * helpers, which wait with TestSupport.waitFor and read the fragment container's texts. The
 * slideshow dialog is found by its "slideshow" tag. Some tests change connectivity with
 * TestSupport.offline or point requests elsewhere with the "ppjewels.server" system property.
 */
package com.fentalin.ppjewels;

import static com.fentalin.ppjewels.TestSupport.find;
import static com.fentalin.ppjewels.TestSupport.offline;
import static com.fentalin.ppjewels.TestSupport.texts;
import static com.fentalin.ppjewels.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Home page, catalogue, auctions and About us, opened from the menu against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * The server's base URL; for example, image("home_1") expands to base + "/images/home_1.png".
     */
    private String base;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        base = TestSupport.startServer();
        Singleton.getInstance().saveValue(RuntimeEnvironment.getApplication(), "userid", "1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Test
    public void homeShowsServerImagesAndTextAndSlideOpensSlideshow() {
        click(R.id.homeBtn);
        waitForHome();
        SliderLayout slider = activity.findViewById(R.id.homeSlider);
        // The comparison uses lists, so the slides must come in server order, not merely be
        // present.
        assertEquals(List.of(image("home_1"), image("home_2"), image("home_3")), slides(slider));
        WebView web = activity.findViewById(R.id.homeDetail);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Welcome to our jewellery showroom"));

        // Moving to index 1 and clicking that slide opens the slideshow on the same image, so the
        // label reads "2 of 3".
        slider.setCurrentPosition(1, false);
        slider.getCurrentSlider().getView().performClick();
        assertEquals("2 of 3", slideshowCount());
    }

    @Test
    public void homeOfflineShowsCachedCopyOrNoInternet() {
        offline(true);
        click(R.id.homeBtn);
        // Offline, with nothing loaded yet, the no-internet layout is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noIntenetConnectedLayout).getVisibility());

        offline(false);
        click(R.id.retryBtn);
        waitForHome();

        offline(true);
        activity.onBackPressed();
        waitFor(() -> activity.findViewById(R.id.homeBtn) != null);
        // After going back, the container holds a single child, the menu, so the home view was
        // removed.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
        // Offline again, home shows the copy from the earlier load: three slides and its text.
        click(R.id.homeBtn);
        SliderLayout slider = activity.findViewById(R.id.homeSlider);
        assertEquals(3, slides(slider).size());
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.homeDetail)).getLastLoadDataWithBaseURL().data
                .contains("certified for purity"));
    }

    @Test
    public void leavingHomeBeforeItsAnswerIsSafe() {
        // executePendingTransactions forces both commits at once, so the back press comes before
        // the server's answer. The test passes if settling then throws nothing.
        activity.findViewById(R.id.homeBtn).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        TestSupport.settle();
    }

    @Test
    public void collectionToProductDetailAndBack() {
        click(R.id.latestCollectionBtn);
        waitForText("Diamond Collection");
        clickText("Gold Collection");
        waitForText("Necklaces");
        // Only the chosen collection's categories are listed, so Earrings does not appear here.
        assertFalse(screen().contains("Earrings"));
        clickText("Rings");
        waitForText("Rs. 1500");
        assertTrue(screen().containsAll(List.of("Rs. 1200", "Rs. 1500")));
        // Only products of the chosen category are listed, so Rs. 8500 does not appear.
        assertFalse(screen().contains("Rs. 8500"));
        // Within one category, the new stripe can differ per cell: it is shown for the Rs. 1200
        // product and hidden for Rs. 1500.
        assertEquals(View.VISIBLE, newStripe("Rs. 1200"));
        assertEquals(View.GONE, newStripe("Rs. 1500"));

        clickText("Rs. 1200");
        waitForText("Classic Gold Band");
        assertTrue(screen().containsAll(List.of("Plain 22 karat gold band with a polished finish.", "1200")));
        SliderLayout slider = activity.findViewById(R.id.slider);
        assertEquals(List.of(image("p101_a"), image("p101_b")), slides(slider));
        slider.getCurrentSlider().getView().performClick();
        assertEquals("1 of 2", slideshowCount());

        // Each back retraces one step: from the product, to the category, to the collection list.
        back();
        waitForText("Rs. 1500");
        back();
        waitForText("Necklaces");
        back();
        waitForText("Diamond Collection");
    }

    @Test
    public void bidIsAcceptedAndCheckedLocally() {
        click(R.id.biddingListBtn);
        openBidProduct("Rs. 2500", "Antique Gold Choker");
        assertTrue(screen().containsAll(List.of("2500", "25000")));
        assertTrue(bidTime().startsWith("Bid ends in "));

        // An empty amount and 24000 are both refused in the app with field errors, and no toast
        // appears, so no result came from the server.
        assertEquals(activity.getString(R.string.bid_amount_empty_err), bid("").getError().toString());
        assertEquals(activity.getString(R.string.bidamountmustmoree), bid("24000").getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        EditText amount = bid("26000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your bid of Rs. 26000 has been placed", ShadowToast.getTextOfLatestToast());
        // An accepted bid clears the field. Sending 26000 again is refused because it no longer
        // beats the highest bid.
        assertEquals("", amount.getText().toString());
        bid("26000");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Bid must be above the highest bid of Rs. 26000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bidOutsideTheAuctionWindowIsRefusedByServer() {
        click(R.id.biddingListBtn);
        openBidProduct("Rs. 5000", "Ruby Gold Necklace");
        // The screen already reads "Bid ended", yet the bid still goes out and the server refuses
        // it, so the app does not block bids by time.
        assertEquals("Bid ended", bidTime());
        bid("70000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Bidding has ended", ShadowToast.getTextOfLatestToast());

        back();
        openBidProduct("Rs. 12000", "Diamond Bridal Set");
        assertTrue(bidTime().startsWith("Bid starts in "));
        bid("160000");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Bidding has not started yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void auctionWithoutImagesOpensAndARecycledRowShowsNoEarlierPicture() {
        click(R.id.biddingListBtn);
        waitForText("Rs. 1800");
        RecyclerView grid = activity.findViewById(R.id.productListRecyclerView);
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(0);
        ImageView image = row.itemView.findViewById(R.id.productImage);
        // The image loader hands loaded pictures over after a delay on the (paused) clock.
        waitFor(() -> {
            // The clock is advanced 300 ms on each poll until the picture arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return image.getDrawable() != null;
        });
        // The choker's row is recycled for the ring, which has no image.
        ((RecyclerView.Adapter) grid.getAdapter()).bindViewHolder(row, 3);
        assertNull(image.getDrawable());

        openBidProduct("Rs. 1800", "Gold Coin Ring");
        assertTrue(screen().containsAll(List.of("1800", "20000")));
    }

    @Test
    @Config(qualifiers = "w800dp")
    public void wideGridKeepsItsCellsEvenWhenOneIsLaidOutAgain() {
        click(R.id.biddingListBtn);
        waitForText("Rs. 1800");
        RecyclerView grid = activity.findViewById(R.id.productListRecyclerView);
        // At a width of 800dp the grid uses 4 columns.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Items 3 and 1 are laid out again one at a time; afterwards cells 1 to 3 must still match
        // the width of the first child.
        grid.getAdapter().notifyItemChanged(3);
        waitFor(() -> true);
        grid.getAdapter().notifyItemChanged(1);
        waitFor(() -> true);
        for (int i = 1; i < 4; i++) {
            assertEquals(grid.getChildAt(0).getWidth(), grid.findViewHolderForAdapterPosition(i).itemView.getWidth());
        }
    }

    @Test
    public void countdownToTheStartGoesOnToTheEnd() {
        click(R.id.biddingListBtn);
        waitForText("Rs. 2500");
        ((RecyclerView) activity.findViewById(R.id.productListRecyclerView)).scrollToPosition(4);
        openBidProduct("Rs. 3200", "Pearl Drop Earrings");
        assertTrue(bidTime().startsWith("Bid starts in 59 Min ")); // starts an hour after the server, ends a day later
        // Advancing the clock one hour passes the start time, so the text switches to the end
        // countdown with 23 Hrs 59 Min left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("Bid ends in 23 Hrs 59 Min", bidTime());
    }

    @Test
    public void bidThatIsNoWholeNumberIsRefusedAndALargeOneSent() {
        click(R.id.biddingListBtn);
        openBidProduct("Rs. 2500", "Antique Gold Choker");
        // "25000.5" gets the empty-amount error, so a fraction counts as no amount. 30000000000 is
        // beyond the int range, yet it is sent and echoed back whole.
        assertEquals(activity.getString(R.string.bid_amount_empty_err), bid("25000.5").getError().toString());
        bid("30000000000");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your bid of Rs. 30000000000 has been placed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bidThatCannotReachTheServerSaysSo() {
        click(R.id.biddingListBtn);
        openBidProduct("Rs. 2500", "Antique Gold Choker");
        System.setProperty("ppjewels.server", "http://127.0.0.1:1"); // nothing listens there
        bid("26000");
        // The whole content view is searched, since the no-internet message may be shown outside
        // the fragment container.
        waitFor(() -> texts(activity.findViewById(android.R.id.content))
                .contains(activity.getString(R.string.dialog_message_no_internet)));
    }

    @Test
    public void leavingAnAuctionBeforeTheBidIsAnsweredIsSafe() {
        click(R.id.biddingListBtn);
        openBidProduct("Rs. 5000", "Ruby Gold Necklace");
        ((EditText) activity.findViewById(R.id.biddingAmoumt)).setText("70000");
        activity.findViewById(R.id.submitBidBtn).performClick();
        activity.onBackPressed();
        TestSupport.settle();
    }

    @Test
    public void aboutUsShowsTextAndOpensWebsite() {
        click(R.id.aboutUsBtn);
        assertTrue(screen().containsAll(List.of("About us", "V : 3.36")));
        clickText("Visit our website");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The website opens through an ACTION_VIEW intent with both a data URL and the text/html
        // type.
        assertEquals("http://shop.example/", intent.getDataString());
        assertEquals("text/html", intent.getType());
    }

    /** Waits for the home page's answer; its text is loaded after its slides are added (asking the slider before throws). */
    private void waitForHome() {
        waitFor(() -> shadowOf((WebView) activity.findViewById(R.id.homeDetail)).getLastLoadDataWithBaseURL() != null);
    }

    /** From the bidding list, opens the product shown with the price. */
    private void openBidProduct(String price, String name) {
        waitForText(price);
        clickText(price);
        waitForText(name);
    }

    private String bidTime() {
        return ((TextView) activity.findViewById(R.id.bidEndingTime)).getText().toString();
    }

    /** Types the amount and taps Submit bid. */
    private EditText bid(String value) {
        EditText amount = activity.findViewById(R.id.biddingAmoumt);
        // Clearing the error first means a later getError reflects only this submit.
        amount.setError(null);
        amount.setText(value);
        activity.findViewById(R.id.submitBidBtn).performClick();
        waitFor(() -> true);
        return amount;
    }

    private String image(String name) {
        return base + "/images/" + name + ".png";
    }

    /** The image URLs of the slides in order (the slider cycles by itself, so it is stopped first). */
    private static List<String> slides(SliderLayout slider) {
        // Stopped so that the slider cannot move on its own during the walk below.
        slider.stopAutoCycle();
        List<String> urls = new ArrayList<>();
        slider.setCurrentPosition(0, false);
        // Walks forward until the first URL comes round again, which relies on the slider
        // wrapping. A repeated first URL ends the walk early: slides A, B, A give [A, B].
        while (urls.isEmpty() || !slider.getCurrentSlider().getUrl().equals(urls.get(0))) {
            urls.add(slider.getCurrentSlider().getUrl());
            slider.moveNextPosition(false);
        }
        return urls;
    }

    private String slideshowCount() {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertNotNull(dialog.getDialog());
        // requireView throws if the dialog fragment has no view yet.
        return ((TextView) dialog.requireView().findViewById(R.id.lbl_count)).getText().toString();
    }

    private List<String> screen() {
        return texts(activity.findViewById(R.id.fragment_container));
    }

    private void waitForText(String text) {
        waitFor(() -> screen().contains(text));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private void back() {
        activity.onBackPressed();
        waitFor(() -> true);
    }

    /** Taps the nearest clickable view around the shown text. */
    private void clickText(String text) {
        View view = shownText(text);
        // Climbs the parents until one has a click listener. A text with no clickable ancestor
        // ends in a ClassCastException once the parent is no longer a View.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> true);
    }

    private View shownText(String text) {
        return find(activity.findViewById(R.id.fragment_container),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    private int newStripe(String price) {
        // The price text's parent is the product cell, which also holds the newstripe view.
        View cell = (View) shownText(price).getParent();
        return cell.findViewById(R.id.newstripe).getVisibility();
    }
}
