/*
 * Builds the main menu screen. When the view is created it sets the host activity's toolbar title,
 * hides the back button, and gives each menu button a click handler that calls one of three
 * navigation helpers. If a connection is reported, it asks a today-rate presenter for rates, and
 * the presenter returns them through setTodayRate into the RecyclerView. All three helpers replace
 * whatever is in fragment_container. onAttach must run before onCreateView, because onCreateView
 * calls both listener fields that onAttach fills from the host activity.
 */
package com.fentalin.ppjewels.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.Constants;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.info.TodayRateDataItem;
import com.fentalin.ppjewels.presenter.TodayRatePresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.adapter.TodayRateListAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.TodayRateView;

import java.util.List;

/**
 * The screen every back press and every login returns to: today's rates and a button per
 * top-level screen. Kitty Payments and Payment For Booking go through LoginFragment until a member
 * login is stored.
 */
public class MenuFragment extends BaseFragment implements TodayRateView {

    /**
     * Found in onCreateView before the presenter is created, so setTodayRate always has a list to
     * fill.
     */
    RecyclerView todayRateRecyclerView;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;

    public MenuFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host activity implements both interfaces,
        // so this fragment can only be attached to such an activity.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        changeToggleButtonIconListener = (ChangeToggleButtonIconListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // These calls run every time the view is rebuilt, so coming back to the menu from another
        // screen resets the title and hides the back button again.
        toolbarTitleChangeListener.setToolbarTitle(getString(R.string.app_name));
        changeToggleButtonIconListener.showBackButton(false);
        todayRateRecyclerView = view.findViewById(R.id.todayRateRecyclerView);
        todayRateRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.homeBtn).setOnClickListener(v -> open(new MainFragment()));
        view.findViewById(R.id.latestCollectionBtn).setOnClickListener(v -> open(new LatestCollectionFragment()));
        view.findViewById(R.id.biddingListBtn).setOnClickListener(v -> openOnBackStack(new BiddingListFragment()));
        view.findViewById(R.id.kittyPaymentsBtn).setOnClickListener(v -> openMemberScreen(new MyKittyGroupListFragment()));
        view.findViewById(R.id.paymentForBookingBtn).setOnClickListener(v -> openMemberScreen(new CustomerListFragment()));
        view.findViewById(R.id.notificationsBtn).setOnClickListener(v -> open(new NotificationListFragment()));
        view.findViewById(R.id.resetPasswordBtn).setOnClickListener(v -> openOnBackStack(new ResetPasswordFragment()));
        view.findViewById(R.id.aboutUsBtn).setOnClickListener(v -> openOnBackStack(new AboutUsFragment()));
        // When offline, no request is made and the list keeps no adapter, so the screen shows no
        // rates and gives no message.
        if (InternetConnectionReceiver.isConnected()) {
            new TodayRatePresenterImpl(getActivity(), this).getTodayRate();
        }
        return view;
    }

    /** The screens whose back shows a new menu (Home's through MainActivity) replace this one. */
    private void open(Fragment fragment) {
        // The replace removes this fragment from the container. Without addToBackStack, nothing
        // can pop back to this instance. The commit is asynchronous, so the new screen is attached
        // on a later main-loop pass.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).commit();
    }

    /** Bidding List, Reset Password and About Us pop the back stack on back, so they go on it. */
    private void openOnBackStack(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    /**
     * Without a stored member login, LoginFragment opens instead, told by "WHERE" where to go next.
     */
    private void openMemberScreen(Fragment fragment) {
        // Only the presence of a stored phone number is checked, so any non-null value lets the
        // member screen open and no password is checked here.
        if (Singleton.getInstance().getValue(getActivity(), Constants.LOGINPHONENUMBER) != null) {
            open(fragment);
        } else {
            Bundle bundle = new Bundle();
            // Only the simple class name travels, for example "CustomerListFragment" for Payment
            // For Booking; the fragment instance the caller built is dropped.
            bundle.putString("WHERE", fragment.getClass().getSimpleName());
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.setArguments(bundle);
            open(loginFragment);
        }
    }

    @Override
    public void setTodayRate(List<TodayRateDataItem> todayRateDataResponseList) {
        // A new adapter is built on each call, so a second result replaces the first list instead
        // of adding to it.
        todayRateRecyclerView.setAdapter(new TodayRateListAdapter(getActivity(), todayRateDataResponseList));
    }
}
