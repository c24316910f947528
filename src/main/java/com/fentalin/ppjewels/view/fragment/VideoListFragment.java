/*
 * Shows the videos of one group in a vertical list, fetched from a web endpoint with Retrofit for
 * the group code passed in the fragment arguments. onCreateView binds the views, wires the retry
 * button, sets the toolbar through the host activity and then starts the load only when arguments
 * exist. getVideoList checks connectivity before getVideo enqueues the request, and a successful
 * body is handed to setVideoList, which switches between the list and the empty-state layout.
 * Retry detaches and reattaches the fragment, so the whole onCreateView sequence runs again. Back
 * replaces the container with MyKittyGroupListFragment.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.VideoDataItem;
import com.fentalin.ppjewels.model.VideoListResponse;
import com.fentalin.ppjewels.presenter.VideoListPresenter;
import com.fentalin.ppjewels.presenter.VideoListPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.adapter.VideoListAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.VideoListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListFragment extends BaseFragment implements VideoListView, OnBackPressedListener {

    RecyclerView videoRecyclerView;
    ImageView noInternetImage;
    TextView noDataText;
    LinearLayout noIntenetConnectedLayout;
    LinearLayout retryBtn;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;
    private ViewGroup viewGroup;
    String groupCode;
    /**
     * Sent as the second request parameter; nothing in this class reassigns it, so every request
     * carries "false".
     */
    String consolidated = "false";
    VideoListPresenter videoListPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host activity implements both listener
        // interfaces.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        changeToggleButtonIconListener = (ChangeToggleButtonIconListener) context;
    }

    private void setBackBtnAndTitle() {
        toolbarTitleChangeListener.setToolbarTitle("Videos");
        changeToggleButtonIconListener.showBackButton(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.video_list_layout, container, false);
        // init must run first, because onViewClicked and setRecyclerView dereference the views it
        // binds.
        init(view);
        onViewClicked();
        // The activity's content root is kept as the anchor for the no-internet snackbar in
        // getVideoList.
        viewGroup = getActivity().findViewById(android.R.id.content);

        /*set Back Button and Title*/
        setBackBtnAndTitle();

        videoListPresenter = new VideoListPresenterImpl(getActivity(), this);

        setRecyclerView();
        // With no arguments no request is made, and the list stays empty with the visibilities the
        // layout defines.
        if (getArguments() != null) {
            groupCode = getArguments().getString("GroupCode");
            getVideoList();
        }
        return view;
    }

    private void getVideoList() {
        // When offline, the list is hidden and the no-internet layout with its retry button is
        // shown, so the user can retry after reconnecting.
        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getVideo(groupCode, consolidated);
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            videoRecyclerView.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);

        }
    }

    private void getVideo(String groupCode, String consolidated) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints webAPiClientEndPoints = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        Call<VideoListResponse> call = webAPiClientEndPoints.getVideoR(groupCode,consolidated);
        // enqueue returns at once, and Retrofit delivers the callback later on the Android main
        // thread, so views may be touched inside it.
        call.enqueue(new Callback<VideoListResponse>() {
            @Override
            public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // The dialog is closed before this check so it cannot stay on screen. The check
                // stops view and activity access if the fragment was detached while waiting, for
                // example by retry or back.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // A true status code means success; otherwise the server's status text is
                    // shown as a toast and the views stay as they were.
                    if (response.body().isStatusCode()) {

                        setVideoList(response.body().getGBGroupVideoData());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null body, as Retrofit gives for a non-2xx response, only dismisses the
                    // dialog, with no message to the user.
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<VideoListResponse> call, Throwable t) {
                // On a network or parsing failure only the dialog is dismissed; the list and
                // empty-state views are left unchanged.
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        videoRecyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    private void init(View view) {
        videoRecyclerView = view.findViewById(R.id.VideoRecyclerView);
        noInternetImage = view.findViewById(R.id.noInternetImage);
        noDataText = view.findViewById(R.id.noDataText);
        noIntenetConnectedLayout = view.findViewById(R.id.noIntenetConnectedLayout);
        retryBtn = view.findViewById(R.id.retryBtn);
    }

    public void onViewClicked() {
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-attaching the fragment recreates its view and reloads the list
                if (getActivity() != null) {
                    // Detaching and reattaching destroys and recreates the view, so onCreateView
                    // re-reads the group code and requests the list again.
                    getActivity()
                            .getSupportFragmentManager()
                            .beginTransaction()
                            .detach(VideoListFragment.this)
                            .attach(VideoListFragment.this)
                            .commit();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            MyKittyGroupListFragment fragment = new MyKittyGroupListFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The replace is committed without addToBackStack, so it always leads to the group
            // list regardless of how this screen was reached.
            fragmentTransaction.replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void setVideoList(List<VideoDataItem> videoDataItemList) {
        // A non-empty list gets a new adapter on each call. An empty list reuses the no-internet
        // layout but shows only the no-data text, hiding the retry button and image so it does not
        // look like a connection problem.
        if (videoDataItemList.size() > 0) {
            videoRecyclerView.setVisibility(View.VISIBLE);
            noIntenetConnectedLayout.setVisibility(View.GONE);
            this.videoDataItemList = videoDataItemList;
            VideoListAdapter videoListAdapter = new VideoListAdapter(getActivity(), videoDataItemList);
            videoRecyclerView.setAdapter(videoListAdapter);
        } else {
            videoRecyclerView.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            retryBtn.setVisibility(View.GONE);
            noInternetImage.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the last non-empty list; only setVideoList assigns it.
     */
    List<VideoDataItem> videoDataItemList;
}
