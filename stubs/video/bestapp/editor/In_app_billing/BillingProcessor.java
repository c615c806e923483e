// Stand-in for the in-app billing library's BillingProcessor (Google Play billing): it answers
// unpaid. Nothing is owned and a purchase never completes: the handler is told of a billing
// error.
package video.bestapp.editor.In_app_billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BillingProcessor {
    /** Play's BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE. */
    private static final int BILLING_UNAVAILABLE = 3;

    private final IBillingHandler handler;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /**
     * Context, license key and merchant id are ignored. The real processor binds to the Play
     * billing service here and later calls onBillingInitialized; this one never calls it.
     */
    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
    }

    /**
     * Always true on any device. The real check asks whether the Play billing service can be
     * bound.
     */
    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    public boolean purchase(Activity activity, String productId) {
        // The handler hears the error synchronously, before purchase returns, and with a null
        // throwable; the real call launches Play's purchase flow instead.
        handler.onBillingError(BILLING_UNAVAILABLE, null);
        return false;
    }

    /**
     * The real method returns true for its own purchase request code. Here it is always false, so
     * the caller handles every result itself.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * A fresh empty list on each call, unlike the real one, which reads cached purchases.
     */
    public List<String> listOwnedProducts() {
        return new ArrayList<>();
    }

    public List<String> listOwnedSubscriptions() {
        return new ArrayList<>();
    }

    /**
     * The real release unbinds the billing service; nothing is bound here.
     */
    public void release() {
    }
}
