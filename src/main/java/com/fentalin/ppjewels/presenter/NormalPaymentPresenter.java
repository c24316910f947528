/*
 * Contract for starting an instalment payment from seven string fields.
 */
package com.fentalin.ppjewels.presenter;

public interface NormalPaymentPresenter {
    public void iniateInstallmentPayment(String groupCode, String memberCode, String membershipNo, String hdCode, String noOfInstallment, String amount, String cSh);
}
