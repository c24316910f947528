/*
 * Covers TambolaActivityNew opened with game code 501. The ticket is 27 cells (3 rows of 9, five
 * numbers per row), marks toggle on tap and must survive a reopen, and the 90-number grid shows
 * called numbers in lime. Row and corner claims are checked on the device first and then by the
 * server. Helpers find cells by adapter position (row × 9 + column), read marks from the cell
 * background resource and read called numbers from the grid's text colour. The assertions
 * therefore depend on the screen's drawables and colours.
 */
package com.fentalin.ppjewels;

import static com.fentalin.ppjewels.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.ticketdatabase.DBHelper;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.activity.TambolaActivityNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Tambola from a kitty card: ticket and marks, called numbers, local claim checks, server claims, winners. */
@RunWith(RobolectricTestRunner.class)
public class TambolaTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Every poll calls the next number, so advancing the clock calls numbers.
        System.setProperty("stubserver.tambola.callEveryMs", "0");
    }

    @After
    public void tearDown() {
        // Cleared so the fast-calling setting does not carry into other test classes run in the
        // same JVM.
        System.clearProperty("stubserver.tambola.callEveryMs");
        TestSupport.settle();
    }

    @Test
    public void playFromKittyCardShowsTicketAndCalledNumbers() {
        Singleton.getInstance().saveValue(RuntimeEnvironment.getApplication(), "userid", "1");
        Singleton.getInstance().saveValue(RuntimeEnvironment.getApplication(), "loginphoinenumber", "9876543210");
        // The saved user id and login let Kitty Payments open its own screen instead of Login, so
        // playGameBtn can appear.
        Singleton.getInstance().saveValue(RuntimeEnvironment.getApplication(), "loginpassword", "pass123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.kittyPaymentsBtn).performClick();
        waitFor(() -> main.findViewById(R.id.playGameBtn) != null);
        main.findViewById(R.id.playGameBtn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The kitty card passes its game code as the "hdcode" extra; gameIntent builds the same
        // code directly for the other tests.
        assertEquals("501", intent.getStringExtra("hdcode"));

        TambolaActivityNew game = open(intent).get();
        assertEquals("The game has started. Play and enjoy.", ((TextView) game.findViewById(R.id.gameStatus)).getText().toString());
        // Each of the three rows must show exactly five numbers among its nine cells.
        for (int row = 0; row < 3; row++) {
            assertEquals(5, numbers(game, row).size());
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.firstNumber).getVisibility());

        game.findViewById(R.id.showAllNumberBtn).performClick();
        // All 90 numbers must be laid out as children, because called() reads only the grid's
        // current children.
        waitFor(() -> ((RecyclerView) game.findViewById(R.id.recyclerViewAllNumbers)).getChildCount() == 90);
        int called = called(game).size();
        assertTrue(called > 0);
        // Advancing the main clock five seconds lets the screen poll again, and with callEveryMs
        // at 0 each poll adds a called number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> called(game).size() > called);
        // After further calls, the third recent-number slot is expected to become visible.
        waitFor(() -> game.findViewById(R.id.thirdNumber).getVisibility() == View.VISIBLE);

        game.findViewById(R.id.hideAllNumberBtn).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.allNumberLayout).getVisibility());
    }

    @Test
    public void marksToggleAndSurviveReopening() {
        ActivityController<TambolaActivityNew> first = open(gameIntent());
        List<Integer> top = numbers(first.get(), 0);
        tap(first.get(), top.get(0));
        tap(first.get(), top.get(1));
        // The second tap on the same number must clear its mark, while the first number stays
        // marked.
        tap(first.get(), top.get(1));
        assertTrue(marked(first.get(), top.get(0)));
        assertFalse(marked(first.get(), top.get(1)));
        // Destroying the activity before reopening means the marks read below must come back from
        // storage, not from the old views.
        first.pause().stop().destroy();

        TambolaActivityNew again = open(gameIntent()).get();
        assertTrue(marked(again, top.get(0)));
        assertFalse(marked(again, top.get(1)));
        // Besides the per-ticket tables, the database has its base table.
        assertEquals(0, new DBHelper(again).getHousieValue().getCount());
    }

    @Test
    public void calledNumbersKeepComingAfterLeavingAndComingBack() {
        ActivityController<TambolaActivityNew> game = open(gameIntent());
        TextView last = game.get().findViewById(R.id.firstNumber);
        waitFor(() -> last.getText().length() > 0);
        TestSupport.settle();
        game.pause().stop();
        // The number is captured after pause and stop, so the wait below passes only if polling
        // starts again after restart and resume and shows a different latest number.
        String before = last.getText().toString();
        game.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> !last.getText().toString().equals(before));
    }

    @Test
    public void trueRowClaimIsAcceptedAndListedAmongWinners() {
        TambolaActivityNew game = open(gameIntent()).get();
        game.findViewById(R.id.showAllNumberBtn).performClick();
        List<Integer> top = numbers(game, 0);
        List<String> topNumbers = new ArrayList<>();
        for (int position : top) {
            topNumbers.add(cell(game, position).getText().toString());
        }
        // Allows up to 40 five-second advances, each waiting for the called count to grow, until
        // all five top-row numbers show as called.
        for (int i = 0; i < 40 && !called(game).containsAll(topNumbers); i++) {
            int before = called(game).size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            waitFor(() -> called(game).size() > before);
        }
        assertTrue(called(game).containsAll(topNumbers));
        for (int position : top) {
            // Only numbers already called are marked, so the claim satisfies both the local marks
            // and the server's called numbers.
            tap(game, position);
        }

        game.findViewById(R.id.claimTicketBtn).performClick();
        game.findViewById(R.id.topRowBtn).performClick();
        waitFor(() -> "Claimed Successsfully".equals(ShadowToast.getTextOfLatestToast()));
        // After an accepted claim the row button stops being clickable, so the same claim cannot
        // be sent again.
        assertFalse(game.findViewById(R.id.topRowBtn).isClickable());

        game.findViewById(R.id.winnersIV).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.firstRowWinnersTV) != null);
        Dialog winners = ShadowDialog.getLatestDialog();
        // The winners dialog names ticket 9001 for the first row and shows "Not won yet" for
        // corners, which no one has claimed.
        assertEquals("Ticket 9001", ((TextView) winners.findViewById(R.id.firstRowWinnersTV)).getText().toString());
        assertEquals("Not won yet", ((TextView) winners.findViewById(R.id.cornersWinnersTV)).getText().toString());
    }

    @Test
    public void claimsNeedMarksLocallyAndCalledNumbersOnTheServer() {
        TambolaActivityNew game = open(gameIntent()).get();
        TextView status = game.findViewById(R.id.gameStatus);
        game.findViewById(R.id.claimTicketBtn).performClick();
        game.findViewById(R.id.earlyFiveBtn).performClick();
        // With nothing marked, each claim button is refused on the device with a toast, before any
        // server check like the one at the end.
        assertEquals("Five cells are not clicked.", ShadowToast.getTextOfLatestToast());
        game.findViewById(R.id.cornersBtn).performClick();
        assertEquals("All Corner cells are not clicked.", ShadowToast.getTextOfLatestToast());

        // Corners are the first and last numbers of the top and bottom rows, blanks aside.
        for (int row = 0; row < 3; row += 2) {
            List<Integer> positions = numbers(game, row);
            tap(game, positions.get(0));
            // Index 4 is the last number because every row holds exactly five.
            tap(game, positions.get(4));
        }
        game.findViewById(R.id.cornersBtn).performClick();
        // The marks pass the local check, but these numbers have not been called yet, so the
        // server's refusal appears in the status text.
        waitFor(() -> status.getText().toString().equals("Claim not met by the numbers called"));
    }

    private static Intent gameIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), TambolaActivityNew.class).putExtra("hdcode", "501");
    }

    /** Starts the game screen and waits for its ticket. */
    private static ActivityController<TambolaActivityNew> open(Intent intent) {
        ActivityController<TambolaActivityNew> controller = Robolectric.buildActivity(TambolaActivityNew.class, intent).setup();
        RecyclerView ticket = controller.get().findViewById(R.id.recyclerView);
        // 27 is 3 rows of 9 columns. Waiting for all of them means every cell is bound before the
        // helpers look up positions.
        waitFor(() -> ticket.getChildCount() == 27);
        return controller;
    }

    private static TextView cell(TambolaActivityNew game, int position) {
        RecyclerView ticket = game.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a position with no bound view; callers
        // rely on open() having waited for all 27.
        return ticket.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.number);
    }

    /** Positions of the ticket cells of a row (0-2) that show a number. */
    private static List<Integer> numbers(TambolaActivityNew game, int row) {
        List<Integer> positions = new ArrayList<>();
        // Row r covers positions r×9 to r×9+8, so row 2 spans 18 to 26. Blank cells have empty
        // text and are skipped.
        for (int position = row * 9; position < row * 9 + 9; position++) {
            if (cell(game, position).getText().length() > 0) {
                positions.add(position);
            }
        }
        return positions;
    }

    private static void tap(TambolaActivityNew game, int position) {
        ((RecyclerView) game.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static boolean marked(TambolaActivityNew game, int position) {
        // A marked cell's background was created from the clicked_bg drawable; the check compares
        // that source resource.
        return shadowOf(cell(game, position).getBackground()).getCreatedFromResId() == R.drawable.clicked_bg;
    }

    /** The numbers shown as called (lime) in the all-numbers grid. */
    private static List<String> called(TambolaActivityNew game) {
        RecyclerView all = game.findViewById(R.id.recyclerViewAllNumbers);
        List<String> called = new ArrayList<>();
        // Only laid-out children are scanned, so the result is complete only while the grid shows
        // all 90 numbers.
        for (int i = 0; i < all.getChildCount(); i++) {
            TextView number = all.getChildAt(i).findViewById(R.id.allNumberTV);
            if (number.getCurrentTextColor() == game.getColor(R.color.limeColor)) {
                called.add(number.getText().toString());
            }
        }
        return called;
    }
}
