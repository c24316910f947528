/*
 * Shows an edit form prefilled from a customer record passed in the fragment arguments. It lets
 * the user pick a state and a city from searchable pop-up lists fetched from the web API, then
 * submits the edited details. onCreateView binds the fields, wires the click handlers, copies the
 * argument record into fields and inputs, and starts the state fetch. The Retrofit callbacks store
 * fetched lists through setStateList and setCityList, and picking a state clears the city and
 * fetches cities for that state's code. After a successful save, and on back, the "type" argument
 * decides which fragment replaces this one in fragment_container.
 */
package com.fentalin.ppjewels.view.fragment;

import android.app.Activity;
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
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.DrawableClickListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.OnRegisterListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.CustomerUpdateResponse;
import com.fentalin.ppjewels.model.city.CityListDataItem;
import com.fentalin.ppjewels.model.city.CityListResponse;
import com.fentalin.ppjewels.model.mykittygroup.CustomerDetailsDataItem;
import com.fentalin.ppjewels.model.states.StateListDataItem;
import com.fentalin.ppjewels.model.states.StateListResponse;
import com.fentalin.ppjewels.presenter.CustomerUpdatePresenterImpl;
import com.fentalin.ppjewels.presenter.StateCityPresenter;
import com.fentalin.ppjewels.presenter.StateCityPresenterImpl;
import com.fentalin.ppjewels.presenter.UpdateCustomerPresenter;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.CustomEditText;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.adapter.CityListAdapter;
import com.fentalin.ppjewels.view.adapter.StateListAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.StateCityView;
import com.fentalin.ppjewels.view.viewinterfaces.UpdateCustomerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own view for both presenters and as the OnRegisterListener that the list adapters
 * call when a row is picked.
 */
