// Plain stand-in for the payment SDK's response handler (in.dortarix.hypersdk), for local builds.
package in.dortarix.hypersdk.data;

public interface DortarixResponseHandler {
}
