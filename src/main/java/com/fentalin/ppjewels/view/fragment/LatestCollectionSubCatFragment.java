/*
 * Shows the subcategories of one latest collection in a grid. The category id and name are read
 * from the fragment arguments "catId" and "categoryname". The name becomes the toolbar title and
 * the id is sent with the Retrofit request. As in the collection list, being offline shows a
 * snackbar and the offline panel, a successful response builds an adapter, and retry detaches and
 * re-attaches the fragment. Back navigation pops the activity's back stack.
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

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.latestcollectionsubcat.LatestCollSubCatData;
import com.fentalin.ppjewels.model.latestcollectionsubcat.LatestCollectionSubCatResponce;
import com.fentalin.ppjewels.presenter.LatestCollectionSubCatPresenter;
import com.fentalin.ppjewels.presenter.LatestCollectionSubCatPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.ItemDecorationColumns;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.utils.Utility;
import com.fentalin.ppjewels.view.adapter.LatestCollectionSubCatAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.LatestCollectionSubCatView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LatestCollectionSubCatView for receiving data or a failure, and OnBackPressedListener
 * for back handling.
 */
public class LatestCollectionSubCatFragment extends BaseFragment implements LatestCollectionSubCatView, OnBackPressedListener {

    /**
     * Both stay null when the fragment has no arguments, and are then used as null for the title
     * and the request.
     */
    String catId, catName;
    RecyclerView latCollSunCatRecyView;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;
    LatestCollectionSubCatPresenter latestCollectionSubCatPresenter;
    private ViewGroup viewGroup;
    ImageView noInternetImage;
    TextView noDataText;
    LinearLayout noIntenetConnectedLayout, subCatDataLayout, retryBtn;

    public LatestCollectionSubCatFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement both listener
        // interfaces.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        changeToggleButtonIconListener = (ChangeToggleButtonIconListener) context;
    }

    private void setTitleAndBAckBtn() {
        toolbarTitleChangeListener.setToolbarTitle(catName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latestcollection_subcat__layout, container, false);
        init(view);
        onViewClicked();
        viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        setRecyclerView();
        latestCollectionSubCatPresenter = new LatestCollectionSubCatPresenterImpl(getActivity(), this);
        // getData must run before setTitleAndBAckBtn and the request, since both read catName and
        // catId.
        getData();
        setTitleAndBAckBtn();

        // Connectivity is checked only here. If the device is offline, the grid is hidden and only
        // a retry can load it later.
        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getAllLatestCollSubCat(catId);
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            subCatDataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);

        }

        return view;

    }

    /**
     * Fetches the subcategories for catId. The progress dialog is closed on every outcome, but a
     * transport failure changes no layout, so the data layout stays visible and empty.
     */
    private void getAllLatestCollSubCat(String catId) {

        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints apiService = new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        Call<LatestCollectionSubCatResponce> call = apiService.getAllLatestCollSubCategoriesR(catId);
        call.enqueue(new Callback<LatestCollectionSubCatResponce>() {
            @Override
            public void onResponse(Call<LatestCollectionSubCatResponce> call, Response<LatestCollectionSubCatResponce> response) {
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // The dialog is already closed at this point. The rest needs an attached
                    // activity for the adapter and the toast.
                    if (!isAdded()) return;
                    // Status is compared to "true" without case. Any other value shows the server
                    // message as a toast.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {

                        setLAtestCollectionSubCategory(response.body().getData());

                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<LatestCollectionSubCatResponce> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * With no arguments, nothing is read and both fields keep their current values.
     */
    private void getData() {
        if (getArguments() != null) {
            catId = getArguments().getString("catId");
            catName = getArguments().getString("categoryname");
            Log.i("TAG", "getData: " + catName);
        }
    }


    private void setRecyclerView() {
        // The column count comes from Utility for the current activity, and the spacing
        // decoration spaces that many columns.
        int numberOfColumns = Utility.calculateNoOfColumns(getActivity());
        // If calculateNoOfColumns returns 3, each grid row holds three items and the decoration
        // applies photos_list_spacing around three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), numberOfColumns);
        latCollSunCatRecyView.setLayoutManager(layoutManager);
        latCollSunCatRecyView.addItemDecoration(
                new ItemDecorationColumns(
                        getResources().getDimensionPixelSize(R.dimen.photos_list_spacing),
                        numberOfColumns));
        // Turns off nested scrolling for the grid, so it does not pass scroll events to a
        // scrolling parent.
        latCollSunCatRecyView.setNestedScrollingEnabled(false);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds a fresh adapter over the whole list on each call. The data is ignored if the fragment
     * has no activity.
     */
    @Override
    public void setLAtestCollectionSubCategory(List<LatestCollSubCatData> latestCollectionSubCatData) {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            LatestCollectionSubCatAdapter latestCollectionSubCatAdapter = new LatestCollectionSubCatAdapter(getActivity(), latestCollectionSubCatData, fragmentManager);
            latCollSunCatRecyView.setAdapter(latestCollectionSubCatAdapter);
        }

    }

    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            Log.i("TAG", "onBackPressedSub: " + getActivity().getSupportFragmentManager().getBackStackEntryCount());

            // Pops the top back stack entry at once instead of queueing it. With an empty back
            // stack the call returns false and nothing changes.
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Shows the no-data panel: the text is visible while the retry button and image are hidden.
     * The message is not shown.
     */
    @Override
    public void onFailure(String message) {
        subCatDataLayout.setVisibility(View.GONE);
        noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.GONE);
        noInternetImage.setVisibility(View.GONE);
    }

    /**
     * All views are looked up in the inflated layout. onViewClicked and the visibility changes
     * depend on these fields being set first.
     */
    private void init(View view) {
        noInternetImage = (ImageView) view.findViewById(R.id.noInternetImage);
        noDataText = (TextView) view.findViewById(R.id.noDataText);
        noIntenetConnectedLayout = (LinearLayout) view.findViewById(R.id.noIntenetConnectedLayout);
        retryBtn = (LinearLayout) view.findViewById(R.id.retryBtn);
        latCollSunCatRecyView = (RecyclerView) view.findViewById(R.id.latCollSunCatRecyView);
        subCatDataLayout = (LinearLayout) view.findViewById(R.id.subCatDataLayout);


    }

    /**
     * Retry rebuilds the view through detach and attach. getData rereads the same arguments, so
     * the same category is requested again.
     */
    public void onViewClicked() {
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detach and re-attach to rebuild the view and load again
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .detach(LatestCollectionSubCatFragment.this)
                            .attach(LatestCollectionSubCatFragment.this)
                            .commit();
                }
            }
        });

    }

}
