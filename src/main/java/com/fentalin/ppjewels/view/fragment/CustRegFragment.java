/*
 * Runs the customer sign-up screen: it fills a form, loads a list of states when the view is
 * created, and lets the user pick a state and then a city from searchable popups. When the form is
 * saved and passes validation, it posts the registration, logs in with the entered mobile number,
 * and swaps to MenuFragment. The chosen state and city reach the fragment through
 * OnRegisterListener callbacks from the list adapters, which set stateCode, stateName, cityCode
 * and cityName. Retrofit callbacks fill stateListData and cityListData asynchronously. A state
 * must be chosen before a city, and choosing a state clears the city and fetches that state's
 * cities.
 */
package com.fentalin.ppjewels.view.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.DrawableClickListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.OnRegisterListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.CustRegResponse;
import com.fentalin.ppjewels.model.LoginResponse;
import com.fentalin.ppjewels.model.city.CityListDataItem;
import com.fentalin.ppjewels.model.city.CityListResponse;
import com.fentalin.ppjewels.model.states.StateListDataItem;
import com.fentalin.ppjewels.model.states.StateListResponse;
import com.fentalin.ppjewels.presenter.LoginPresenter;
import com.fentalin.ppjewels.presenter.LoginPresenterImpl;
import com.fentalin.ppjewels.presenter.RegisterPresenter;
import com.fentalin.ppjewels.presenter.RegisterPresenterImpl;
import com.fentalin.ppjewels.presenter.StateCityPresenter;
import com.fentalin.ppjewels.presenter.StateCityPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.CustomEditText;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.activity.MainActivity;
import com.fentalin.ppjewels.view.adapter.CityListAdapter;
import com.fentalin.ppjewels.view.adapter.StateListAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.LoginView;
import com.fentalin.ppjewels.view.viewinterfaces.RegisterView;
import com.fentalin.ppjewels.view.viewinterfaces.StateCityView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the view for three presenters and as its own OnRegisterListener, so rows tapped in the
 * popup lists call back into this same instance.
 */
public class CustRegFragment extends BaseFragment implements RegisterView, OnBackPressedListener, OnRegisterListener, StateCityView, LoginView {

    Button saveBtn;
    /**
     * stateET and cityET only display the chosen names; validation checks stateCode and cityCode,
     * not the text in these fields.
     */
    EditText nameET, mobileET, emailET, address1ET, passwordET, confirmPasswordET, address2ET, stateET, cityET;

    RegisterPresenter registerPresenter;
    LoginPresenter loginPresenter;
    StateCityPresenter stateCityPresenter;

    ViewGroup viewGroup;

    /**
     * Starts empty, so a tap on the state field opens nothing until the state request succeeds;
     * setStateList replaces the whole list rather than appending to it.
     */
    List<StateListDataItem> stateListData = new ArrayList();
    List<CityListDataItem> cityListData = new ArrayList<>();

    /**
     * Country code sent with the state request from onCreateView; nothing in this class changes
     * it.
     */
    String countryCode = "101";

    /**
     * Holds whichever popup was opened last; setStateSelected and setCitySelected dismiss it, and
     * they are reached only from adapters built inside a popup, so pw is set by then.
     */
    private PopupWindow pw;
    /**
     * The names are what registration sends, while the codes decide validation and the city
     * lookup.
     */
    private String stateCode, stateName, cityName;
    private String cityCode;

    ToolbarTitleChangeListener toolbarTitleChangeListener;

    /**
     * Set to this fragment in onCreateView and passed to every list adapter, so a tapped row
     * reaches setStateSelected or setCitySelected.
     */
    OnRegisterListener onRegisterListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // ToolbarTitleChangeListener; onCreateView relies on this field to set the title.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.customerreg_fragment, container, false);
        // init must run before onViewClicked, because the listeners are attached to the fields
        // that init looks up.
        init(rootView);
        onViewClicked();

