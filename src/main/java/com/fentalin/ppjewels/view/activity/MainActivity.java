/*
 * Registration is checked through the stored USERID before any view exists. After that, every
 * screen change goes through showFragment, which replaces the single container without a back
 * stack, so onBackPressed does its own routing. The drawer items follow the stored login phone
 * number, and the unread count flows from NotifiBadgeCountPresenterImpl into
 * setNotificationBadgeCount and then into the rebuilt options menu. A static instance lets other
 * code reach the live activity.
 */
package com.fentalin.ppjewels.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.Constants;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.notificationmodel.NotificationListData;
import com.fentalin.ppjewels.presenter.NotifiBadgeCountPresenterImpl;
import com.fentalin.ppjewels.receiver.FcmBroadcastReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.fragment.LoginFragment;
import com.fentalin.ppjewels.view.fragment.MenuFragment;
import com.fentalin.ppjewels.view.fragment.NotificationDescriptionFragment;
import com.fentalin.ppjewels.view.fragment.NotificationListFragment;
import com.fentalin.ppjewels.view.viewinterfaces.NotifiBadgeCountView;
import com.google.android.material.navigation.NavigationView;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

/**
 * Hub of the app: sends an unregistered device to PhoneAuthenticationActivity1, otherwise hosts the
 * screens in fragment_container, starting with the menu. The drawer offers Login or Logout of the
 * member account, and the toolbar bell shows the unread notification count.
 */
public class MainActivity extends AppCompatActivity implements ToolbarTitleChangeListener,
        ChangeToggleButtonIconListener, NotifiBadgeCountView {

    /**
     * Set only after the registration check passes, and cleared in onDestroy only if it still
     * points at this activity, so an older instance being destroyed does not wipe a newer one.
     */
    private static MainActivity instance;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle toggle;
    private NavigationView navigationView;
    /**
     * The last count from the presenter, read by onCreateOptionsMenu; it stays 0 until a reply
     * arrives.
     */
    private int badgeCount;

    /**
     * Null before a registered onCreate and after onDestroy, so callers must check the result.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens' Retry detaches and re-attaches them in one transaction to rebuild their
        // views, which only the old state manager does.
        FragmentManager.enableNewStateManager(false);
        super.onCreate(savedInstanceState);
        // With no stored USERID the activity finishes and returns before setContentView, so none
        // of the fields below are set in that case.
        if (Singleton.getInstance().getValue(this, Constants.USERID) == null) {
            startActivity(new Intent(this, PhoneAuthenticationActivity1.class));
            finish();
            return;
        }
        instance = this;
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.navigationView);
        toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState makes the toggle's icon match the drawer's current open or closed state.
        toggle.syncState();
        // Both items are added in code with fixed ids; hideLogoutInNavigationDrawer then shows
        // exactly one of them.
        navigationView.getMenu().add(0, R.id.navLogin, 0, "Login");
        navigationView.getMenu().add(0, R.id.navLogout, 0, "Logout");
        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        hideLogoutInNavigationDrawer();
        // On recreation the FragmentManager restores the previous screen, so the menu is added
        // only on a first start.
        if (savedInstanceState == null) {
            showFragment(new MenuFragment());
        }
        // Handles a notification tap that launched the activity; taps while it is running arrive
        // through onNewIntent.
        openNotification(getIntent());
        // Requests the unread count; the result comes back through setNotificationBadgeCount.
        getNotificationBadgeCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openNotification(intent);
    }

    /**
     * A tapped push notification carries its NotificationListData serialized under
     * Constants.INTENT_NOTIFICATION_DATA; it opens that notification's detail screen.
     */
    private void openNotification(Intent intent) {
        byte[] data = intent.getByteArrayExtra(Constants.INTENT_NOTIFICATION_DATA);
        if (data == null) {
            return;
        }
        // try-with-resources closes the stream; any failure, such as bad bytes or a failed cast,
        // is printed and the current screen stays.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(Constants.INTENT_NOTIFICATION_DATA, (NotificationListData) in.readObject());
            Fragment fragment = new NotificationDescriptionFragment();
            fragment.setArguments(bundle);
            showFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFragment(Fragment fragment) {
        // replace without addToBackStack, so back navigation depends on onBackPressed, not on the
        // fragment back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    private boolean onDrawerItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        // Any item id other than navLogin takes the logout branch.
        if (item.getItemId() == R.id.navLogin) {
            Bundle bundle = new Bundle();
            bundle.putString("WHERE", "MenuFragment");
            Fragment fragment = new LoginFragment();
            fragment.setArguments(bundle);
            showFragment(fragment);
        } else {
            // Logout forgets the member login; the device registration ("userid") stays.
            Singleton.getInstance().saveValue(this, Constants.LOGINPHONENUMBER, null);
            Singleton.getInstance().saveValue(this, Constants.LOGINPASSWORD, null);
            // Posted: NavigationView ignores changes to its list while it handles the tap.
            navigationView.post(this::hideLogoutInNavigationDrawer);
            showFragment(new MenuFragment());
        }
        return true;
    }

    /**
     * Shows Login while no member login is stored and Logout once one is.
     */
    public void hideLogoutInNavigationDrawer() {
        // Only the stored login phone number decides the state; the password is not checked.
        boolean loggedIn = Singleton.getInstance().getValue(this, Constants.LOGINPHONENUMBER) != null;
        navigationView.getMenu().findItem(R.id.navLogin).setVisible(!loggedIn);
        navigationView.getMenu().findItem(R.id.navLogout).setVisible(loggedIn);
    }

    public void getNotificationBadgeCount() {
        // Uses the device USERID, which onCreate has already checked is present.
        new NotifiBadgeCountPresenterImpl(this, this)
                .getNotificationBadgeCount(Singleton.getInstance().getValue(this, Constants.USERID));
    }

    @Override
    public void setNotificationBadgeCount(int count) {
        badgeCount = count;
        // Rebuilding the options menu makes onCreateOptionsMenu redraw the bell title with the new
        // count.
        invalidateOptionsMenu();
    }

    @Override
    public void setLauncherBadgeCount(int count) {
        FcmBroadcastReceiver.sendLauncherBadgeCount(this, count);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Rebuilt on every invalidate, the title is the escaped symbol, a space and the count; for
        // example, a count of 3 ends in " 3".
        menu.add(0, R.id.navNotifications, 0, "\uD83D\uDD14 " + badgeCount)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.navNotifications) {
            showFragment(new NotificationListFragment());
            return true;
        }
        // When a screen has switched the toggle to a back arrow, home acts as back; otherwise the
        // toggle opens or closes the drawer.
        if (!toggle.isDrawerIndicatorEnabled() && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // The toggle handles only the home item while its indicator is on; every other item falls
        // to the default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void showBackButton(boolean visibility) {
        // true turns the drawer indicator off so the arrow shows; false restores the drawer icon.
        toggle.setDrawerIndicatorEnabled(!visibility);
    }

    @Override
    public void onBackPressed() {
        // An open drawer closes first. Otherwise a screen implementing OnBackPressedListener
        // decides, any other screen returns to the menu, and only from the menu does the activity
        // close.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        } else if (fragment instanceof OnBackPressedListener) {
            ((OnBackPressedListener) fragment).onBackPressed();
        } else if (!(fragment instanceof MenuFragment)) {
            showFragment(new MenuFragment());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
