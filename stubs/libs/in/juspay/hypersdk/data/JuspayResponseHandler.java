// Plain stand-in for the payment SDK's response handler (in.juspay.hypersdk), for local builds.
package in.juspay.hypersdk.data;

public interface JuspayResponseHandler {
}
