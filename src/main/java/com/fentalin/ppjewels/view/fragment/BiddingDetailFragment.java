/*
 * Shows one auction item and lets the user bid on it. onCreateView reads the product id and name
 * from the arguments and, when online, fetches the item with Retrofit. The reply fills the image
 * slider, the price fields and a countdown that runs first to the bid's start and then to its end.
 * Submitting checks the amount against the loaded minimum price before posting it with the stored
 * user id. The detail held in data is shared between the display and that check, and
 * countDownTimer is cancelled in onDestroy.
 */
package com.fentalin.ppjewels.view.fragment;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fentalin.ppjewels.model.BiddingRequestResponse;
import com.fentalin.ppjewels.model.biddingdetail.BiddingDetailData;
import com.fentalin.ppjewels.model.biddingdetail.BiddingDetailResponse;
import com.fentalin.ppjewels.presenter.BidProductDetailPresenter;
import com.fentalin.ppjewels.presenter.BidProductDetailPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.BidDetailView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BiddingDetailFragment extends BaseFragment
        implements OnBackPressedListener, BidDetailView {

    LinearLayout submitBidBtn;
    LinearLayout retryBtn;
    TextView productSpecification;
    TextView productName;
    TextView mrp;
    TextView miniBiddindPrice;
    TextView bidEndingTime;
    EditText biddingAmoumt;
    /**
     * Root of the inflated layout, kept so the timer and the keyboard hide on submit can reach it
     * after onCreateView returns.
     */
    View view;
    String productId;
    CountDownTimer countDownTimer;
    String ProductName;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    /**
     * Last detail fetched, set in setBidDetail and read by valid() for the minimum price.
     */
    private BiddingDetailData data;
    private ViewGroup viewGroup;
    SliderLayout slider;
    /**
     * Cleaned image URLs, also handed to the slideshow on click. It is replaced only when a reply
     * carries images.
     */
    private ArrayList<String> images;
    /**
     * Milliseconds from bid start to bid end, set only when the bid has not started yet.
     */
    long bidDuration;
    LinearLayout noIntenetConnectedLayout;
    LinearLayout biddingDAtaLAyout;
    ImageView noInternetImage;
    TextView noDataText;
    BidProductDetailPresenter bidProductDetailPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getData uses this listener to show the product name as the toolbar title.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_bidding_layout, container, false);

        // init must run before onViewClicked and setSliderProperty, which use the views it finds.
        init(view);
        onViewClicked();
        viewGroup = getActivity().findViewById(android.R.id.content);
        bidProductDetailPresenter = new BidProductDetailPresenterImpl(getActivity(), this);
        // Arguments are read before the fetch because the request needs productId.
        getData();
        setSliderProperty();
        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getBidProductDetail(productId);
        } else {
            // When offline, the detail layout is swapped for the no-internet one. The retry button
            // there reloads the fragment.
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            biddingDAtaLAyout.setVisibility(View.GONE);
        }


        return view;
    }

    private void getBidProductDetail(String productId) {
        // Uses the Singleton's progress dialog, which each reply path below closes.
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints apis = new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        Call<BiddingDetailResponse> call = apis.getBidProductDetailR(productId);
        call.enqueue(new Callback<BiddingDetailResponse>() {
            @Override
            public void onResponse(Call<BiddingDetailResponse> call, Response<BiddingDetailResponse> response) {

                Singleton.getInstance().closeProgressDialog();
                // The reply can arrive after the fragment is removed. Returning here avoids
                // touching views or getActivity() while detached.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // The server reports success as the string "true", compared
                    // case-insensitively. Any other status shows the server's message.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        setBidDetail(response.body().getData());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<BiddingDetailResponse> call, Throwable t) {
                // A network failure only closes the dialog, and the detail fields stay unfilled.
                Singleton.getInstance().closeProgressDialog();

            }
        });
    }

    private void getData() {
        // With no arguments, productId stays null and the title is left unchanged.
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
            ProductName = getArguments().getString("productname");
            toolbarTitleChangeListener.setToolbarTitle(ProductName);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void setSliderImages(List<String> data1) {
        // When the list is empty, images keeps its previous value, which is null on first load, so
        // no slides are added.
        if (data1.size() > 0) {
            images = new ArrayList<>();
            Log.i("TAG", "setProductImages: " + data1.size());
            for (int index = 0; index < data1.size(); index++) {
                // Each URL is stripped of double quotes and backslashes and has its spaces
                // encoded, so a quoted "a b.jpg" becomes a%20b.jpg.
                String newString = data1.get(index).replace("\"", "").replace("\\", "").replaceAll(" ", "%20");
                images.add(newString);
            }
        }
        if (images != null && images.size() > 0) {
            for (int index = 0; index < images.size(); index++) {

                // set your images here
                final DefaultSliderView sliderView = new DefaultSliderView(getContext());
                // The index is copied to a final local so the click listener can pass which slide
                // was tapped.
                final int finalIndex = index;
                sliderView
                        .image(images.get(index))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                Log.d(TAG, "onSliderClick: hellooooo");
                                // Tapping a slide opens the slideshow dialog, given the whole
                                // image list and the tapped position.
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("images", images);
                                bundle.putInt("position", finalIndex);
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                                newFragment.setArguments(bundle);
                                newFragment.show(ft, "slideshow");
                            }
                        });
                sliderView.bundle(new Bundle());
                slider.addSlider(sliderView);
            }
        }


    }

    private void setSliderProperty() {
        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Slides change automatically every 4000 ms with the accordion transformer.
        slider.setDuration(4000);
    }

    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            Log.i("TAG", "onBackPressedSub: " + getActivity().getSupportFragmentManager().getBackStackEntryCount());
            // popBackStackImmediate runs the pop synchronously, so the previous fragment is back
            // before this method returns.
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void setBidDetail(BiddingDetailData data) {
        // Stored so valid() can compare bids against the minimum price from this reply.
        this.data = data;
        String startTime = data.getStartDate();
        String endTime = data.getEndDate();
        Log.i(TAG, "setBidDetail: " + startTime);
        Log.i(TAG, "setBidDetail: " + endTime);
        setSliderImages(data.getImage());
        productName.setText(data.getProductName());
        mrp.setText(data.getPurchaseMakingChargesInRs());
        miniBiddindPrice.setText(data.getMinPrice());
        setBidStartAndDAteTime(startTime, endTime);
    }

    @Override
    public void onSuccessfullBidSubmit(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        biddingAmoumt.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling also prevents onFinish, so no chained countdown to the bid end starts after
        // the fragment is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    public void setBidStartAndDAteTime(String startTimeFromApi, String endTimeFromApi) {
        // Start and end are parsed in the device's default time zone and compared with the device
        // clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date startDate = simpleDateFormat.parse(startTimeFromApi);
            Date endDate = simpleDateFormat.parse(endTimeFromApi);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // Formatting the current time and parsing it back drops the milliseconds, so the
            // differences below are in whole seconds.
            String currentTime = df.format(c.getTime());
            Log.i(TAG, "currentDate: " + c.getTime());
            Log.i(TAG, "currentDate: " + currentTime);
            Log.i(TAG, "currentDate: " + startDate);
            Log.i(TAG, "currentDate: " + endDate);
            Date d = df.parse(currentTime);
            long diff = getDateTimeDifference(d, startDate);
            Log.i(TAG, "setBidStartAndDAteTime: " + diff);
            // diff is start minus now. For example, a start at 10:00:00 with now at 09:58:00 gives
            // 120000 ms and a countdown to the start. Zero or negative means the bid has begun.
            if (diff > 0) {
                Log.i(TAG, "setBidStartAndDAteTime1: " + diff);
                // Kept for the countdown to the end, which follows the one to the start.
                bidDuration = getDateTimeDifference(startDate, endDate);
                startCountDownTimer(diff, false);
            } else {
                Log.i(TAG, "setBidStartAndDAteTime1: " + diff);
                // This is the time remaining to the end. If the end has passed, the value is zero
                // or negative, and CountDownTimer then finishes at once, showing "Bid ended".
                long diff1 = getDateTimeDifference(d, endDate);
                startCountDownTimer(diff1, true);
            }


        } catch (ParseException e) {
            // An unparsable date leaves the timer unstarted and the time field as laid out.
            e.printStackTrace();
        }
    }

    public long getDateTimeDifference(Date serverDate, Date compareDate) {

        // Positive when compareDate is later than serverDate, in milliseconds.
        long diffInMillies = compareDate.getTime() - serverDate.getTime();
        Log.i(TAG, "Date : " + serverDate);
        Log.i(TAG, "DateEnd : " + compareDate);
        Log.i(TAG, "DateDifference : " + diffInMillies);
        return diffInMillies;
    }

    /**
     * Ticks once per second. bidFlag false counts down to the start, then to the end, and true
     * counts down to the end. Only the most recently started timer is kept for cancelling in
     * onDestroy.
     */
    public void startCountDownTimer(Long endTime, boolean bidFlag) {
        // The field is looked up on the kept root view, so this needs onCreateView to have run.
        final TextView bidTimeField = view.findViewById(R.id.bidEndingTime);
        countDownTimer = new CountDownTimer(endTime, 1000) {
            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into parts. For 90061000 ms there are 25 total hours,
                // so day is 1, hour is 25 - 24 = 1, minute is 1501 - 1500 = 1 and second is 90061
                // - 90060 = 1.
                long day = TimeUnit.HOURS.toDays(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                long hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished));
                long minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

                NumberFormat f = new DecimalFormat("00");
                // Only the largest non-zero unit and the one below it are shown, so one day and
                // one hour shows "1 Days 1 Hrs", and 125000 ms shows "2 Min 05 Sec". Below one
                // second nothing is updated.
                if (!bidFlag) {
                    if (day != 0) {
                        bidTimeField.setText("Bid starts in " + day + " Days " + hour + " Hrs");
                    } else if (hour != 0) {
                        bidTimeField.setText("Bid starts in " + hour + " Hrs " + minute + " Min");
                    } else if (minute != 0) {
                        bidTimeField.setText("Bid starts in " + minute + " Min " + f.format(second) + " Sec");
                    } else if (second != 0) {
                        bidTimeField.setText("Bid starts in " + f.format(second) + " Sec");
                    }

                } else {
                    if (day != 0) {
                        bidTimeField.setText("Bid ends in " + day + " Days " + hour + " Hrs");
                    } else if (hour != 0) {
                        bidTimeField.setText("Bid ends in " + hour + " Hrs " + minute + " Min");
                    } else if (minute != 0) {
                        bidTimeField.setText("Bid ends in " + minute + " Min " + f.format(second) + " Sec");
                    } else if (second != 0) {
                        bidTimeField.setText("Bid ends in " + f.format(second) + " Sec");
                    }
                }
            }

            @Override
            public void onFinish() {
                // When the bid starts, the countdown to its end begins.
                if (bidFlag) {
                    bidTimeField.setText("Bid ended");
                } else {
                    startCountDownTimer(bidDuration, true);
                }
            }
        }.start();
    }

    private boolean valid(String bidingAmount) {
        // An empty field, or one that is no whole number, is rejected before any parsing. Before
        // the detail has loaded there is no minimum price, so no amount passes.
        if (TextUtils.isEmpty(bidingAmount) || !TextUtils.isDigitsOnly(bidingAmount)) {
            biddingAmoumt.setError(getString(R.string.bid_amount_empty_err));
            biddingAmoumt.requestFocus();
            return false;
        } else if (data == null || new BigInteger(bidingAmount).compareTo(new BigInteger(data.getMinPrice())) < 0) {
            biddingAmoumt.setError(getString(R.string.bidamountmustmoree));
            biddingAmoumt.requestFocus();
            return false;
        }
        return true;
    }

    private void init(View view) {
        submitBidBtn = view.findViewById(R.id.submitBidBtn);
        retryBtn = view.findViewById(R.id.retryBtn);
        slider = view.findViewById(R.id.slider);
        productName = view.findViewById(R.id.productName);
        mrp = view.findViewById(R.id.mrp);
        miniBiddindPrice = view.findViewById(R.id.miniBiddindPrice);
        biddingAmoumt = view.findViewById(R.id.biddingAmoumt);
        noIntenetConnectedLayout = view.findViewById(R.id.noIntenetConnectedLayout);
        biddingDAtaLAyout = view.findViewById(R.id.biddingDAtaLAyout);
        noDataText = view.findViewById(R.id.noDataText);
        noInternetImage = view.findViewById(R.id.noInternetImage);

    }

    public void onViewClicked() {
        submitBidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Singleton.getInstance().hideSoftKeyboard(getActivity(), BiddingDetailFragment.this.view);
                // Reads the user id from the Singleton's stored values and the amount as typed.
                // Nothing is sent unless valid() passes and the device is online.
                String userId = Singleton.getInstance().getValue(getActivity(), "userid");
                String bidingAmmount = biddingAmoumt.getText().toString();
                if (valid(bidingAmmount)) {
                    if (InternetConnectionReceiver.isConnected()) {
                        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
                        submitBid(productId, userId, bidingAmmount);
                    } else {
                        Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
                    }

                }
            }
        });

        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Detaching and reattaching destroys and rebuilds this fragment's view, so
                    // onCreateView runs again and repeats the connection check and the fetch.
                    getActivity().getSupportFragmentManager().beginTransaction().detach(BiddingDetailFragment.this).attach(BiddingDetailFragment.this).commit();
                }
            }
        });
    }

    private void submitBid(String productId, String userId, String bidingAmmount) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints apis = new WebApiClient().retrofit().create(WebAPiClientEndPoints.class);
        Call<BiddingRequestResponse> call = apis.submitBidR(productId, userId, bidingAmmount);
        call.enqueue(new Callback<BiddingRequestResponse>() {
            @Override
            public void onResponse(Call<BiddingRequestResponse> call, Response<BiddingRequestResponse> response) {

                Singleton.getInstance().closeProgressDialog();
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // Same reply handling as the detail fetch. A status of "true" shows the
                    // server's message and clears the amount field.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        onSuccessfullBidSubmit(response.body().getMessage());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<BiddingRequestResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
                if (!isAdded()) return;
                // Any transport failure is reported as a lost connection.
                Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            }
        });
    }

    @Override
    public void onFailure(String errorMsg) {
        // Switches to the empty state with the message shown but both the image and the retry
        // button hidden, so the user cannot reload from here.
        biddingDAtaLAyout.setVisibility(View.GONE);
        noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.GONE);
        noInternetImage.setVisibility(View.GONE);
    }

}
