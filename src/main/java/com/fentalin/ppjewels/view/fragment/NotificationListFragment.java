/*
 * Shows the signed-in user's notifications from a web service in a list and lets a swipe delete
 * one. onCreateView binds the views, reads the stored user id, sets up the retry button and list,
 * fetches the list, then attaches swipe handling. A successful delete fetches the whole list
 * again. The server's delete message is held in deleteMessage until that new list arrives, so the
 * toast appears with the refreshed rows. Back always swaps in MenuFragment.
 */
package com.fentalin.ppjewels.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.NotificationDeleteResponse;
import com.fentalin.ppjewels.model.notificationmodel.NotificationListData;
import com.fentalin.ppjewels.model.notificationmodel.NotificationListResponse;
import com.fentalin.ppjewels.presenter.NotificationListPresenter;
import com.fentalin.ppjewels.presenter.NotificationListPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.utils.SwipeToDeleteCallback;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.adapter.NotificationListAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.NotificationListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationListFragment extends BaseFragment implements OnBackPressedListener, NotificationListView {
    /**
     * Carries the delete message from onSuccessfullyDelete to the next setNotificationList, which
     * toasts it only if it is non-empty and then clears it.
     */
    private String deleteMessage = "";
    String user_id;
    NotificationListPresenter presenter;
    /**
     * The list last handed to the adapter; swipe positions index into it, so it has to hold the
     * same rows the adapter shows.
     */
    List<NotificationListData> notiData;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    RecyclerView notiListRecyView;
    LinearLayout retryBtn;
    ImageView noInternetImage;
    TextView noDataText;
    LinearLayout noIntenetConnectedLayout;
    LinearLayout notificationListData;
    private NotificationListAdapter notificationAdapter;
    int removePosition;
    NotificationListAdapter notificationListAdapter;
    ViewGroup viewGroup;

    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host activity does not implement ToolbarTitleChangeListener;
        // onCreateView relies on this field being set here first.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        retryBtn = (LinearLayout) view.findViewById(R.id.retryBtn);
        noInternetImage = (ImageView) view.findViewById(R.id.noInternetImage);
        noDataText = (TextView) view.findViewById(R.id.noDataText);
        noIntenetConnectedLayout = (LinearLayout) view.findViewById(R.id.noIntenetConnectedLayout);
        notificationListData = (LinearLayout) view.findViewById(R.id.notificationListData);
        notiListRecyView = (RecyclerView) view.findViewById(R.id.notiListRecyView);
        toolbarTitleChangeListener.setToolbarTitle("Notification List");
        if (getActivity() != null)
            viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "NotificationListFragment", "NotificationListFragment");
        // The id stored under "userid" is the only argument of the list request.
        user_id = Singleton.getInstance().getValue(getActivity(), "userid");
        presenter = new NotificationListPresenterImpl(getActivity(), this);
        // This must run after the findViewById calls above, because it sets a listener on
        // retryBtn.
        onViewClicked();
        setRecyclerView();
        getNotifications(true);
        enableSwipeToDeleteAndUndo();
        return view;
    }

    private void setRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        notiListRecyView.setLayoutManager(mLayoutManager);
    }

    private void getNotifications(boolean isShowProgress) {
        // When offline no request is sent; the no-internet layout replaces the list, and its retry
        // button rebuilds the fragment to try again.
        if (!InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            notificationListData.setVisibility(View.GONE);
        } else {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getNotificationList(user_id);
        }
    }

    private void getNotificationList(String userId) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints service = new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        service.getNotificationListR(userId).enqueue(new Callback<NotificationListResponse>() {
            @Override
            public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // The dialog is closed first, so it does not stay up if the fragment was detached
                // while the call ran; after that the views and activity may be gone, so the
                // response is dropped.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // The status is a string compared without case, so "true" and "TRUE" both load
                    // the list; any other value only toasts the server message.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        setNotificationList(response.body().getData());

                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    // Retrofit gives a null body for a non-2xx reply; then only the dialog closes
                    // and the previous list stays on screen.
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                // A network failure closes the dialog and shows nothing else.
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            Log.i("TAG", "onBackPressedLatest: " + getActivity().getSupportFragmentManager().getBackStackEntryCount());
            // Replaces the container's contents with a new MenuFragment instead of popping the
            // back stack; the log only records the stack depth.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    new MenuFragment()).commit();
        }
    }

    @Override
    public void setNotificationList(List<NotificationListData> data) {
        if (!TextUtils.isEmpty(deleteMessage)) {
            Toast.makeText(getActivity(), deleteMessage, Toast.LENGTH_SHORT).show();

        }
        // Each load makes a new adapter over the new list, so notiData and the adapter always
        // refer to the same rows after a refresh.
        this.notiData = data;
        notificationListAdapter = new NotificationListAdapter(getActivity(), data);
        notiListRecyView.setAdapter(notificationListAdapter);
        // Clearing it here keeps later refreshes from repeating the same toast.
        deleteMessage = "";
    }


    /**
     * The refetch is asynchronous, so deleteMessage, set just after the call, is already in place
     * when setNotificationList runs. If the device is offline, the message waits for a later
     * successful load. Afterwards MainActivity is asked to refresh the notification badge count.
     */
    public void onSuccessfullyDelete(String message) {//Call for Notification list
        getNotifications(false);
        this.deleteMessage = message;
        MainActivity.getInstance().getNotificationBadgeCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void init(View view) {
        retryBtn = (LinearLayout) view.findViewById(R.id.retryBtn);
    }

    public void onViewClicked() {
        // Detaching and reattaching rebuilds the view, so onCreateView runs again and repeats the
        // connectivity check and fetch.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload the fragment by detaching and re-attaching it
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().beginTransaction().
                            detach(NotificationListFragment.this).
                            attach(NotificationListFragment.this).commit();

            }
        });
    }

    @Override
    public void onFailure(String appErrorMessage) {
        notificationListData.setVisibility(View.GONE);
        noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText(appErrorMessage);
        retryBtn.setVisibility(View.GONE);
        noInternetImage.setVisibility(View.GONE);
    }

    public void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getActivity()) {
            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int i) {
                // The adapter position indexes notiData; swiping the third row gives 2, and
                // notiData.get(2).getId() is sent for deletion.
                int position = viewHolder.getAdapterPosition();
                // Draws the swiped row back in place, so it still shows if no delete follows.
                notificationListAdapter.notifyItemChanged(position);
                // Offline, only a snack alert shows; the row redrawn above stays in the list.
                if (!InternetConnectionReceiver.isConnected()) {
                    Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));

                } else {
                    Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
                    // Nothing is removed locally; the row disappears only when the refreshed list
                    // comes back without it.
                    deleteNotification(notiData.get(position).getId());
                }
                Log.i("TAG", "onSwiped: " + position);
                removePosition = position;
            }
        };
        // ItemTouchHelper sends swipe gestures on notiListRecyView to the callback;
        // SwipeToDeleteCallback decides which swipe directions are allowed.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(notiListRecyView);
    }


    private void deleteNotification(String notiId) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints service = new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        service.deleteNotificationR(notiId).enqueue(new Callback<NotificationDeleteResponse>() {
            @Override
            public void onResponse(Call<NotificationDeleteResponse> call, Response<NotificationDeleteResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // A "true" status, in any case, starts the refresh and badge update; otherwise
                    // the server message is toasted, but only while the fragment is attached.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        onSuccessfullyDelete(response.body().getMessage());

                    } else if (isAdded()) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<NotificationDeleteResponse> call, Throwable t) {
                // On a network failure the dialog closes and the swiped row stays, with no message
                // shown.
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }
}
