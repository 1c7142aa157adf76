/*
 * Reports how a purchase ended: bought, canceled or failed, with one method for each outcome.
 */
package listener;

public interface PurchaseCallback {
    void onPurchased();

    void onPurchaseCanceled();

    void onPurchaseFailed();
}
