// Plain stand-in for the payment SDK's checkout page (in.juspay.hypercheckoutlite), for local
// builds. It takes no payment: every page reports the user as having aborted.
package in.juspay.hypercheckoutlite;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class HyperCheckoutLite {

    private HyperCheckoutLite() {
    }

    /**
     * Posts one "process_result" event with status "user_aborted" and error true to the main
     * thread. The orderId is taken from the payload ("orderId", or "payload"."orderId") if it has
     * one.
     */
    public static void openPaymentPage(Activity activity, JSONObject sdkPayload,
                                       final HyperPaymentsCallbackAdapter callback) {
        final JSONObject event = new JSONObject();
        try {
            event.put("event", "process_result");
            String orderId = sdkPayload.optString("orderId", null);
            JSONObject inner = sdkPayload.optJSONObject("payload");
            if (orderId == null && inner != null) {
                orderId = inner.optString("orderId", null);
            }
            if (orderId != null) {
                event.put("orderId", orderId);
            }
            event.put("payload", new JSONObject().put("status", "user_aborted"));
            event.put("error", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onEvent(event, null);
            }
        });
    }
}
