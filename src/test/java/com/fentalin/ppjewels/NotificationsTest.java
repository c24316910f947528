/*
 * Exercises the app's notifications against a server started before each test: the inbox list,
 * opening and swiping rows, the toolbar bell count, and pushes handed to
 * MyFirebaseMessagingService. Each test saves "userid" 1 and builds MainActivity, then waits until
 * the bell reads 2 before acting, so a later reading of 1 shows the effect of that test's read or
 * delete. Helpers find the inbox RecyclerView, read the bell text from the whole decor view, drive
 * a swipe with raw touch events, and fetch the one posted system notification.
 */
package com.fentalin.ppjewels;

import static com.fentalin.ppjewels.TestSupport.texts;
import static com.fentalin.ppjewels.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.fcm.ActionReceiver;
import com.fentalin.ppjewels.fcm.MyFirebaseMessagingService;
import com.fentalin.ppjewels.presenter.NotificationListPresenterImpl;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.adapter.NotificationListAdapter;
import com.fentalin.ppjewels.view.fragment.NotificationListFragment;
import com.google.firebase.messaging.RemoteMessage;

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
import java.util.List;

/** Notifications: the inbox, reading and deleting, the toolbar badge and push messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Address returned by TestSupport.startServer; the image push test prefixes image paths with
     * it.
     */
    private String server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // Without a saved "userid", MainActivity starts the phone registration screen instead (see
        // RegistrationTest), so this must come before any activity is built.
        Singleton.getInstance().saveValue(app, "userid", "1");
    }

    @After
    public void settle() {
        TestSupport.settle();
    }

    @Test
    public void inboxShowsTheUsersNotificationsUnreadInTheirColour() {
        MainActivity activity = start();
        RecyclerView list = openInbox(activity);
        List<String> shown = texts(list);
        assertTrue(shown.contains("Festive offer"));
        assertTrue(shown.contains("2024-01-14 18:15:00"));
        // User 1 is expected to have three rows. Row 0 carries colorWhite and row 1 carries
        // notinotreadcolor, the colour of an unread entry.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(app.getColor(R.color.colorWhite), cardColour(list, 0));
        assertEquals(app.getColor(R.color.notinotreadcolor), cardColour(list, 1));
    }

    @Test
    public void retryOnceOnlineLoadsTheInbox() {
        MainActivity activity = start();
        // Going offline before the click makes the inbox show its no-connection layout; the retry
        // button reloads it once back online.
        TestSupport.offline(true);
        activity.findViewById(R.id.notificationsBtn).performClick();
        // Running the queued main-looper tasks makes sure the no-connection layout has been set
        // before its visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noIntenetConnectedLayout).getVisibility());
        TestSupport.offline(false);
        activity.findViewById(R.id.retryBtn).performClick();
        assertTrue(texts(inbox(activity)).contains("Festive offer"));
    }

    @Test
    public void openingANotificationShowsItAndBackLeadsThroughTheInboxToTheMenu() {
        MainActivity activity = start();
        RecyclerView list = openInbox(activity);
        // Row 1 is the row shown in the unread colour; opening it is expected to mark it read, so
        // the bell drops from 2 to 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> badge(activity).equals("\uD83D\uDD14 1"));
        View detail = activity.findViewById(R.id.fragment_container);
        assertTrue(texts(detail).contains("No making charges on gold coins this week."));
        // This notification has pictures, so its slider shows; the text push detail in
        // aTextPushOpensItsDetailWhenTapped expects it GONE.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sliderNotification).getVisibility());
        // One back returns to the inbox. The shared helper then checks that the next back shows
        // the menu and the one after leaves the app.
        activity.onBackPressed();
        inbox(activity);
        TestSupport.backShowsOneMenuThenLeaves(activity);
    }

    @Test
    public void aSwipeDeletesANotification() {
        MainActivity activity = start();
        RecyclerView list = openInbox(activity);
        // Row 2 is "Auction open". Swiping it away deletes it, after which the list holds 2 rows
        // and the bell drops to 1.
        swipe(list, list.findViewHolderForAdapterPosition(2).itemView);
        waitFor(() -> "Notification deleted".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> badge(activity).equals("\uD83D\uDD14 1"));
        // Fetched afresh from the activity rather than reusing the earlier reference, since the
        // list is reloaded after the delete.
        RecyclerView reloaded = activity.findViewById(R.id.notiListRecyView);
        assertEquals(2, reloaded.getAdapter().getItemCount());
        assertFalse(texts(reloaded).contains("Auction open"));
    }

    @Test
    public void aSwipeOfflineDrawsTheRowBackAndADeleteClosesItsDialog() {
        MainActivity activity = start();
        RecyclerView list = openInbox(activity);
        TestSupport.offline(true);
        swipe(list, list.findViewHolderForAdapterPosition(2).itemView);
        // Offline the delete cannot go through, so the row must be drawn back to a translationX of
        // 0 rather than stay swiped away.
        assertEquals(0f, list.findViewHolderForAdapterPosition(2).itemView.getTranslationX(), 0f);
        TestSupport.offline(false);
        // A presenter is built straight on the current inbox fragment to delete id 3 once online.
        // The test then checks that its progress dialog is gone after the call finishes.
        new NotificationListPresenterImpl(activity, inboxFragment(activity)).deleteNotification("3");
        waitFor(() -> "Notification deleted".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.settle();
        // getShownDialogs lists every dialog shown during the test; none of them may still be
        // showing.
        assertTrue("a progress dialog is left showing", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void leavingTheInboxDuringADeleteDoesNotCrash() {
        MainActivity activity = start();
        openInbox(activity);
        // The delete is started and the back press leaves the inbox before the response arrives.
        // The test passes if settling raises nothing and the bell still updates to 1.
        new NotificationListPresenterImpl(activity, inboxFragment(activity)).deleteNotification("3");
        activity.onBackPressed();
        TestSupport.settle();
        waitFor(() -> badge(activity).equals("\uD83D\uDD14 1"));
    }

    @Test
    public void aRowReboundToANotificationWithoutPictureShowsTheLogo() {
        RecyclerView list = openInbox(start());
        ImageView picture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        // Polls in 250 ms clock steps until row 0's image is something other than the logo. The
        // logo seen after the rebind must then come from the rebind, not from the row's first
        // state.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.logo;
        });
        // Binding row 0's holder to the data at position 2, a notification without a picture, must
        // reset the image to the logo rather than keep row 0's loaded picture.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 2);
        assertEquals(R.drawable.logo, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTapAfterARemovalOpensTheTappedNotification() {
        MainActivity activity = start();
        RecyclerView list = openInbox(activity);
        ((NotificationListAdapter) list.getAdapter()).removeItem(0);
        // A second of idle lets the removal animation finish, so view holders sit at their new
        // adapter positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> texts(activity.findViewById(R.id.fragment_container)).contains("Bidding on the Antique Gold Choker is now open."));
    }

    @Test
    public void leavingADetailBeforeItsReadIsRefusedDoesNotCrash() throws Exception {
        // Per the test name, the read of id 9 is refused. Backing out of its detail before that
        // answer arrives must not crash, and the inbox must still appear.
        ActivityController<MainActivity> controller = tapTextPushWhileOpen("Old offer", "Withdrawn.", "9");
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.get().onBackPressed();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        TestSupport.settle();
        inbox(controller.get());
    }

    @Test
    public void aTextPushOpensItsDetailWhenTapped() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The new token is stored through Singleton and read back with getToken.
        service.onNewToken("token-1");
        assertEquals("token-1", Singleton.getInstance().getToken(app));
        // A message without a "tag" is expected to post nothing, since posted() below demands
        // exactly one notification.
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com").addData("title", "No tag").build());
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("tag", "Text").addData("title", "Auction open")
                .addData("message", "Bidding is now open.").addData("notify_id", "3").build());
        Notification notification = posted();
        assertEquals("Bidding is now open.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent records an activity start on the application's shadow. That
        // intent then builds a fresh MainActivity, which must open the detail for notify_id 3 and
        // mark it read.
        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        waitFor(() -> badge(activity).equals("\uD83D\uDD14 1"));
        View detail = activity.findViewById(R.id.fragment_container);
        assertTrue(texts(detail).contains("Bidding is now open."));
        assertEquals(View.GONE, detail.findViewById(R.id.sliderNotification).getVisibility());
    }

    @Test
    public void aTapWhileTheAppIsOpenShowsTheDetailThroughOnNewIntent() throws Exception {
        // Unlike the cold start above, the activity already runs here, so the tap reaches it
        // through onNewIntent.
        ActivityController<MainActivity> controller = tapTextPushWhileOpen("Festive offer", "Offer ends Sunday.", "2");
        waitFor(() -> texts(controller.get().findViewById(R.id.fragment_container)).contains("Offer ends Sunday."));
    }

    @Test
    public void anImagePushDownloadsItsFirstImage() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("tag", "image").addData("title", "Festive offer").addData("message", "New designs")
                .addData("notify_id", "2")
                .addData("icon", "[\"" + server + "/images/noti_offer_a.png\",\"" + server + "/images/noti_offer_b.png\"]")
                .build());
        Bitmap picture = (Bitmap) posted().extras.get(Notification.EXTRA_PICTURE);
        assertNotNull(picture);
        assertEquals(64, picture.getWidth());
    }

    @Test
    public void legacyReceiversRefreshTheLauncherBadgeAndCloseTheTray() {
        // A broadcast for the legacy C2DM receive action, limited to this package, should lead to
        // a launcher badge broadcast. Its count of 2 is the user's count at start.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()));
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())
                        && i.getIntExtra("badge_count", -1) == 2));
        // ActionReceiver given an "action" extra is expected to broadcast
        // ACTION_CLOSE_SYSTEM_DIALOGS, which closes the notification tray.
        new ActionReceiver().onReceive(app, new Intent().putExtra("action", "Accept"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(i.getAction())));
    }

    /** With the app open, a text push arrives and its notification is tapped: it reaches onNewIntent. */
    private ActivityController<MainActivity> tapTextPushWhileOpen(String title, String message, String id) throws Exception {
        // setup takes the activity to resumed before the push arrives, so the tapped intent later
        // goes to a running activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("tag", "text").addData("title", title)
                .addData("message", message).addData("notify_id", id).build());
        posted().contentIntent.send();
        // controller.newIntent hands the recorded tap intent to the existing activity, which calls
        // its onNewIntent.
        controller.newIntent(shadowOf(app).getNextStartedActivity());
        return controller;
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the bell to read 2 makes sure the first count has loaded before any test
        // acts.
        waitFor(() -> badge(activity).equals("\uD83D\uDD14 2"));
        return activity;
    }

    private RecyclerView openInbox(MainActivity activity) {
        activity.findViewById(R.id.notificationsBtn).performClick();
        return inbox(activity);
    }

    /** The inbox list, once its first row shows. */
    private RecyclerView inbox(MainActivity activity) {
        // The list and its adapter can exist before any row is laid out. Requiring a view holder
        // at position 0 means at least one row is bound.
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.notiListRecyView);
            return list != null && list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null;
        });
        return activity.findViewById(R.id.notiListRecyView);
    }

    private static NotificationListFragment inboxFragment(MainActivity activity) {
        // The cast holds only while the inbox fragment is the one in fragment_container.
        return (NotificationListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The title of the toolbar bell, "🔔 count". */
    private static String badge(MainActivity activity) {
        // Scans every text in the window's view tree, toolbar included, for the one that starts
        // with the bell character. It returns the empty string until one appears, so waits on it
        // read as not yet met.
        for (String text : texts(activity.getWindow().getDecorView())) {
            if (text.startsWith("\uD83D\uDD14")) {
                return text;
            }
        }
        return "";
    }

    private static int cardColour(RecyclerView list, int position) {
        View card = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cardView);
        // The cast expects the card background to be a ColorDrawable;
        // inboxShowsTheUsersNotificationsUnreadInTheirColour compares its colour with app.getColor
        // values.
        return ((ColorDrawable) card.getBackground()).getColor();
    }

    /** Drags the row to the left past the swipe threshold, drawing each step, and lets the swipe animation finish. */
    private static void swipe(RecyclerView list, View row) {
        // The touch starts at the row's vertical centre and 10 px inside the list's right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of a tenth of the list width each, 10 ms apart. On a 1000 px list the
            // touch goes from x 990 to x -10, ending past the left edge.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * list.getWidth() / 10f, y, 0));
            list.onDraw(new Canvas());
        }
        // The up event comes at x 0, 110 ms after the down event, and ends the gesture at the left
        // edge.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 0, y, 0));
        // A second of idle lets the swipe animation and the callbacks it triggers run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Notification posted() {
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
                .getAllNotifications();
        // Exactly one notification must be posted; an extra push or a missing one fails here.
        assertEquals(1, all.size());
        return all.get(0);
    }
}
