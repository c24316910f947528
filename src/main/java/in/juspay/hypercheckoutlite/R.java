package in.juspay.hypercheckoutlite;

public final class R {
    private R() {}

    public static final class string {
        public static final int hyper_checkout_lite_build_version = 0x7f13007c;
        public static final int hyper_checkout_lite_version = 0x7f13007d;

        private string() {}
    }
}
