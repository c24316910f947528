/*
 * View contract that receives the whole my-kitty payments response object, plus the inherited
 * BaseView progress and error callbacks.
 */
package com.fentalin.ppjewels.view.viewinterfaces;

import com.fentalin.ppjewels.model.mykittypayment.MyKittyPaymentsResponse;

public interface MyKittyPaymentView extends BaseView {
    void setMyKittyPayments(MyKittyPaymentsResponse myKittyPaymentsResponse);
}
