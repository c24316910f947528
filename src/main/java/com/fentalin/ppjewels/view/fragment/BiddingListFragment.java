/*
 * Loads the list of bids from the web service and shows it in a multi-column grid, with an offline
 * state and an empty-data state in the same layout. onCreateView wires the retry button, hides the
 * filter and sort bar, and sets up the grid. It starts the request only when a connection is
 * reported; otherwise it swaps the data layout for the offline layout. A response with status
 * "true" goes to setBiddingList, which installs a new adapter. Retry detaches and re-attaches the
 * fragment so that the whole creation path runs again.
 */
package com.fentalin.ppjewels.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.biddinglist.BiddingListData;
import com.fentalin.ppjewels.model.biddinglist.BiddingListResponse;
import com.fentalin.ppjewels.presenter.BiddingListPresenter;
import com.fentalin.ppjewels.presenter.BiddingListPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.ItemDecorationColumns;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.utils.Utility;
import com.fentalin.ppjewels.view.adapter.BiddingListAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.BiddingListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hosting activity must implement the toolbar-title and toggle-icon listener interfaces. The
 * view fields are assigned by init during onCreateView, so every callback that touches them
 * assumes a created view.
 */
public class BiddingListFragment extends BaseFragment implements BiddingListView, OnBackPressedListener {
    RecyclerView productListRecyclerView;
    LinearLayout filterBtn;
    LinearLayout sortBtn;
    LinearLayout viewBtn;
    LinearLayout filterSortViewLayout;
    ImageView noInternetImage;
    LinearLayout retryBtn;
    LinearLayout noIntenetConnectedLayout;
    LinearLayout productListDataLAyout;
    TextView noDataText;
    String catId, subCatId;
    List<BiddingListData> data;
    BiddingListPresenter biddingListPresenter;
    /**
     * The activity's content root, used here only as the anchor for the offline snackbar.
     */
    private ViewGroup viewGroup;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host activity does not implement the
        // interface, so the fragment can only be attached to an activity that implements both.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        changeToggleButtonIconListener=(ChangeToggleButtonIconListener)context;
    }
    private void setTitleAndBAckBtn(){
        toolbarTitleChangeListener.setToolbarTitle("Bidding List");
      }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_productlist_layout, container, false);

        init(view);
        // Must come after init, because it sets a listener on retryBtn, which init looks up.
        onViewClicked();
        // The shared product-list layout has a filter, sort and view bar that this screen does not
        // use, so it is hidden.
        filterSortViewLayout.setVisibility(View.GONE);
        viewGroup = getActivity().findViewById(android.R.id.content);
        setRecyclerView();
        biddingListPresenter = new BiddingListPresenterImpl(getActivity(), BiddingListFragment.this);
        setTitleAndBAckBtn();
        // Connectivity is checked once here; when offline, no request is made and the retry button
        // on the offline layout is the way to load again.
        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getBiddingList();
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
                productListDataLAyout.setVisibility(View.GONE);
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void init(View view) {
        retryBtn = view.findViewById(R.id.retryBtn);
        productListRecyclerView = view.findViewById(R.id.productListRecyclerView);
        productListDataLAyout = view.findViewById(R.id.productListDataLAyout);
        noIntenetConnectedLayout = view.findViewById(R.id.noIntenetConnectedLayout);
        noDataText = view.findViewById(R.id.noDataText);
        noInternetImage = view.findViewById(R.id.noInternetImage);
        filterSortViewLayout = view.findViewById(R.id.filterSortViewLayout);
    }

    private void getBiddingList() {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");

        // The request is asynchronous, and Retrofit delivers both callbacks on the main thread.
        // The progress dialog is closed on every outcome: a body, no body, or a transport failure,
        // which also shows the offline layout with its retry button.
        new WebApiClient().retrofit().create(WebAPiClientEndPoints.class).getAllBiddingListR().enqueue(new Callback<BiddingListResponse>() {
            @Override
            public void onResponse(Call<BiddingListResponse> call, Response<BiddingListResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // The request can finish after the fragment has been removed. Returning here keeps
                // the code below from touching views that are gone, and the dialog is already
                // closed before this check.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // Success is reported as a string compared case-insensitively, so "true" and
                    // "TRUE" both show the list. Any other value shows the server's message as a
                    // toast and leaves the grid unchanged.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        setBiddingList(response.body().getData());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else { Singleton.getInstance().closeProgressDialog();}
            }

            @Override
            public void onFailure(Call<BiddingListResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
                productListDataLAyout.setVisibility(View.GONE);
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setRecyclerView() {
        int noOfColumns = Utility.calculateNoOfColumns(getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), noOfColumns);
        productListRecyclerView.setLayoutManager(layoutManager);

        // The spacing decoration spaces the same noOfColumns columns.
        productListRecyclerView.addItemDecoration(new ItemDecorationColumns(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing),
                noOfColumns));
        // Keeps the grid out of nested scrolling, so it does not scroll together with a scrolling
        // parent in the layout.
        productListRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            // The count is logged before the pop, so it still includes the entry about to be
            // removed.
            Log.i("TAG", "onBackPressedSub: " + getActivity().getSupportFragmentManager().getBackStackEntryCount());
            // Pops synchronously, so the previous fragment is restored before this method returns;
            // with an empty back stack nothing is popped.
            getActivity().getSupportFragmentManager().popBackStackImmediate();

        }
    }

    @Override
    public void setBiddingList(List<BiddingListData> data) {
        this.data = data;
        // The adapter needs the activity and its fragment manager, so the list is only shown while
        // the fragment is attached; the data is stored either way.
        if (getActivity() != null) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            // A new adapter is built on each call instead of updating the old one, so the grid
            // shows exactly the latest list.
            BiddingListAdapter adapterList = new BiddingListAdapter(getActivity(), data,supportFragmentManager);
            productListRecyclerView.setAdapter(adapterList);
        }

    }

    @Override
    public void onFailure(String appErrorMessage) {
        // Shows the empty state. The offline container is reused, but with the retry button and
        // offline image hidden, so only the no-data text remains.
        productListDataLAyout.setVisibility(View.GONE);
        noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.GONE);
        noInternetImage.setVisibility(View.GONE);
    }

    public void onViewClicked() {
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detach and re-attach to rebuild the view and reload the list
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().detach(BiddingListFragment.this).attach(BiddingListFragment.this).commit();
                }
            }
        });
    }
}
