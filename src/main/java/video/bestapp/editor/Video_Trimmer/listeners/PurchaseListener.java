/*
 * A single callback with no arguments, fired on a purchase.
 */
package video.bestapp.editor.Video_Trimmer.listeners;

/** TrimmerActivity's answer to the premium dialog's purchase button. */
public interface PurchaseListener {
    void onPurchase();
}