        // The activity's content root is kept as the anchor for the no-internet snackbars shown by
        // the request methods.
        viewGroup = getActivity().findViewById(android.R.id.content);
        // Prefills the mobile number from Singleton; after registration, that field's text is the
        // number used for the automatic login.
        mobileET.setText(Singleton.getInstance().getPhoneNumber(getActivity()));
        registerPresenter = new RegisterPresenterImpl(getActivity(), this);
        stateCityPresenter = new StateCityPresenterImpl(getActivity(), this);
        toolbarTitleChangeListener.setToolbarTitle("Sign Up");
        onRegisterListener = this;
        // Starts loading states right away, so the list is usually ready before the user taps the
        // state field.
        getAllStates(countryCode);
        loginPresenter = new LoginPresenterImpl(getActivity(), this);
        return rootView;
    }


    /**
     * The connectivity check lives only in this wrapper; getAllStates1 sends its request without
     * checking.
     */
    private void getAllStates(String countryCode){
        if (!InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
        } else {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getAllStates1(countryCode);
        }
    }
    /**
     * Builds a new Retrofit service and enqueues the request asynchronously. A body with a true
     * status code replaces stateListData, and a false one shows the server's status text. A null
     * body or a failure only closes the dialog and leaves the old list, so the state field stays
     * inert if it was empty.
     */
    private void getAllStates1(String countryCode) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        final WebAPiClientEndPoints apiService =
                new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);

        final Call<StateListResponse> response = apiService.getAllStatesR(countryCode);
        response.enqueue(new Callback<StateListResponse>() {
            @Override
            public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // The reply can arrive after the fragment is detached, when getActivity() returns
                // null, so nothing that touches the activity runs past this point.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatusCode()) {
                        setStateList(response.body().getStateData());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<StateListResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Mirrors getAllStates for cities; it is reached from setStateSelected with the code of the
     * state just picked.
     */
    private void getAllCities(String stateCode){
        if (!InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
        } else {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getAllCities1(stateCode);
        }
    }

    /**
     * On success, replaces cityListData with the cities of the given state. A null body or a
     * failure leaves the emptied list from setStateSelected, so the city field opens no popup.
     */
    private void getAllCities1(String stateCode){
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        final WebAPiClientEndPoints apiService =
                new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);

        final Call<CityListResponse> response = apiService.getAllCitiesR(stateCode);
        response.enqueue(new Callback<CityListResponse>() {
            @Override
            public void onResponse(Call<CityListResponse> call, Response<CityListResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // Same detach guard as the state request: the Toast below needs a live activity.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatusCode()) {
                        setCityList(response.body().getCityData());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CityListResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Replaces this screen with a new LoginFragment in the shared container, with no back-stack
     * entry.
     */
    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            LoginFragment fragment = new LoginFragment();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * Builds a focusable popup centred on the window; nameET serves only as the view whose window
     * the popup is shown in. The adapter shows the list passed in, but each search keystroke
     * filters the stateListData field and installs a new adapter.
     */
    private void initiateStateListPopUp(final List<StateListDataItem> stateListData) {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pop_up_window_single_itemspinner, (ViewGroup) getActivity().findViewById(R.id.PopUpView));

        pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A background drawable is set so the popup can react to outside touches and be dismissed
        // that way.
        pw.setBackgroundDrawable(new BitmapDrawable());

        pw.setTouchable(true);

        pw.setOutsideTouchable(true);

        pw.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Consumes touches outside the popup by dismissing it; every other touch returns false so
        // the list and search field still get it.
        pw.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pw.dismiss();
                    return true;
                }

                return false;
            }
        });

        pw.setContentView(layout);
        pw.showAtLocation(nameET, Gravity.CENTER, 0, 0);

        ListView listView = layout.findViewById(R.id.dropDownList);

        TextView spinnerTitle = layout.findViewById(R.id.spinnerTitle);
        spinnerTitle.setText("Select State");

        final CustomEditText serarchEditText = layout.findViewById(R.id.serachET);

        // Tapping the right-hand clear icon empties the search; that fires onTextChanged with
        // empty text, which hides the icon and shows the full list again.
        serarchEditText.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        serarchEditText.getText().clear();
                        break;
                    default:
                        break;
                }
            }
        });

        // Rows get onRegisterListener, so choosing one calls setStateSelected, which also closes
        // this popup.
        StateListAdapter stateListAdapter = new StateListAdapter(getActivity(), 0, stateListData, onRegisterListener);
        listView.setAdapter(stateListAdapter);


        serarchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("TAG", "onTextChanged: " + s);
                // The clear icon appears only while there is text to clear.
                if (TextUtils.isEmpty(s)) {
                    serarchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    serarchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_black_24dp, 0);
                }

                // Each keystroke copies the field into a fresh list, so filtering never changes
                // the loaded data.
                ArrayList<StateListDataItem> list = new ArrayList<StateListDataItem>();
                list.addAll(CustRegFragment.this.stateListData);

                // An empty search keeps every state, since every name contains the empty string; a
                // new adapter replaces the old one instead of updating it.
                ArrayList<StateListDataItem> filterdNames = filterStates(list, String.valueOf(s));
                StateListAdapter newAdapter = new StateListAdapter(getActivity(), 0, filterdNames, onRegisterListener);
                listView.setAdapter(newAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Same popup as the state list except for the title, the adapter type and the source list; a
     * tapped row calls setCitySelected.
     */
    private void initiateCityListPopup(final List<CityListDataItem> cityListData) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pop_up_window_single_itemspinner, (ViewGroup) getActivity().findViewById(R.id.PopUpView));

        pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        pw.setBackgroundDrawable(new BitmapDrawable());

        pw.setTouchable(true);

        pw.setOutsideTouchable(true);

        pw.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        pw.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // Outside touches close the city popup without changing the current selection.
                    pw.dismiss();
                    return true;
                }
                return false;
            }
        });

        pw.setContentView(layout);
        pw.showAtLocation(nameET, Gravity.CENTER, 0, 0);

        ListView listView = layout.findViewById(R.id.dropDownList);

        TextView spinnerTitle = layout.findViewById(R.id.spinnerTitle);
        spinnerTitle.setText("Select City");

        final CustomEditText serarchEditText = layout.findViewById(R.id.serachET);

        // Clearing the search through the icon restores the full city list by the same
        // onTextChanged path as the state popup.
        serarchEditText.setDrawableClickListener(new DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        serarchEditText.getText().clear();
                        break;
                    default:
                        break;
                }
            }
        });

        CityListAdapter cityListAdapter = new CityListAdapter(getActivity(), 0, cityListData, onRegisterListener);
        listView.setAdapter(cityListAdapter);


        serarchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("TAG", "onTextChanged: " + s);
                if (TextUtils.isEmpty(s)) {
                    serarchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    serarchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_black_24dp, 0);
                }
                // Copies cityListData, which holds the cities of the state chosen last, into a
                // fresh list before filtering.
                ArrayList<CityListDataItem> list = new ArrayList<CityListDataItem>();
                list.addAll(CustRegFragment.this.cityListData);

                ArrayList<CityListDataItem> filterdNames = filterCities(list, String.valueOf(s));
                CityListAdapter newAdapter = new CityListAdapter(getActivity(), 0, filterdNames, onRegisterListener);
                listView.setAdapter(newAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Keeps the items whose lowercased name contains the lowercased search text, in the original
     * order. For example, the search "REG" becomes "reg" and matches a state named "North Region".
     * Each item's name must be non-null, or the loop throws.
     */
    private ArrayList<StateListDataItem> filterStates(ArrayList<StateListDataItem> list, String searchText) {
        searchText = searchText.toLowerCase();
        ArrayList<StateListDataItem> nList = new ArrayList<StateListDataItem>();
        for (StateListDataItem str : list) {
            if (str.getStateName().toLowerCase().
                    contains(searchText)) {
                Log.i("TAG", "filter: " + str);
                nList.add(str);
            }
        }
        return nList;
    }

    /**
     * Same case-insensitive substring match as filterStates, applied to city names; a search with
     * no match yields an empty list and an empty popup.
     */
    private ArrayList<CityListDataItem> filterCities(ArrayList<CityListDataItem> list, String searchText) {
        searchText = searchText.toLowerCase();
        ArrayList<CityListDataItem> nList = new ArrayList<CityListDataItem>();
        for (CityListDataItem str : list) {
            if (str.getCityName().toLowerCase().
                    contains(searchText)) {
                Log.i("TAG", "filter: " + str);
                nList.add(str);
            }
        }
        return nList;
    }

    /**
     * Stores the chosen state and clears any earlier "select state" error. It empties the city
     * text, cityCode and cityListData, so a city chosen for the old state cannot pass validation
     * and the city popup stays closed until the new list arrives. It then requests the cities and
     * closes the popup.
     */
    @Override
    public void setStateSelected(String stateName, String stateCode) {
        Singleton.getInstance().hideSoftKeyboard(getActivity(), stateET);
        this.stateCode = stateCode;
        this.stateName = stateName;
        stateET.setError(null);
        stateET.setText(stateName);
        cityET.setText(null);
        this.cityCode = "";
        cityListData = new ArrayList<>();
        getAllCities(stateCode);
        pw.dismiss();
    }

    /**
     * Stores the chosen city; cityCode is what valid checks, and cityName is what registration
     * sends.
     */
    @Override
    public void setCitySelected(String cityName, String cityCode) {
        Singleton.getInstance().hideSoftKeyboard(getActivity(), cityET);
        this.cityCode = cityCode;
        this.cityName = cityName;
        cityET.setError(null);
        cityET.setText(cityName);
        pw.dismiss();
    }

    @Override
    public void onSuccessfullRegister(String message) {

    }

    /**
     * Called from the state callback on success; it keeps a reference to the response list rather
     * than a copy.
     */
    @Override
    public void setStateList(List<StateListDataItem> stateListData) {
        this.stateListData = stateListData;
    }

    /**
     * Called from the city callback; it replaces the empty list set by setStateSelected.
     */
    @Override
    public void setCityList(List<CityListDataItem> cityListData) {
        this.cityListData = cityListData;
    }

    /**
     * Looks up every form field in the inflated layout; the other methods use these fields without
     * null checks, so every id must exist in customerreg_fragment.
     */
    private void init(View view) {
        nameET = (EditText) view.findViewById(R.id.nameET);
        mobileET = (EditText) view.findViewById(R.id.mobileET);
        emailET = (EditText) view.findViewById(R.id.emailET);
        address1ET = (EditText) view.findViewById(R.id.address1ET);
        passwordET = (EditText) view.findViewById(R.id.passwordET);
        confirmPasswordET = (EditText) view.findViewById(R.id.confirmPasswordET);
        address2ET = (EditText) view.findViewById(R.id.address2ET);
        stateET = (EditText) view.findViewById(R.id.stateET);
        cityET = (EditText) view.findViewById(R.id.cityET);
        saveBtn = (Button) view.findViewById(R.id.saveBtn);
    }

    /**
     * Attaches the click handlers for the state field, the city field and the save button;
     * onCreateView calls it once, right after init.
     */
    public void onViewClicked() {

        stateET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Singleton.getInstance().hideSoftKeyboard(getActivity(), view);

                // No popup opens while the list is empty, whether the request is still in flight
                // or has failed.
                if(stateListData.size() > 0){
                    initiateStateListPopUp(stateListData);
                }

            }
        });

        cityET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Singleton.getInstance().hideSoftKeyboard(getActivity(), view);

                // Picking a city requires a state first; otherwise the state field is flagged and
                // focused and no city popup opens.
                if(TextUtils.isEmpty(stateCode)){
                    stateET.setError("Please select state.");
                    stateET.requestFocus();
                }else if(cityListData.size() > 0){
                    initiateCityListPopup(cityListData);
                }
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All text fields are trimmed, so "abc " and "abc" count as the same password; the
                // state and city codes come from the fragment fields, not from the visible text.
                String name = nameET.getText().toString().trim();
                String mobNo = mobileET.getText().toString().trim();
                String address1 = address1ET.getText().toString().trim();
                String address2 = address2ET.getText().toString().trim();
                String cityCode = CustRegFragment.this.cityCode;
                String pwd = passwordET.getText().toString().trim();
                String email = emailET.getText().toString().trim();
                String confirmPassword = confirmPasswordET.getText().toString().trim();
                String stateCode = CustRegFragment.this.stateCode;

                // Validation runs before the connectivity check, so field errors show even when
                // offline.
                if (valid(name, mobNo, email, address1, stateCode, cityCode, pwd, confirmPassword)) {
                    if (!InternetConnectionReceiver.isConnected()) {
                        Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
                    } else {
                        Singleton.getInstance().showProgressDialog(getActivity(), "Creating Customer...");
                        registerCustomer(name, mobNo, email, pwd, address1, address2, cityName, stateName);
                        Log.d("TrackLogin>>>", "registerCustomer");
                    }
                }
            }
        });
    }

    /**
     * Sends the form to the registration endpoint. The endpoint takes the arguments as name,
     * mobile, password, address1, address2, cityName, email, stateName, which is a different order
     * from this method's own parameters, so any change must keep that mapping. It sends names, not
     * codes. On success, the server's status text goes to onSuccessfullyRegisterCustomer.
     */
    private void registerCustomer(String name, String mobNo, String email, String pwd, String address1, String address2,
                                  String cityName, String stateName){
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        final WebAPiClientEndPoints apiService =
                new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);

        final Call<CustRegResponse> response = apiService.registerCustomerR(name, mobNo, pwd, address1, address2, cityName, email, stateName);
        response.enqueue(new Callback<CustRegResponse>() {
            @Override
            public void onResponse(Call<CustRegResponse> call, Response<CustRegResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // A true status code counts as success; otherwise the server's status message
                    // is shown and the user stays on the form.
                    if (response.body().isStatusCode()) {
                        onSuccessfullyRegisterCustomer(response.body().getStatus());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                    // A null body, such as from an unsuccessful HTTP reply, is reported as the
                    // HTTP code and message through onError.
                    onError("HTTP " + response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<CustRegResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
                // Failures are reported only while the fragment is attached, through the localized
                // message of the throwable.
                if (!isAdded()) return;
                onError(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, which it flags and
     * focuses. For example, if every field is filled but the confirmation differs, the first seven
     * checks pass and only confirmPasswordET shows "Password did not match." The email must match
     * Singleton.EMAIL_ADDRESS_PATTERN in full, not just be non-empty.
     */
    private boolean valid(String name, String mobNo, String email, String address1, String stateCode, String city, String pwd, String confirmPwd) {
        if (TextUtils.isEmpty(name)) {
            nameET.setError("Please enter Full Name.");
            nameET.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(mobNo)) {
            mobileET.setError("Please enter Mobile Number.");
            mobileET.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(email)) {
            emailET.setError("Please enter Email.");
            emailET.requestFocus();
            return false;
        } else if (!Singleton.EMAIL_ADDRESS_PATTERN.matcher(email).matches()) {
            emailET.setError("Please enter valid Email.");
            emailET.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(stateCode)) {
            stateET.setError("Please select State.");
            stateET.requestFocus();
            return false;
        }
        else if (TextUtils.isEmpty(city)) {
            cityET.setError("Please select City.");
            cityET.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            passwordET.setError("Please enter Password.");
            passwordET.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(confirmPwd)) {
            confirmPasswordET.setError("Please Confirm Password.");
            confirmPasswordET.requestFocus();
            return false;
        } else if (!pwd.equals(confirmPwd)) {
            confirmPasswordET.setError("Password did not match.");
            confirmPasswordET.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows the server's message and then logs in right away with the mobile number still in the
     * form, which is the number just registered. When offline, it only shows the snackbar and the
     * user stays on this screen.
     */
    @Override
    public void onSuccessfullyRegisterCustomer(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        Log.d("TrackLogin>>>", "onSuccessfullyRegisterCustomer");
        String loginNumber = mobileET.getText().toString().trim();
        if (!InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
        } else {
            loginMember(loginNumber);
            Log.d("TrackLogin>>>", "loginMember" + loginNumber);
        }
    }

    /**
     * Requests login by phone number alone. A true status code leads to onSuccessfullLogin; a
     * false one shows the status text; a null body or a failure only closes the dialog.
     */
    private void loginMember(String phoneNumber){
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        final WebAPiClientEndPoints apiService =
                new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);

        final Call<LoginResponse> response = apiService.getLoginR(phoneNumber);
        response.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // Guards the navigation in onSuccessfullLogin, which needs the activity.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatusCode()) {
                        onSuccessfullLogin(response.body());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    @Override
    public void onSuccessfullyRetrievePassword(String message) {

    }

    /**
     * Saves the returned mobile number and password through Singleton under two fixed keys, then
     * calls MainActivity.getInstance(), which must be non-null here. It then replaces this screen
     * with MenuFragment with no back-stack entry.
     */
    @Override
    public void onSuccessfullLogin(LoginResponse loginResponse) {

        Singleton.getInstance().saveValue(getActivity(),"loginphoinenumber",loginResponse.getMobileNo());
        Singleton.getInstance().saveValue(getActivity(),"loginpassword",loginResponse.getPassword());
        MainActivity.getInstance().hideLogoutInNavigationDrawer();

        Log.d("TrackLogin>>>", "onSuccessfullLogin");

        if (getActivity() != null) {
            MenuFragment fragment = new MenuFragment();
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
