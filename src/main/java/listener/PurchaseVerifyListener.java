/*
 * Signals that purchase verification has finished; no result is passed.
 */
package listener;

public interface PurchaseVerifyListener {
    void onCompleted();
}
