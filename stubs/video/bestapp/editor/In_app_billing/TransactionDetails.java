// Stand-in for the in-app billing library's TransactionDetails (a completed purchase): only
// made for a product that a test has marked owned (BillingProcessor.setOwnedProductsForTest).
package video.bestapp.editor.In_app_billing;

public class TransactionDetails {
    public final String productId;

    public TransactionDetails(String productId) {
        this.productId = productId;
    }
}
