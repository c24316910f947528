/*
 * Shows one notification passed in the arguments as a serialized NotificationListData under
 * "intentNotificationData": its subject, its message, and an image slider when it carries
 * filenames. While loading it removes the matching system notification by its numeric id and, when
 * online, tells the server the notification was read; a successful reply makes MainActivity
 * refresh its notification badge count. Tapping a slide opens SlideshowDialogFragment at that
 * image. Back replaces this screen with NotificationListFragment in fragment_container. The host
 * activity must implement ToolbarTitleChangeListener, which onAttach casts to.
 */
package com.fentalin.ppjewels.view.fragment;

import static android.content.ContentValues.TAG;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.notificationmodel.NotificationListData;
import com.fentalin.ppjewels.model.notificationmodel.ReadNotiResponse;
import com.fentalin.ppjewels.presenter.ReadNotiPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.viewinterfaces.ReadNotiView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDescriptionFragment extends Fragment
    implements OnBackPressedListener, ReadNotiView {

  SliderLayout sliderNotification;
  TextView textTitle;
  TextView textDesc;
  NotificationListData notificationListData;
  ToolbarTitleChangeListener toolbarTitleChangeListener;
  private ViewGroup viewGroup;
  private ArrayList<String> images;
  private LinearLayoutManager mLayoutManager;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException when the host context does not implement
    // ToolbarTitleChangeListener.
    toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.layout_notification_detail_fragment, container, false);

    sliderNotification = view.findViewById(R.id.sliderNotification);
    textTitle = view.findViewById(R.id.text_title);
    textDesc = view.findViewById(R.id.text_desc);
    // The activity's content root serves as the anchor for the no-internet snack alert.
    viewGroup = getActivity().findViewById(android.R.id.content);

    toolbarTitleChangeListener.setToolbarTitle("Notification Detail");

    // The slider is configured before getIntentData adds slides to it.
    setSliderProperty();
    // Records this screen under a fixed name with Firebase Analytics.
    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    mFirebaseAnalytics.setCurrentScreen(getActivity(), "NotificationDescriptionFragment",
        "NotificationDescriptionFragment");

    getIntentData();

    return view;
  }

  private void getIntentData() {

    // Without arguments nothing is filled in; title, text and slider keep their layout defaults.
    if (getArguments() != null) {

      notificationListData =
          (NotificationListData) getArguments().getSerializable("intentNotificationData");

      Log.d(TAG, "getIntentData: " + notificationListData.getMsg());
      setData1(notificationListData);

    }
  }

  private void setData1(NotificationListData notificationListData) {

    // The tray entry is cleared first, whether or not the device is online.
    clearNotificvationfromNotificationTray(notificationListData.getId());

    new ReadNotiPresenterImpl(getActivity(), NotificationDescriptionFragment.this);

    // Offline, the server read call is skipped and only a snack alert appears; subject, message
    // and images still display from the local data.
    if (InternetConnectionReceiver.isConnected()) {
      readNotification(notificationListData.getId());
    } else {
      Singleton.getInstance()
          .showSnackAlert(getActivity(), viewGroup,
              getResources().getString(R.string.dialog_message_no_internet));
    }

    textTitle.setText(notificationListData.getSubject());
    textDesc.setText(notificationListData.getMsg());

    Log.i(TAG, "onClick3: " + notificationListData.getFilename().size());
    // An empty filename list hides the slider; otherwise it is made visible and filled.
    if (notificationListData.getFilename().size() == 0) {

      sliderNotification.setVisibility(View.GONE);
    } else {

      sliderNotification.setVisibility(View.VISIBLE);
      Log.d(TAG, "setData1: " + notificationListData.getFilename().get(0));

      setSliderImages(notificationListData.getFilename());
    }
  }

  private void readNotification(String notiId) {
    WebAPiClientEndPoints apiEndPoints =
        new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
    Call<ReadNotiResponse> call = apiEndPoints.readNotifiactionR(notiId);
    call.enqueue(new Callback<ReadNotiResponse>() {
      @Override
      public void onResponse(Call<ReadNotiResponse> call, Response<ReadNotiResponse> response) {

        Singleton.getInstance().closeProgressDialog();
        if (response.body() != null) {
          // Only a status equal to "true", ignoring case, counts as success and triggers
          // onSuccessfullRead; any other value shows the server's message.
          if (response.body().getStatus().equalsIgnoreCase("true")) {
            onSuccessfullRead();
          } else if (isAdded()) {
            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT)
                .show();
          }
        } else {
          Singleton.getInstance().closeProgressDialog();
        }
      }

      @Override public void onFailure(Call<ReadNotiResponse> call, Throwable t) {
        Singleton.getInstance().closeProgressDialog();
      }
    });
  }

  /*
  Removes the notification with this id from the notification tray
  */
  private void clearNotificvationfromNotificationTray(String notiID) {
    Log.i(TAG, "clearNotificvationfromNotificationTray: " + notiID);
    NotificationManager nMgr = (NotificationManager) getActivity().
        getSystemService(Context.NOTIFICATION_SERVICE);
    // The id string is parsed as the integer notification id and cancelled with no tag; for
    // example "42" cancels notification 42, and a non-numeric id makes parseInt throw
    // NumberFormatException.
    nMgr.cancel(Integer.parseInt(notiID));
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onBackPressed() {
    Fragment flist = new NotificationListFragment();
    FragmentManager fm = getActivity().getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fm.beginTransaction();
    // replace swaps this fragment out for a fresh list, and the transaction is not added to the
    // back stack.
    fragmentTransaction.replace(R.id.fragment_container, flist);
    fragmentTransaction.commit();
  }

  private void setSliderImages(List<String> filename) {
    if (filename.size() > 0) {
      images = new ArrayList<>();
      Log.i("TAG", "setProductImages: " + filename.size());
      for (int j = 0; j < filename.size(); j++) {
        // Each filename is cleaned into a URL: double quotes and backslashes are removed, then
        // spaces are encoded, so "\"a b.jpg\"" becomes "a%20b.jpg".
        String image = filename.get(j).replace("\"", "").replace("\\", "");
        String url_maps = image.replaceAll(" ", "%20");
        images.add(url_maps);
      }
    }

    // setData1 only calls this with a non-empty list, so images has been built by the loop above
    // before it is read here.
    if (images.size() > 0) {

      for (int i = 0; i < images.size(); i++) {
        DefaultSliderView defaultSliderView = new DefaultSliderView(getContext());
        // A final copy of the index is captured so each slide's click listener opens the slideshow
        // at its own image.
        final int finalI = i;

        defaultSliderView.image(images.get(i)).setScaleType(BaseSliderView.ScaleType.Fit)
            .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
              @Override public void onSliderClick(BaseSliderView slider) {

                Log.d(TAG, "onSliderClick: hellooooo");

                Bundle bundle = new Bundle();
                // The dialog receives the full cleaned URL list and the tapped position, so it can
                // page through all images starting from the one tapped.
                bundle.putStringArrayList("images", images);
                bundle.putInt("position", finalI);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");
              }
            });
        defaultSliderView.bundle(new Bundle());
        sliderNotification.addSlider(defaultSliderView);
      }
    }
  }

  private void setSliderProperty() {
    sliderNotification.setPresetTransformer(SliderLayout.Transformer.Accordion);
    sliderNotification.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
    sliderNotification.setCustomAnimation(new DescriptionAnimation());
    // With this library the duration sets the auto-cycle interval, so slides change every 4000 ms.
    sliderNotification.setDuration(4000);
  }

  /**
   * Called from readNotification's success branch; it uses MainActivity's static instance to
   * reload the notification badge count after this notification is marked read.
   */
  @Override public void onSuccessfullRead() {
    MainActivity.getInstance().getNotificationBadgeCount();
  }
}
