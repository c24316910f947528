/*
 * Builds a home screen from an image slider and an HTML text block fetched from the web API, and
 * caches the fetched JSON so the last copy can be shown offline. When the device is connected,
 * onCreateView calls getHomeInfo. Its callback passes the raw text to setHomeData, which unwraps
 * it, saves it under "mainfragmentdata", parses it with Gson and hands it to setData. When
 * offline, the cached string goes through the same parse into setData, and with no cache the
 * no-internet layout replaces the content. The retry button reloads the screen by swapping in a
 * new MainFragment.
 */
package com.fentalin.ppjewels.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.gson.Gson;
import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.HomeResponse;
import com.fentalin.ppjewels.presenter.HomePresenter;
import com.fentalin.ppjewels.presenter.HomePresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.HomeView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements HomeView. Its setHomeData is also called directly from the Retrofit callback in
 * getHomeInfo.
 */
public class MainFragment extends BaseFragment implements HomeView {
    LinearLayout retryBtn;
    LinearLayout noIntenetConnectedLayout;
    LinearLayout mainFragmentDataLAyout;
    ImageView noInternetImage;
    TextView noDataText;
    SliderLayout homeSlider;
    WebView homeDetail;



    ToolbarTitleChangeListener toolbarTitleChangeListener;
    private ViewGroup viewGroup;
    HomePresenter homePresenter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException at attach time if the host activity does not implement
        // ToolbarTitleChangeListener.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_layout, container, false);
        init(view);
        onViewClicked();

        viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        toolbarTitleChangeListener.setToolbarTitle("Home");
        // The slider's transition, indicator and timing are set here, before setData adds any
        // slide.
        setSliderProperty();
        homePresenter=new HomePresenterImpl(getActivity(),this);

        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getHomeInfo();
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup,
                    getResources().getString(R.string.dialog_message_no_internet));
            if (Singleton.getInstance().getValue(getActivity(), "mainfragmentdata") != null) {
                // Offline: show the last cached home data
                String mainfradata = Singleton.getInstance().getValue(getActivity(), "mainfragmentdata");
                Gson gson=new Gson();
                // The cached value is the already-unwrapped JSON that setHomeData saved, so it
                // parses the same way as a fresh response.
                HomeResponse homeResponse=gson.fromJson(mainfradata,HomeResponse.class);

                setData(homeResponse);
            } else {
                // With no cached data, the content is hidden and the no-internet layout is shown,
                // with its retry button still visible.
                mainFragmentDataLAyout.setVisibility(View.GONE);
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            }
        }


        return view;
    }
    /**
     * Uses the retrofit() client, not retrofit1(). Because the call's body type wraps
     * Response<ResponseBody>, the raw text is read with body().body().string(). An IOException
     * while reading is printed and nothing is shown.
     */
    private  void getHomeInfo()  {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebApiClient apiClient = new WebApiClient();
        WebAPiClientEndPoints webApiEndPointInterface = apiClient.retrofit().create(WebAPiClientEndPoints.class);
        Call<Response<ResponseBody>> call = webApiEndPointInterface.getHomeInfoR();
        call.enqueue(new Callback<Response<ResponseBody>>() {
            @Override
            public void onResponse(Call<Response<ResponseBody>> call, Response<Response<ResponseBody>> response) {
                Singleton.getInstance().closeProgressDialog();
                // Drops responses that arrive after the fragment is detached, since setHomeData
                // needs the activity for saving and resources.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();

                    try {
                        setHomeData(response.body().body().string());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Response<ResponseBody>> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void setHomeData(String response) {
        String webContent = Html.fromHtml(response).toString().trim();
        Singleton.getInstance().saveValue(getActivity(), "mainfragmentdata", webContent);
        Gson gson=new Gson();
        HomeResponse homeResponse=gson.fromJson(webContent,HomeResponse.class);
        setData(homeResponse);

    }

    /**
     * The status is compared with the string "true" ignoring case, so "TRUE" also counts. On
     * success the images fill the slider and the data HTML goes to the WebView. Otherwise the
     * content is hidden and only the no-data text shows, without the retry button or the
     * no-internet image.
     */
    private void setData(HomeResponse homeResponse){
        if (homeResponse.getStatus().equalsIgnoreCase("true")){
            setSliderImages(homeResponse.getImage());
            Spanned webContentSpanned = Html.fromHtml(homeResponse.getData());
            Log.i("ContentValues", "setHomeDataSpanned: "+webContentSpanned);
            // The data is passed through fromHtml and toHtml to normalise it, then wrapped in a
            // body styled with justified text.
            String text = "<html><body style=text-align:justify>"
                    + Html.toHtml(webContentSpanned)
                    + "</body></html>";
            homeDetail.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            homeDetail.getSettings().setJavaScriptEnabled(true);
            homeDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // The base URL is null, so relative links resolve against about:blank. UTF-8 is
            // declared both in the MIME type and as the encoding argument.
            homeDetail.loadDataWithBaseURL(null, text, "text/html; charset=utf-8", "UTF-8", null);

        }else {
            mainFragmentDataLAyout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            retryBtn.setVisibility(View.GONE);
            noInternetImage.setVisibility(View.GONE);
        }


    }
    /**
     * Kept as a field so each slide's click listener can pass the whole list to
     * SlideshowDialogFragment.
     */
    private ArrayList<String> images;
    private void setSliderImages(List<String> productImageList) {
        if (productImageList.size()>0){
            images = new ArrayList<String>();
            Log.i("TAG", "setProductImages: " + productImageList.size());
            for (int j = 0; j < productImageList.size(); j++) {
                String replace_image = productImageList.get(j).replace("\"", "").replace("\\", "")
                        .replaceAll(" ", "%20");

                images.add(replace_image);
            }
        }

        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                DefaultSliderView defaultSliderView = new DefaultSliderView(getContext());
                // Copies the loop index into a final local, because the anonymous click listener
                // can only capture effectively final variables.
                final int finalI = i;
                defaultSliderView
                        .image(images.get(i))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                Log.d("ContentValues", "onSliderClick: hellooooo");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("images", images);
                                bundle.putInt("position", finalI);

                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                                newFragment.setArguments(bundle);
                                newFragment.show(ft, "slideshow");
                            }
                        });

                defaultSliderView.bundle(new Bundle());
                homeSlider.addSlider(defaultSliderView);
            }
        }


    }


    private void setSliderProperty() {
        //set Slider Transition Effect
        homeSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        // Uses the Accordion transformer and a bottom-centre indicator, and DescriptionAnimation
        // for slide captions. The duration is set to 4000 ms.
        homeSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        homeSlider.setCustomAnimation(new DescriptionAnimation());
        homeSlider.setDuration(4000);

    }




    /**
     * Looks up every view from the inflated layout. Each later method assumes these are set.
     */
    private void init(View v) {
        retryBtn = (LinearLayout) v.findViewById(R.id.retryBtn);
        noIntenetConnectedLayout = (LinearLayout) v.findViewById(R.id.noIntenetConnectedLayout);
        mainFragmentDataLAyout = (LinearLayout) v.findViewById(R.id.mainFragmentDataLAyout);
        noInternetImage = (ImageView) v.findViewById(R.id.noInternetImage);
        noDataText = (TextView) v.findViewById(R.id.noDataText);
        homeSlider = (SliderLayout) v.findViewById(R.id.homeSlider);
        homeDetail = (WebView) v.findViewById(R.id.homeDetail);
    }

    public void onViewClicked() {
        // Retry commits a fresh MainFragment, so onCreateView runs again, re-checking connectivity
        // and fetching or reading the cache anew.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainFragment mainFragment = new MainFragment();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mainFragment).commit();
            }
        });

    }

}
