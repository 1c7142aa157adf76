// Stand-in for Play Billing's BillingClient, over a stand-in store on this machine. The store knows every
// product the app asks about but holds no purchase: a purchase flow ends unbought (USER_CANCELED). Only a
// test's own call to recordPurchase() puts a purchase on the account. Answers come on the main thread.
// The store's price list is the setting billing.prices (system property, else the environment variable
// BILLING_PRICES): productId=price pairs, comma-separated; a product it does not list has an empty price.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private static final List<Purchase> ACCOUNT = new ArrayList<>();
    private static final List<BillingClient> CONNECTED = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: records a purchase of the product on the store's account and tells the connected clients. */
    public static Purchase recordPurchase(String productId, String productType) {
        Purchase purchase = new Purchase(productId, productType, UUID.randomUUID().toString(),
                "GPA.standin-" + (ACCOUNT.size() + 1));
        List<BillingClient> clients;
        synchronized (ACCOUNT) {
            ACCOUNT.add(purchase);
            clients = new ArrayList<>(CONNECTED);
        }
        for (BillingClient client : clients) {
            if (client.listener != null) {
                client.main.post(() -> client.listener.onPurchasesUpdated(
                        result(BillingResponseCode.OK), Collections.singletonList(purchase)));
            }
        }
        return purchase;
    }

    /** Test hook: empties the store's account and forgets its clients (a test puts back what it recorded). */
    public static void clearForTest() {
        synchronized (ACCOUNT) {
            ACCOUNT.clear();
            CONNECTED.clear();
        }
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "stand-in store: code " + code);
    }

    private static String priceOf(String productId) {
        String list = System.getProperty("billing.prices", System.getenv("BILLING_PRICES"));
        if (list != null) {
            for (String pair : list.split(",")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && parts[0].trim().equals(productId)) {
                    return parts[1].trim();
                }
            }
        }
        return "";
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        synchronized (ACCOUNT) {
            ready = true;
            CONNECTED.add(this);
        }
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public void endConnection() {
        synchronized (ACCOUNT) {
            ready = false;
            CONNECTED.remove(this);
        }
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        if (ready) {
            for (QueryProductDetailsParams.Product product : params.products) {
                details.add(new ProductDetails(product.productId, product.productType, priceOf(product.productId)));
            }
        }
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> responseListener.onProductDetailsResponse(result(code), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (ACCOUNT) {
            for (Purchase purchase : ACCOUNT) {
                if (ready && purchase.productType.equals(params.productType)) {
                    owned.add(purchase);
                }
            }
        }
        int code = ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        main.post(() -> responseListener.onQueryPurchasesResponse(result(code), owned));
    }

    /** The flow opens and the buyer leaves it unbought; the outcome reaches the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (listener != null) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        int code = ready ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.SERVICE_DISCONNECTED;
        synchronized (ACCOUNT) {
            for (Purchase purchase : ACCOUNT) {
                if (ready && purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    code = BillingResponseCode.OK;
                }
            }
        }
        int answer = code;
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result(answer)));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
