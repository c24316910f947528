/*
 * View contract with the same data types as CustomerListView, a customer-detail list and an
 * email-update response, but declared separately with its own setter name.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.EmailUpdateResponse;
import com.fentalin.ppjewels.model.mykittygroup.CustomerDetailsDataItem;

import java.util.List;

public interface MyKittyGroupListView extends BaseView{
    public void setKittyGroupList(List<CustomerDetailsDataItem> customerDetailsDataItemList);

    public void onSuccessfullyUpdateEmail(EmailUpdateResponse emailUpdateResponse);
}
