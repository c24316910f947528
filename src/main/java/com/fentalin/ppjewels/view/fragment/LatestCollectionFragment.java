/*
 * Shows a vertical list of latest collections loaded from the server, or an offline or no-data
 * panel when nothing can be shown. onCreateView binds the views, wires the retry button, sets the
 * toolbar title and configures the RecyclerView. It then starts a Retrofit request if the device
 * is connected, or shows a snackbar and swaps in the offline panel if not. A successful response
 * is turned into a LatestCollectionAdapter. The retry button detaches and re-attaches the fragment
 * so the whole sequence runs again, and back navigation replaces this screen with MenuFragment.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.latestcollection.LatestCollectionData;
import com.fentalin.ppjewels.model.latestcollection.LatestCollectionResponse;
import com.fentalin.ppjewels.presenter.LatestCollectionPresenter;
import com.fentalin.ppjewels.presenter.LatestCollectionPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.adapter.LatestCollectionAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.LatestCollectionView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LatestCollectionView, so data or a failure can be pushed in through
 * setLatestCollectionData and onFailure, and OnBackPressedListener for its own back handling.
 */
public class LatestCollectionFragment extends BaseFragment implements LatestCollectionView, OnBackPressedListener {

    RecyclerView latCollRecyView;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;
    LatestCollectionPresenter latestCollectionPresenter;
    private ViewGroup viewGroup;

    ImageView noInternetImage;
    TextView noDataText;
    /**
     * latestcollectionDataLAyout and noIntenetConnectedLayout are shown one at a time. Every path
     * that hides the data layout shows the offline one.
     */
    LinearLayout noIntenetConnectedLayout,latestcollectionDataLAyout,retryBtn;


    public LatestCollectionFragment() {


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host activity implements
        // ToolbarTitleChangeListener and ChangeToggleButtonIconListener.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        changeToggleButtonIconListener = (ChangeToggleButtonIconListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latestcollection_layout, container, false);
        // init must come before onViewClicked, because retryBtn is null until init assigns it.
        init(view);
        onViewClicked();
        setTitleAndBAckBtn();
        // The activity's content root is used only as the parent view for the offline snackbar.
        viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        setRecyclerView();
        latestCollectionPresenter = new LatestCollectionPresenterImpl(getActivity(), this);

        // Connectivity is checked once, at view creation. A later reconnect loads nothing unless
        // the retry button rebuilds the view.
        if (InternetConnectionReceiver.isConnected()) {
            getAllLatestCollection();
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            latestcollectionDataLAyout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);

        }
        return view;

    }

    /**
     * Requests the latest collections directly through Retrofit. The progress dialog opened here
     * is closed on every outcome: a body, no body, or a transport failure, which also shows the
     * offline layout with its retry button.
     */
    private void getAllLatestCollection() {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints apiService = new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        Call<LatestCollectionResponse> call = apiService.getAllLatestCollectionR();
        call.enqueue(new Callback<LatestCollectionResponse>() {
            @Override
            public void onResponse(Call<LatestCollectionResponse> call, Response<LatestCollectionResponse> response) {
                // A null body leaves both layouts unchanged. The progress dialog is closed and
                // nothing else happens.
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // The dialog is closed before this check, so it is dismissed even when the
                    // fragment is no longer added. Past this point getActivity() is needed for the
                    // adapter and the toast.
                    if (!isAdded()) return;
                    // Status is a string compared without case, so "true" and "TRUE" both succeed.
                    // Any other value shows the server's message as a short toast and leaves the
                    // list empty.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {

                        setLatestCollectionData(response.body().getData());


                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<LatestCollectionResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
                latestcollectionDataLAyout.setVisibility(View.GONE);
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setTitleAndBAckBtn() {

        // The title is fixed text. toolbarTitleChangeListener is set in onAttach, which runs
        // before onCreateView.
        toolbarTitleChangeListener.setToolbarTitle("Latest Collections");
    }

    private void setRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        latCollRecyView.setLayoutManager(llm);
        latCollRecyView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each call builds a new adapter from the whole list, replacing any earlier one. If the
     * fragment has no activity, the data is dropped.
     */
    @Override
    public void setLatestCollectionData(List<LatestCollectionData> latestCollectionData) {

        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            LatestCollectionAdapter latestCollectionAdapter = new LatestCollectionAdapter(getActivity(), latestCollectionData, fragmentManager);
            latCollRecyView.setAdapter(latestCollectionAdapter);

        }

    }

    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            Log.i("TAG", "onBackPressedLatest: " + getActivity().getSupportFragmentManager().getBackStackEntryCount());
            // The replace is not added to the back stack, so the current contents of
            // fragment_container are swapped for a new MenuFragment. The log line records the back
            // stack depth at that moment.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MenuFragment()).commit();
        }
    }

    private void init(View view) {
        latCollRecyView =  view.findViewById(R.id.latCollRecyView);
        noInternetImage = (ImageView) view.findViewById(R.id.noInternetImage);
        noDataText = (TextView) view.findViewById(R.id.noDataText);
        noIntenetConnectedLayout = (LinearLayout) view.findViewById(R.id.noIntenetConnectedLayout);
        latestcollectionDataLAyout = (LinearLayout) view.findViewById(R.id.latestcollectionDataLAyout);
        retryBtn = (LinearLayout) view.findViewById(R.id.retryBtn);


    }

    /**
     * Retry works by recreating the view: after detach and attach, onCreateView runs again, checks
     * connectivity once more and, if connected, requests the list again.
     */
    public void onViewClicked() {


        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detach and re-attach to rebuild the view and load again
                if (getActivity()!=null){
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .detach(LatestCollectionFragment.this)
                            .attach(LatestCollectionFragment.this)
                            .commit();
                }
            }
        });
    }


    /**
     * This is the no-data variant of the offline panel. It shows the text but hides the retry
     * button and the image, and the message argument is not displayed.
     */
    @Override
    public void onFailure(String message) {
        latestcollectionDataLAyout.setVisibility(View.GONE);
        noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.GONE);
        noInternetImage.setVisibility(View.GONE);
    }


}