public class CustUpdateFragment extends BaseFragment implements UpdateCustomerView, OnBackPressedListener,
        OnRegisterListener, StateCityView {
    EditText nameET, mobileET, address1ET, address2ET, emailET,stateET,cityET;
    Button saveBtn;
    /**
     * Copied from the argument record. billing_state and billing_city are overwritten by pop-up
     * picks, and the save sends these two fields rather than the text in stateET and cityET.
     */
    String customerCode, member_name, memberEmail, memberCode,
            member_category,
            billing_address, billing_city, billing_state, billing_zip, billing_country,
            billing_tel, billing_email, HdCode, MembershipNo,type;
    UpdateCustomerPresenter updateCustomerPresenter;
    ViewGroup viewGroup;
    /**
     * Kept so the same record can be handed to the payment fragment after a successful save;
     * nothing in this class writes back into it.
     */
    private CustomerDetailsDataItem kittyData;
    OnRegisterListener onRegisterListener;
    /**
     * Stays null until the user picks a state in the pop-up. A state name prefilled from the
     * arguments does not set it, so the city field asks for a state first.
     */
    private String stateCode;
    private String cityCode;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    /**
     * One field shared by both pop-ups, so setStateSelected and setCitySelected dismiss whichever
     * pop-up was created last.
     */
    private PopupWindow pw;
    StateCityPresenter stateCityPresenter;
    private String cityName;
    private String stateName;
    /**
     * Empty until the state fetch succeeds. setStateList then replaces the whole reference rather
     * than appending to it.
     */
    List<StateListDataItem> stateListData = new ArrayList<>();
    List<CityListDataItem> cityListData = new ArrayList<>();


    /**
     * Passed as the id for the state fetch started in onCreateView.
     */
    String countryCode = "101";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // ToolbarTitleChangeListener. onAttach runs before onCreateView, so the listener is set by
        // the time the title is changed there.
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_update_fragment, container, false);
        init(view);
        onViewClicked();
        // The activity's content view, used as the parent for the no-internet snackbar.
        viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            // Whenever arguments exist they must hold "kittydata", because the record is read
            // below without a null check.
            kittyData = (CustomerDetailsDataItem) getArguments().getSerializable("kittydata");

            memberCode = String.valueOf(kittyData.getMemberCode());
            customerCode = String.valueOf(kittyData.getCustomerCode());
            member_name = kittyData.getCustomerName();
            memberEmail = kittyData.getCustomerEMail();
            member_category = kittyData.getGroupName();
            // Joins the two address lines with a comma; for example, "12 Main St" and "Block B"
            // give "12 Main St,Block B".
            billing_address = kittyData.getCustomerAdd1() + "," + kittyData.getCustomerAdd2();
            billing_city = kittyData.getCustomerCity();
            billing_state = kittyData.getCustomerState();
            billing_zip = "";
            billing_country = "India";
            billing_tel = kittyData.getCustomerMobileNo();
            billing_email = kittyData.getCustomerEMail();
            HdCode = String.valueOf(kittyData.getHdCode());
            MembershipNo = kittyData.getMembershipNo();

            // Each field is filled only when its value is non-empty; otherwise the field is left
            // as the layout made it.
            if (!TextUtils.isEmpty(member_name)) {
                nameET.setText(member_name);
            }
            if (!TextUtils.isEmpty(billing_tel)) {
                mobileET.setText(billing_tel);
            }
            if (!TextUtils.isEmpty(kittyData.getCustomerAdd1())) {
                address1ET.setText(kittyData.getCustomerAdd1());
            }
            if (!TextUtils.isEmpty(kittyData.getCustomerAdd2())) {
                address2ET.setText(kittyData.getCustomerAdd2());
            }
            if (!TextUtils.isEmpty(memberEmail)) {
                emailET.setText(memberEmail);
            }

            if (!TextUtils.isEmpty(billing_city)) {
                cityET.setText(billing_city);
            }
            if (!TextUtils.isEmpty(billing_state)) {
                stateET.setText(billing_state);
            }

        }
        // Both presenters are built after the views are bound, since they take this fragment as
        // their view.
        updateCustomerPresenter = new CustomerUpdatePresenterImpl(getActivity(), this);
        stateCityPresenter = new StateCityPresenterImpl(getActivity(), this);
        toolbarTitleChangeListener.setToolbarTitle("Update Customer");
        // Adapters created later receive this reference, so their row taps land in
        // setStateSelected or setCitySelected here.
        onRegisterListener = this;

        // Runs on every onCreateView, so the state list is fetched again each time the view is
        // rebuilt.
        getAllStates(countryCode);
        return view;
    }

    /**
     * With no connection it shows a snackbar and makes no request. stateListData then stays empty,
     * and tapping the state field does nothing.
     */
    private void getAllStates(String countryId) {
        if (!InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
        } else {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getAllStates1(countryId);
        }
    }

    /**
     * Builds a fresh client for each call and enqueues the request asynchronously. Each branch of
     * the callback closes the progress dialog that this method and its caller open.
     */
    private void getAllStates1(String cId) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints webAPiClientEndPoints = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        Call<StateListResponse> call = webAPiClientEndPoints.getAllStatesR(cId);
        call.enqueue(new Callback<StateListResponse>() {
            @Override
            public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // The dialog is closed first, then responses that arrive after the fragment is
                // detached are dropped, since getActivity would return null for the toast.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();

                    // isStatusCode is the server's success flag. When it is false, the server's
                    // status text is shown as a toast and the list is left unchanged.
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
     * Same connectivity guard as the state fetch, keyed by the selected state's code instead of a
     * country id.
     */
    private void getAllCities(String stateCode) {
        if (!InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
        } else {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getAllCities1(stateCode);
        }
    }

    /**
     * Mirrors getAllStates1 for cities; a successful response flows into setCityList.
     */
    private void getAllCities1(String cId) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints webAPiClientEndPoints = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        Call<CityListResponse> call = webAPiClientEndPoints.getAllCitiesR(cId);
        call.enqueue(new Callback<CityListResponse>() {
            @Override
            public void onResponse(Call<CityListResponse> call, Response<CityListResponse> response) {
                Singleton.getInstance().closeProgressDialog();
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
     * A type of "normal", compared without regard to case, returns to MyKittyGroupListFragment;
     * any other value goes to CustomerListFragment. The transaction adds nothing to the back
     * stack, so the target simply replaces this fragment.
     */
    @Override
    public void onBackPressed() {
        if (getActivity() != null) {
            if (type.equalsIgnoreCase("normal")){
                Fragment fragment = new MyKittyGroupListFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit();
            }
            else {
                Fragment fragment = new CustomerListFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit();

            }

        }

    }

    /**
     * Inflates a focusable pop-up centred in the window. It holds a title, a search box and a list
     * backed by the given states.
     */
    private void initiateStateListPopUp(final List<StateListDataItem> stateListData) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pop_up_window_single_itemspinner, (ViewGroup) getActivity().findViewById(R.id.PopUpView));
        pw = new PopupWindow(layout, ListPopupWindow.WRAP_CONTENT, ListPopupWindow.WRAP_CONTENT, true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setHeight(ListPopupWindow.WRAP_CONTENT);
        // Together with setOutsideTouchable, a touch reported as ACTION_OUTSIDE dismisses the
        // pop-up and is consumed by returning true.
        pw.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pw.dismiss();
                    return true;
                }
                return false;
            }
        });
        pw.setContentView(layout);
        // nameET only supplies the window to show in; Gravity.CENTER with zero offsets places the
        // pop-up in the middle.
        pw.showAtLocation(nameET, Gravity.CENTER, 0, 0);

        final ListView list = (ListView) layout.findViewById(R.id.dropDownList);
        TextView header = (TextView) layout.findViewById(R.id.spinnerTitle);
        header.setText("Select State");
        final CustomEditText serarchEditText = (CustomEditText) layout.findViewById(R.id.serachET);
        // Tapping the right-hand drawable clears the search text. That fires onTextChanged with
        // empty text, which restores the full list.
        serarchEditText.setDrawableClickListener(new DrawableClickListener() {

            public void onClick(DrawableClickListener.DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        serarchEditText.getText().clear();
                        break;

                    default:
                        break;
                }
            }

        });
        // Starts with the list passed in, which is the fragment's stateListData at the moment the
        // pop-up opened.
        StateListAdapter adapter = new StateListAdapter(getActivity(), 0, stateListData, onRegisterListener);
        list.setAdapter(adapter);

        serarchEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("TAG", "onTextChanged: " + s);
                // The clear icon is shown only while the search box holds text and is removed when
                // it is emptied.
                if (!TextUtils.isEmpty(s)) {
                    serarchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_black_24dp, 0);
                } else {
                    serarchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                }
                // filter against the full state list held by the fragment
                ArrayList<StateListDataItem> tempArrayList = new ArrayList<>();
                // Each keystroke filters a copy of the fragment's full list, not the previous
                // result. Deleting characters therefore widens the matches again.
                tempArrayList.addAll(CustUpdateFragment.this.stateListData);
                ArrayList<StateListDataItem> data = filterStates(tempArrayList, String.valueOf(s));
                // A new adapter is set on every change, and it still reports picks to this
                // fragment through onRegisterListener.
                StateListAdapter adapter = new StateListAdapter(getActivity(), 0, data, onRegisterListener);
                list.setAdapter(adapter);
            }
        });
    }

    /**
     * Same pop-up as the state picker, titled for cities and backed by the given city list.
     */
    private void initiateCityListPopup(final List<CityListDataItem> cityListData) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.pop_up_window_single_itemspinner, (ViewGroup) getActivity().findViewById(R.id.PopUpView));
        pw = new PopupWindow(layout, ListPopupWindow.WRAP_CONTENT, ListPopupWindow.WRAP_CONTENT, true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setHeight(ListPopupWindow.WRAP_CONTENT);
        pw.setTouchInterceptor(new View.OnTouchListener() {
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

        final ListView list = (ListView) layout.findViewById(R.id.dropDownList);
        TextView header = (TextView) layout.findViewById(R.id.spinnerTitle);
        header.setText("Select City");
        final CustomEditText serarchEditText = (CustomEditText) layout.findViewById(R.id.serachET);
        serarchEditText.setDrawableClickListener(new DrawableClickListener() {

            public void onClick(DrawableClickListener.DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        serarchEditText.getText().clear();
                        break;

                    default:
                        break;
                }
            }

        });
        CityListAdapter adapter = new CityListAdapter(getActivity(), 0, cityListData, onRegisterListener);
        list.setAdapter(adapter);

        serarchEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("TAG", "onTextChanged: " + s);
                if (!TextUtils.isEmpty(s)) {
                    serarchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clear_black_24dp, 0);
                } else {
                    serarchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                }
                // filter against the full city list held by the fragment
                ArrayList<CityListDataItem> tempArrayList = new ArrayList<>();
                // Always starts from the full city list for the current state, so shortening the
                // search text restores earlier matches.
                tempArrayList.addAll(CustUpdateFragment.this.cityListData);
                ArrayList<CityListDataItem> data = filterCities(tempArrayList, String.valueOf(s));
                CityListAdapter adapter = new CityListAdapter(getActivity(), 0, data, onRegisterListener);
                list.setAdapter(adapter);
            }
        });
    }
    /**
     * Case-insensitive substring match on state names, keeping the original order. For example,
     * "RAL" becomes "ral" and matches "Kerala". An empty search keeps every item, since every
     * string contains "".
     */
    private ArrayList<StateListDataItem> filterStates(ArrayList<StateListDataItem> originalList, String searchTxt) {

        searchTxt = searchTxt.toLowerCase();
        ArrayList<StateListDataItem> filterdList = new ArrayList<>();
        for (StateListDataItem data : originalList) {
            String name = data.getStateName().toLowerCase();
            if (name.contains(searchTxt)) {
                Log.i("TAG", "filter: " + data);
                filterdList.add(data);
            }
        }

        return filterdList;
    }

    /**
     * Same matching as filterStates, applied to city names.
     */
    private ArrayList<CityListDataItem> filterCities(ArrayList<CityListDataItem> originalList, String searchTxt) {

        searchTxt = searchTxt.toLowerCase();
        ArrayList<CityListDataItem> filterdList = new ArrayList<>();
        for (CityListDataItem data : originalList) {
            String name = data.getCityName().toLowerCase();
            if (name.contains(searchTxt)) {
                Log.i("TAG", "filter: " + data);
                filterdList.add(data);
            }
        }

        return filterdList;
    }

    /**
     * Called by the state adapter when a row is picked. It records the code and name and clears
     * the error and the keyboard.
     */
    @Override
    public void setStateSelected(String name, String code) {
        Singleton.getInstance().hideSoftKeyboard(getActivity(), stateET);
        stateCode = code;
        billing_state = name;
        stateET.setError(null);
        stateET.setText(name);
        // A new state invalidates the earlier city choice. The city text, name, code and list are
        // cleared and the city list is reloaded for the new state's code.
        cityET.setText(null);
        // Clearing cityListData here means the city pop-up cannot open until getAllCities returns
        // the list for the new state.
        billing_city = "";
        cityCode = "";
        cityListData = new ArrayList<>();
        getAllCities(code);
        pw.dismiss();
    }

    /**
     * Called by the city adapter when a row is picked. It stores the code and name that the save
     * sends.
     */
    @Override
    public void setCitySelected(String name, String code) {
        Singleton.getInstance().hideSoftKeyboard(getActivity(), cityET);
        cityCode = code;
        billing_city = name;
        cityET.setError(null);
        cityET.setText(name);
        pw.dismiss();
    }

    /**
     * Must run before onViewClicked and before the argument copy in onCreateView, because both use
     * these fields.
     */
    private void init(View view) {
        nameET = (EditText) view.findViewById(R.id.nameET);
        mobileET = (EditText) view.findViewById(R.id.mobileET);
        address1ET = (EditText) view.findViewById(R.id.address1ET);
        address2ET = (EditText) view.findViewById(R.id.address2ET);
        emailET = (EditText) view.findViewById(R.id.emailET);
        saveBtn = (Button) view.findViewById(R.id.saveBtn);
        stateET = (EditText) view.findViewById(R.id.stateET);
        cityET = (EditText) view.findViewById(R.id.cityET);

    }

    /**
     * Wires the state picker, the city picker and the save button. It is called once from
     * onCreateView, after init.
     */
    public void onViewClicked() {
        stateET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Singleton.getInstance().hideSoftKeyboard(getActivity(), view);
                // A tap before the state fetch has succeeded does nothing, because the list is
                // still empty.
                if (stateListData.size() > 0) {
                    initiateStateListPopUp(stateListData);
                }
            }
        });

        cityET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Singleton.getInstance().hideSoftKeyboard(getActivity(), view);
                // stateCode is set only by setStateSelected, so tapping the city field first marks
                // the state field with an error and moves focus there.
                if (TextUtils.isEmpty(stateCode)) {
                    stateET.setError("Please select state.");
                    stateET.requestFocus();
                } else if (cityListData.size() > 0) {
                    initiateCityListPopup(cityListData);
                }
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Singleton.getInstance().hideSoftKeyboard(getActivity(), v);
                String name = nameET.getText().toString().trim();
                String mobile = mobileET.getText().toString().trim();
                String email = emailET.getText().toString().trim();
                String address1 = address1ET.getText().toString().trim();
                String address2 = address2ET.getText().toString().trim();
                // Taken from the fields that the pickers and the argument copy fill, not read back
                // from the state and city text boxes.
                String statename = billing_state;
                String cityname = billing_city;
                // Reads the value stored under "loginpassword" through Singleton and sends it as
                // the pass argument of the update.
                String pass =  Singleton.getInstance().getValue(getActivity(),"loginpassword");
                // A failed check marks the field and stops here; nothing is sent.
                if (valid(name, mobile, email, address1, statename, cityname)) {
                    Log.d("Valuesss>", "customerCode :" + customerCode+name+mobile+email+address1+statename+cityname);
                    if (InternetConnectionReceiver.isConnected()) {
                        // updateCustomer opens its own dialog as well; its callback closes the
                        // dialog on every path.
                        Singleton.getInstance().showProgressDialog(getActivity(), "Updating Customer...");
                        updateCustomer(customerCode, name,address1,address2,billing_city,billing_state,mobile,pass,email);
                    } else {
                        Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
                    }
                }
            }
        });
    }

    /**
     * Passes each value as a separate argument in the order updateCustomerR takes them. When the
     * server's success flag is set, it hands the server's status text to
     * onSuccessfullyUpdateCustomer.
     */
    private void updateCustomer(String customerCode, String name, String address1, String address2,
                          String billing_city, String billing_state, String mobile,String pass, String email) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
        WebAPiClientEndPoints webAPiClientEndPoints = new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class);
        Call<CustomerUpdateResponse> call = webAPiClientEndPoints.updateCustomerR(customerCode,name,address1,address2,billing_city,billing_state,mobile,pass,email);
        call.enqueue(new Callback<CustomerUpdateResponse>() {
            @Override
            public void onResponse(Call<CustomerUpdateResponse> call, Response<CustomerUpdateResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // After the dialog is closed, responses that arrive once the fragment is detached
                // are ignored, so no navigation or toast follows.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    if (response.body().isStatusCode()) {
                        onSuccessfullyUpdateCustomer(response.body().getStatus());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Singleton.getInstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CustomerUpdateResponse> call, Throwable t) {
                // Network failures only close the dialog; the form keeps its values so the user
                // can tap save again.
                Singleton.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, which puts an error and focus on that
     * field. The checks are: name present, mobile present, email present, then email matching the
     * pattern. address1, stateName and cityName are received but not checked here.
     */
    private boolean valid(String name, String mobile, String email, String address1, String stateName, String cityName) {
        Log.i("TAG", "validyty: " + Singleton.EMAIL_ADDRESS_PATTERN.matcher(email).matches());
        Log.i("TAG", "valider: " + email);
        if (TextUtils.isEmpty(name)) {
            nameET.setError("Please enter Full Name.");
            nameET.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(mobile)) {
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
        }
        return true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows the server's status text, then opens a payment screen with the original argument
     * record. A type of "normal" goes to PayFragment; any other value goes to
     * PayGeneralPaymentFragment.
     */
    @Override
    public void onSuccessfullyUpdateCustomer(String status) {
        Toast.makeText(getActivity(), status, Toast.LENGTH_SHORT).show();
        Singleton.getInstance().closeProgressDialog();
        if (type.equalsIgnoreCase("normal")){
            Fragment fragment = new PayFragment();
            // When the fragment is no longer attached to an activity, no navigation happens and
            // the form stays in place.
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("kittydata", kittyData);
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit();
            }
        }
        else {
            Fragment fragment = new PayGeneralPaymentFragment();
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("kittydata", kittyData);
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .commit();
            }

        }

    }

    /**
     * Replaces the reference that the city click handler and the city search read. The new list is
     * used the next time the city pop-up opens.
     */
    @Override
    public void setCityList(List<CityListDataItem> cityListData) {
        this.cityListData = cityListData;
    }

    /**
     * Replaces the reference that the state click handler and the state search filter read, which
     * enables the state pop-up once it is non-empty.
     */
    @Override
    public void setStateList(List<StateListDataItem> stateListData) {
        this.stateListData = stateListData;
    }


}
