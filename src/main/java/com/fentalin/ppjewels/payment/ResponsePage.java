package com.fentalin.ppjewels.payment;

/**
 * The payment result page started by the payment fragments; SuccessActivity does the work.
 */
public class ResponsePage extends SuccessActivity {
}
