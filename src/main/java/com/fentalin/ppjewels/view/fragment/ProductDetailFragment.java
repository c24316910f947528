/*
 * Shows one product's details. It reads category, subcategory and product ids from the arguments
 * and, when a connection is reported, fetches the product over Retrofit, then fills an image
 * slider and the name, description and price text. onCreateView sets the order: views are bound in
 * init before listeners use them, and the slider is configured before setProductDetail adds
 * slides. Tapping a slide opens SlideshowDialogFragment with the whole image list and the tapped
 * index. With no connection, or when onFailure is called, the data layout is hidden and the
 * no-internet/no-data layout is shown; retry reloads by detaching and re-attaching the fragment.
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
import androidx.fragment.app.FragmentTransaction;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.productdetail.ProductDetailData;
import com.fentalin.ppjewels.model.productdetail.ProductDetailResponse;
import com.fentalin.ppjewels.presenter.ProductDetailPresenter;
import com.fentalin.ppjewels.presenter.ProductDetailPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.ProductDetailView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailFragment extends BaseFragment implements OnBackPressedListener,ProductDetailView {


    /**
     * Image carousel, configured once in setSliderProperty and filled with one slide per URL in
     * setSliderImages.
     */
    SliderLayout slider;


    TextView productName;

    TextView productSpecification;
    TextView mrp;
    TextView productDescription;
    LinearLayout retryBtn;
    TextView noDataText;
    ImageView noInternetImage;
    LinearLayout noIntenetConnectedLayout;
    LinearLayout productDetailDataLayout;



    /**
     * Set from the arguments in getData; getProductDetail sends them as subCatId, catId,
     * productId, in that order.
     */
    String catId, subCatId, productId, ProductName;
    /**
     * Cleaned image URLs built by setSliderImages; the same list goes to the slideshow dialog, so
     * its order must match the slide order for the tapped index to line up.
     */
    private ArrayList<String> images;
    /**
     * The activity's content root, used as the anchor view for the no-internet snackbar.
     */
    private ViewGroup viewGroup;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ProductDetailPresenter productDetailPresenter;


    public ProductDetailFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToolbarTitleChangeListener or this cast throws; it is
        // set here because getData, run from onCreateView, already uses it.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product_detail_layout, container, false);
        // init must come first, because onViewClicked, setSliderProperty and the no-internet
        // branch all use the view fields it assigns.
        init(view);
        onViewClicked();
        // Arguments are read before the request further down, which needs the three ids.
        getData();
        viewGroup = getActivity().findViewById(android.R.id.content);
        productDetailPresenter = new ProductDetailPresenterImpl(getActivity(), this);
        setSliderProperty();
        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getProductDetail(subCatId, catId, productId);
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            // Offline: the placeholder layout replaces the product layout and no request is made.
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            productDetailDataLayout.setVisibility(View.GONE);

        }
        return view;
    }

    /**
     * Queues an asynchronous request; Retrofit on Android delivers the callbacks on the main
     * thread. Every outcome closes the progress dialog. Only a body whose status equals "true",
     * ignoring case, reaches setProductDetail; any other body shows its message as a toast.
     */
    private void getProductDetail(String subCatId, String catId, String productId) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        new WebApiClient().retrofit()
                .create(WebAPiClientEndPoints.class)
                .getProductDetailR(subCatId, catId, productId)
                .enqueue(new Callback<ProductDetailResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ProductDetailResponse> call,
                                           @NonNull Response<ProductDetailResponse> response) {
                        Singleton.getInstance().closeProgressDialog();
                        // The fragment may have been removed while the request was in flight; its
                        // views and activity would then be unusable, so the result is dropped.
                        if (!isAdded()) return;
                        if (response.body() != null) {
                            Singleton.getInstance().closeProgressDialog();
                            // Status is compared as text, so "TRUE" and "True" count as success as
                            // well.
                            if (response.body().getStatus().equalsIgnoreCase("true")) {

                                setProductDetail(response.body().getData());

                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Singleton.getInstance().closeProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ProductDetailResponse> call, @NonNull Throwable t) {
                        // Network or parsing failures only dismiss the dialog; the layouts stay as
                        // they were.
                        Singleton.getInstance().closeProgressDialog();
                    }
                });


    }

    /**
     * Without arguments nothing is set and the ids stay null. The keys are case-sensitive and must
     * match what the caller puts in: "catId", "subcatid", "productId", "productname".
     */
    private void getData() {
        if (getArguments() != null) {
            catId = getArguments().getString("catId");
            subCatId = getArguments().getString("subcatid");
            productId = getArguments().getString("productId");
            ProductName = getArguments().getString("productname");
            toolbarTitleChangeListener.setToolbarTitle(ProductName);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Each URL has its double quotes and backslashes removed and its spaces turned into %20; for
     * example "img\/a b.jpg" with quotes becomes img/a%20b.jpg. When the list is empty, images
     * keeps its earlier value, which is null on a first load, so no slides are added.
     */
    private void setSliderImages(List<String> image) {
        if (image.size() > 0) {
            images = new ArrayList<>();
            Log.i("TAG", "setProductImages: " + image.size());
            for (int i = 0; i < image.size(); i++) {
                // replaceAll takes a regex, but a single space matches only space characters; tabs
                // and other whitespace are left as they are.
                String images1 = image.get(i).replace("\"", "").replace("\\", "").replaceAll(" ", "%20");
                images.add(images1);

            }
        }

        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {

                DefaultSliderView textSliderView = new DefaultSliderView(getContext());
                // Copied into an effectively final local so the anonymous listener captures this
                // slide's own index.
                final int finalI = i;
                textSliderView.image(images.get(i))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider1) {
                                Log.d("ContentValues", "onSliderClick: hellooooo");

                                Bundle bundle = new Bundle();
                                // The dialog gets the full list plus the tapped position, so it
                                // can open at that image and page through the rest.
                                bundle.putStringArrayList("images", images);
                                bundle.putInt("position", finalI);

                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                                newFragment.setArguments(bundle);
                                newFragment.show(ft, "slideshow");

                            }
                        });
                textSliderView.bundle(new Bundle());

                slider.addSlider(textSliderView);
            }
        }
    }

    private void setSliderProperty() {
        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Sets the delay between automatic slide changes to 4000 milliseconds.
        slider.setDuration(4000);

    }


    /**
     * Pops the top back stack entry immediately. Nothing happens when the fragment is no longer
     * attached to an activity.
     */
    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            Log.i("TAG", "onBackPressedProductDetail: " + getActivity().getSupportFragmentManager().getBackStackEntryCount());
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Slides are added before the text is set; mrp shows the purchase making charges value as it
     * arrives, with no formatting.
     */
    @Override
    public void setProductDetail(ProductDetailData data) {
        setSliderImages(data.getImage());
        productName.setText(data.getProductName());
        productDescription.setText(data.getProdDescription());
        mrp.setText(data.getPurchaseMakingChargesInRs());

    }

    /**
     * The message is not shown. Instead the product layout is swapped for the no-data text, and
     * retry is hidden so no reload is offered.
     */
    @Override
    public void onFailure(String message) {

        productDetailDataLayout.setVisibility(View.GONE);
        noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.GONE);


    }

    /**
     * Casts fail if a layout id refers to a different view type; the slider id must point to a
     * SliderLayout.
     */
    private void init(View view) {
        retryBtn = (LinearLayout) view.findViewById(R.id.retryBtn);
        slider = (SliderLayout) view.findViewById(R.id.slider);
        productName = (TextView) view.findViewById(R.id.productName);
        productDescription = (TextView) view.findViewById(R.id.productDescription);
        mrp = (TextView) view.findViewById(R.id.mrp);
        noIntenetConnectedLayout = (LinearLayout) view.findViewById(R.id.noIntenetConnectedLayout);
        productDetailDataLayout = (LinearLayout) view.findViewById(R.id.productDetailDataLayout);
        noDataText = (TextView) view.findViewById(R.id.noDataText);
    }

    public void onViewClicked() {
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reload this fragment by detaching and re-attaching it
                if (getActivity() != null) {
                    // Detach and then attach in one transaction destroys and rebuilds the view, so
                    // onCreateView runs again, checks the connection again and refetches.
                    getActivity().getSupportFragmentManager().beginTransaction().detach(ProductDetailFragment.this).attach(ProductDetailFragment.this).commit();
                }
            }
        });


    }
}
