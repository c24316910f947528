/*
 * Shows the payment list of one kitty group, loaded for the group code passed in the fragment
 * arguments under "hdcode". onCreateView binds the views, reads that code, wires the retry button,
 * prepares the list and starts the load. The asynchronous Retrofit callback hands a successful
 * body to setMyKittyPayments, which sets the toolbar title from the group name and fills the
 * RecyclerView through MyPaymentListAdapter. When the device reports no connection, or the request
 * fails, the data layout is hidden and the no-internet layout with its retry button is shown
 * instead. The host activity must implement both listener interfaces cast in onAttach.
 */
package com.fentalin.ppjewels.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.mykittypayment.MyKittyPaymentsResponse;
import com.fentalin.ppjewels.presenter.MyKittyPaymentPresemter;
import com.fentalin.ppjewels.presenter.PaymentListPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.adapter.MyPaymentListAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.MyKittyPaymentView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyKittyGroupPaymentListFragment extends BaseFragment implements MyKittyPaymentView, OnBackPressedListener {

    RecyclerView paymentRecyclerView;
    LinearLayout paymentDataLAyout;
    LinearLayout noIntenetConnectedLayout;
    ImageView noInternetImage;
    TextView noDataText;
    LinearLayout retryBtn;
    ViewGroup viewGroup;
    String kittyGroupName;
    MyKittyPaymentPresemter myKittyPaymentPresemter;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;
    private MyPaymentListAdapter paymentListAdapter;
    private String hdcode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement
        // ToolbarTitleChangeListener, and the next line does the same for
        // ChangeToggleButtonIconListener.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        changeToggleButtonIconListener = (ChangeToggleButtonIconListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_kitygroup_payment_list_layout, container, false);

        init(view);
        // The activity's content root is kept as the anchor view for snack alerts shown later.
        viewGroup = getActivity().findViewById(android.R.id.content);
        myKittyPaymentPresemter = new PaymentListPresenterImpl(getActivity(), MyKittyGroupPaymentListFragment.this);
        if (getArguments() != null) {

            // When there are no arguments hdcode stays null, and that null is what getPaymentList
            // sends as the group id.
            hdcode = getArguments().getString("hdcode");

        }
        // The retry listener is wired before loading, so the button works as soon as the
        // no-internet layout appears.
        onViewClicked();
        // The layout manager must be attached before the asynchronous response sets an adapter, or
        // the RecyclerView cannot lay out its rows.
        setRecyclerView();

        getPaymentListData();


        return view;
    }

    private void init(View view) {
        paymentRecyclerView = view.findViewById(R.id.paymentRecyclerView);
        paymentDataLAyout = view.findViewById(R.id.paymentDataLAyout);
        noInternetImage = view.findViewById(R.id.noInternetImage);
        noDataText = view.findViewById(R.id.noDataText);
        noIntenetConnectedLayout = view.findViewById(R.id.noIntenetConnectedLayout);
        retryBtn = view.findViewById(R.id.retryBtn);
    }


    /**
     * Offline, no request is made; the user gets a snack alert and the no-internet layout in place
     * of the list.
     */
    private void getPaymentListData() {

        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getPaymentList(hdcode);
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            paymentDataLAyout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
    }


    private void getPaymentList(String groupID) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints apiEndPoints = new WebApiClient()
                .retrofit1().create(WebAPiClientEndPoints.class);

        // The call runs on Retrofit's background thread, and onResponse or onFailure runs later
        // with the result.
        Call<MyKittyPaymentsResponse> call = apiEndPoints.getMyKittyPaymentsR(groupID);
        call.enqueue(new Callback<MyKittyPaymentsResponse>() {
            @Override
            public void onResponse(Call<MyKittyPaymentsResponse> call, Response<MyKittyPaymentsResponse> response) {
                // The dialog is closed before the isAdded check, so it does not stay on screen
                // when the fragment has already left its activity.
                Singleton.getInstance().closeProgressDialog();
                // Once detached, getActivity() is null and the views belong to a discarded screen,
                // so the response is dropped.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();

                    // isStatusCode() is the server's success flag; when it is false the body's
                    // status text is shown as a toast and the list is left as it was.
                    if (response.body().isStatusCode()) {
                        setMyKittyPayments(response.body());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<MyKittyPaymentsResponse> call, Throwable t) {
                // A network failure shows the no-internet layout with its retry button.
                Singleton.getInstance().closeProgressDialog();
                paymentDataLAyout.setVisibility(View.GONE);
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    private void setRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        paymentRecyclerView.setLayoutManager(mLayoutManager);
        paymentRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setMyKittyPayments(MyKittyPaymentsResponse myKittyPaymentsResponseData) {
        // Replaces any earlier adapter with a new one built from the whole response, so a reload
        // shows fresh data rather than appending to old rows.
        kittyGroupName = myKittyPaymentsResponseData.getGroupName();
        setTitleAndBAckBtn();
        paymentListAdapter = new MyPaymentListAdapter(getActivity(), myKittyPaymentsResponseData);
        paymentRecyclerView.setAdapter(paymentListAdapter);
    }

    private void setTitleAndBAckBtn() {
        // For example a group name "Gold" gives the title "Gold Payments"; a null name is
        // concatenated as "null Payments".
        toolbarTitleChangeListener.setToolbarTitle(kittyGroupName + " Payments");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onViewClicked() {
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // Detaching and reattaching this same fragment destroys and recreates its
                    // view, which runs onCreateView and therefore the whole load again.
                    fm.beginTransaction().detach(MyKittyGroupPaymentListFragment.this).attach(MyKittyGroupPaymentListFragment.this).commit();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        MyKittyGroupPaymentListFragment flist = new MyKittyGroupPaymentListFragment();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.remove(flist);
        fragmentTransaction.commit();
        // popBackStack is asynchronous and returns to the entry below this screen on the back
        // stack.
        fm.popBackStack();
    }
}
