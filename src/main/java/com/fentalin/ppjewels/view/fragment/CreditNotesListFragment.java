/*
 * Shows the pending credit notes of one customer, identified by the "CustomerCode" argument,
 * together with that customer's name and mobile number. onCreateView wires the view, sets the
 * toolbar title and hides the back button, then loads only when arguments are present.
 * getCreditNotes checks connectivity before getPendingCreditNotes sends the request. A response
 * whose status flag is true goes to setCreditNotes, which chooses between the list and an
 * empty-data state. Back replaces this screen with a new customer list, and retry re-creates the
 * view to run the load again.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.api.WebAPiClientEndPoints;
import com.fentalin.ppjewels.api.WebApiClient;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.creditnotes.CRNDataItem;
import com.fentalin.ppjewels.model.creditnotes.CreditNotesResponse;
import com.fentalin.ppjewels.presenter.CreditNotesListPresenter;
import com.fentalin.ppjewels.presenter.CreditNotesPresenterImpl;
import com.fentalin.ppjewels.receiver.internetReceiver.InternetConnectionReceiver;
import com.fentalin.ppjewels.utils.Singleton;
import com.fentalin.ppjewels.view.adapter.CreditNotesAdapter;
import com.fentalin.ppjewels.view.base.BaseFragment;
import com.fentalin.ppjewels.view.viewinterfaces.CreditNotesView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hosting activity must implement the toolbar-title and toggle-icon listener interfaces;
 * onAttach casts the context to both and throws ClassCastException otherwise.
 */
public class CreditNotesListFragment extends BaseFragment implements CreditNotesView, OnBackPressedListener {
    LinearLayout dataLayout;
    LinearLayout retryBtn;
    ImageView noInternetImage;
    TextView nameET;
    TextView mobileET;
    RecyclerView creditNoteRecView;
    CardView cardView;
    LinearLayout noIntenetConnectedLayout;
    TextView noDataText;
    CreditNotesListPresenter creditNotesListPresenter;
    /**
     * Read from the arguments in onCreateView and sent as-is with the request; it stays null when
     * no arguments were supplied.
     */
    String customerCode;
    private ViewGroup viewGroup;
    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;
    /**
     * The notes from the latest successful response, passed to the adapter built in
     * setCreditNotes.
     */
    List<CRNDataItem> creditNotesList;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        changeToggleButtonIconListener=(ChangeToggleButtonIconListener)context;
    }

    private void setBackBtnAndTitle(){
        toolbarTitleChangeListener.setToolbarTitle("CRN Notes");
        // Passes false so the toolbar toggle does not show a back button for this screen.
        changeToggleButtonIconListener.showBackButton(false);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.creditnotelist_fragment, container, false);

        init(view);
        onViewClicked();
        viewGroup = getActivity().findViewById(android.R.id.content);
        setBackBtnAndTitle();
        creditNotesListPresenter = new CreditNotesPresenterImpl(getActivity(), CreditNotesListFragment.this);
        setRecyclerView();
        // Without arguments no request is made and the layout stays as inflated, so callers must
        // supply the customer code. Arguments survive detach and re-attach, so retry reuses the
        // same code.
        if (getArguments() != null) {
             customerCode = getArguments().getString("CustomerCode");
            getCreditNotes();

        }

        return view;
    }

    private void getCreditNotes() {
        // When offline, no request is sent and the offline layout with its retry button is shown
        // instead.
        if (InternetConnectionReceiver.isConnected()) {
            Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");
            getPendingCreditNotes(customerCode);
        } else {
            Singleton.getInstance().showSnackAlert(getActivity(), viewGroup, getResources().getString(R.string.dialog_message_no_internet));
            dataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
    }

    private void getPendingCreditNotes(String customerCode) {
        Singleton.getInstance().showProgressDialog(getActivity(), "Loading...");

        // Uses the retrofit1 client rather than retrofit(), and sends the customer code with the
        // request.
        new WebApiClient().retrofit1().create(WebAPiClientEndPoints.class).getPendingCreditNotesR(customerCode).enqueue(new Callback<CreditNotesResponse>() {
            @Override
            public void onResponse(Call<CreditNotesResponse> call, Response<CreditNotesResponse> response) {
                Singleton.getInstance().closeProgressDialog();
                // The response can arrive after the fragment is removed. Leaving here avoids
                // touching views that no longer exist, and the dialog is already closed.
                if (!isAdded()) return;
                if (response.body() != null) {
                    Singleton.getInstance().closeProgressDialog();
                    // Success is a boolean flag here. When it is false, the status text is shown
                    // as a toast and the layouts are left unchanged.
                    if (response.body().isStatusCode()) {
                        setCreditNotes(response.body());
                    } else {
                        Toast.makeText(getActivity(), response.body().getStatus(), Toast.LENGTH_SHORT).show();
                    }
                } else { Singleton.getInstance().closeProgressDialog();}
            }

            @Override
            public void onFailure(Call<CreditNotesResponse> call, Throwable t) {
                // A transport failure, such as no connection or a timeout, switches to the offline
                // layout so that retry can reload.
                Singleton.getInstance().closeProgressDialog();
                dataLayout.setVisibility(View.GONE);
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        creditNoteRecView.setLayoutManager(manager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void init(View view) {
        retryBtn = view.findViewById(R.id.retryBtn);
        dataLayout = view.findViewById(R.id.dataLayout);
        noIntenetConnectedLayout = view.findViewById(R.id.noIntenetConnectedLayout);
        creditNoteRecView = view.findViewById(R.id.creditNoteRecView);
        nameET = view.findViewById(R.id.nameET);
        mobileET = view.findViewById(R.id.mobileET);
        noDataText = view.findViewById(R.id.noDataText);
        noInternetImage = view.findViewById(R.id.noInternetImage);
    }

    public void onViewClicked() {
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detach and re-attach to rebuild the view and reload the notes
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().detach(CreditNotesListFragment.this).attach(CreditNotesListFragment.this).commit();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
       if(getActivity()!=null){
           // A fresh customer list replaces this screen in the container without a back stack
           // entry, so a later back press does not return here.
           CustomerListFragment customerListFragment=new CustomerListFragment();
           getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,customerListFragment).commit();
       }
    }

    @Override
    public void setCreditNotes(CreditNotesResponse creditNotesResponse) {
        // Name and mobile are filled in before the list check, so they show even when the customer
        // has no notes.
        nameET.setText(creditNotesResponse.getCustomerName());
        mobileET.setText(creditNotesResponse.getCustomerMobileNo());
        // An empty CRN list shows the empty state: the offline container with only the no-data
        // text, since retry and the offline image are hidden. For example, a customer with zero
        // pending notes sees their name, mobile and the no-data text.
        if (creditNotesResponse.getCRNData().size() > 0) {
            dataLayout.setVisibility(View.VISIBLE);
            noIntenetConnectedLayout.setVisibility(View.GONE);
            creditNotesList = creditNotesResponse.getCRNData();
            CreditNotesAdapter adapter = new CreditNotesAdapter(getActivity(), creditNotesList);
            creditNoteRecView.setAdapter(adapter);
        } else {
            dataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            retryBtn.setVisibility(View.GONE);
            noInternetImage.setVisibility(View.GONE);
        }
    }

}
