/*
 * View contract that receives the full customer-detail list and an email-update response; failures
 * arrive through the inherited BaseView onFailure and onError.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.EmailUpdateResponse;
import com.fentalin.ppjewels.model.mykittygroup.CustomerDetailsDataItem;

import java.util.List;

public interface CustomerListView extends BaseView{
    public void setAllCustomers(List<CustomerDetailsDataItem> customerDetailsDataItem);
    public void onSuccessfullyUpdateEmail(EmailUpdateResponse emailUpdateResponse);

}
