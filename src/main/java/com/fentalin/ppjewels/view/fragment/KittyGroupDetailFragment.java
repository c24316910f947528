/*
 * Shows one kitty-group membership record, passed in through the fragment arguments, as a column
 * of labelled text lines. onCreateView binds every TextView, then reads the record under
 * "GroupData". setData then writes each line as a fixed label concatenated with one field of the
 * record. The host activity must implement the toolbar-title and toggle-icon interfaces, and back
 * navigation pops the fragment manager's back stack.
 */
package com.fentalin.ppjewels.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentalin.ppjewels.R;
import com.fentalin.ppjewels.interfaces.ChangeToggleButtonIconListener;
import com.fentalin.ppjewels.interfaces.OnBackPressedListener;
import com.fentalin.ppjewels.interfaces.ToolbarTitleChangeListener;
import com.fentalin.ppjewels.model.mykittygroup.CustomerDetailsDataItem;

public class KittyGroupDetailFragment extends Fragment implements OnBackPressedListener {

    ToolbarTitleChangeListener toolbarTitleChangeListener;
    ChangeToggleButtonIconListener changeToggleButtonIconListener;
    /**
     * The record deserialized from the "GroupData" argument; setData reads every field from it.
     */
    CustomerDetailsDataItem myKittyListData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        toolbarTitleChangeListener = (ToolbarTitleChangeListener) context;
        changeToggleButtonIconListener = (ChangeToggleButtonIconListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_kitty_group_detail, container, false);
        // All lookups happen before onViewClicked and setData, which write to these fields.
        makePAymentBtn = (LinearLayout) view.findViewById(R.id.makePAymentBtn);
        memberNameDetail = (TextView) view.findViewById(R.id.memberNameDetail);
        memberAddressDetail = (TextView) view.findViewById(R.id.memberAddressDetail);
        memberCityDetail = (TextView) view.findViewById(R.id.memberCityDetail);
        memberStateDetail = (TextView) view.findViewById(R.id.memberStateDetail);
        memberMobileNumberDetail = (TextView) view.findViewById(R.id.memberMobileNumberDetail);
        memberGroupName = (TextView) view.findViewById(R.id.memberGroupName);
        memberCode = (TextView) view.findViewById(R.id.memberCode);
        membershipNo = (TextView) view.findViewById(R.id.membershipNo);
        hdCode = (TextView) view.findViewById(R.id.hdCode);
        openingDate = (TextView) view.findViewById(R.id.openingDate);
        schemeName = (TextView) view.findViewById(R.id.schemeName);
        schemeDes = (TextView) view.findViewById(R.id.schemeDes);
        schemeDuration = (TextView) view.findViewById(R.id.schemeDuration);
        matureStatus = (TextView) view.findViewById(R.id.matureStatus);
        matureDetail = (TextView) view.findViewById(R.id.matureDetail);
        installementPaid = (TextView) view.findViewById(R.id.installementPaid);
        installmentAmount = (TextView) view.findViewById(R.id.installmentAmount);
        onViewClicked();
        if (this.getArguments() != null) {
            // getSerializable returns Object, so the stored value must be a
            // CustomerDetailsDataItem for this cast to succeed.
            myKittyListData = (CustomerDetailsDataItem) this.getArguments().getSerializable("GroupData");
            Log.i("TAG", "GroupDetail: " + myKittyListData);
        }
        // setData dereferences myKittyListData on every line, so the fragment expects the
        // "GroupData" argument to be present.
        setData();
        return view;
    }

    /**
     * Java string concatenation turns a null field into the text "null", so a missing city
     * displays as "City - null". The "State" and "Hd Code" labels use a space rather than " - "
     * before the value.
     */
    private void setData() {
        memberNameDetail.setText("Name - " + myKittyListData.getCustomerName());
        memberAddressDetail.setText("Address - " + myKittyListData.getCustomerAdd1());
        memberCityDetail.setText("City - " + myKittyListData.getCustomerCity());
        memberStateDetail.setText("State " + myKittyListData.getCustomerState());
        memberMobileNumberDetail.setText("Mobile No - " + myKittyListData.getCustomerMobileNo());
        memberGroupName.setText("Group Name - " + myKittyListData.getGroupName());
        memberCode.setText("Member Code - " + myKittyListData.getMemberCode());
        membershipNo.setText("Membership No - " + myKittyListData.getMembershipNo());
        hdCode.setText("Hd Code " + myKittyListData.getHdCode());
        openingDate.setText("Opening Date - " + myKittyListData.getOpeningDate());
        schemeName.setText("Scheme Name - " + myKittyListData.getSchemeName());
        schemeDes.setText("Scheme Desc - " + myKittyListData.getSchemeDesc());
        schemeDuration.setText("Scheme Duration - " + myKittyListData.getSchemeDuration());
        matureStatus.setText("Mature Status - " + myKittyListData.getMatureStatus());
        matureDetail.setText("Mature Detail - " + myKittyListData.getMatureDetail());
        installementPaid.setText("Installement Paid - " + myKittyListData.getInstallmentPayed());
        installmentAmount.setText("Installment Amount - " + myKittyListData.getInstallmentAmount());
    }

    /**
     * All bound in onCreateView from fragment_kitty_group_detail and filled only by setData.
     */
    TextView memberNameDetail, memberAddressDetail, memberMobileNumberDetail,
            memberCityDetail, memberStateDetail, memberGroupName, memberCode, membershipNo,
            hdCode, openingDate, schemeName, schemeDes, schemeDuration, matureStatus, matureDetail,
            installementPaid, installmentAmount;
    LinearLayout mainLinear, makePAymentBtn;

    private void setTitleAndBAckBtn() {

        toolbarTitleChangeListener.setToolbarTitle("My Kitty Groups");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onViewClicked() {
        makePAymentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        KittyGroupDetailFragment fragment = new KittyGroupDetailFragment();
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
        manager.popBackStack();
    }
}
