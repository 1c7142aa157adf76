/*
 * Wraps a Play Billing client for one-time products and subscriptions. On its first setup result
 * with verifyCallback set, billingListener queries owned purchases through InappPurchaseVerifier
 * and SubsPurchaseVerifier. On an OK result it also fetches product details for inappSkuList and
 * subsSkuList into lists and into maps keyed by product ID. purchase and subscribe read those
 * maps, record the chosen product and type, and launch the billing flow; the outcome arrives later
 * in purchaseListener, which notifies callback and acknowledges new purchases. Details must have
 * arrived before purchase or subscribe is called.
 */
package billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.PurchaseCallback;
import listener.PurchaseVerifyListener;
import purchase.PurchaseManager;

public final class BillingManager extends PurchaseManager{
    public static BillingManager instance;
    /**
     * Set true by the first setup callback or by PurchaseTimeoutTask, whichever comes first; once
     * true, later setup callbacks skip the owned-purchase check.
     */
    public Boolean setupFinished = false;
    /**
     * Details from the one-time product query, keyed by product ID; declared as a raw HashMap, so
     * every read casts to ProductDetails.
     */
    public final HashMap inappDetailsById = new HashMap<String, ProductDetails>();
    /**
     * Subscription details keyed by product ID; read by subscribe, getSubscriptionPrice and
     * purchaseListener.
     */
    public final HashMap subsDetailsById = new HashMap<String, ProductDetails>();
    /**
     * Last ID passed to purchase or subscribe; purchaseListener looks up details by this ID rather
     * than by the IDs on the returned Purchase.
     */
    public String selectedProductId = "";
    public PurchaseCallback callback;
    public PurchaseVerifyListener verifyCallback;
    /**
     * Set by whichever verifier finds an owned product first and checked by both, so
     * verifyCallback.onCompleted runs at most once per check.
     */
    public boolean inappPurchased = false;
    public boolean anyPurchased = false;
    public boolean billingReady;

    /**
     * Receives the final outcome of flows launched by purchase and subscribe.
     */
    public final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> list) {
            Log.e("PurchaseEG", "onPurchasesUpdated code: " + billingResult.getResponseCode());
            int responseCode = billingResult.getResponseCode();

            // Only an OK result with a non-null list is walked; other codes besides USER_CANCELED,
            // such as ITEM_ALREADY_OWNED, only reach the generic log.
            if (responseCode == BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    String sku;
                    purchase.getProducts();
                    String productId = selectedProductId;

                    // The looked-up value is not used further
                    ProductDetails detail;
                    // productType picks the map: 1 after purchase, 2 after subscribe, and any
                    // other value, such as the default 0, falls to the subscription map.
                    if (productType == 1) {
                        detail = (ProductDetails) inappDetailsById.get(productId);
                        sku = detail != null && detail.getOneTimePurchaseOfferDetails() != null ? detail.getOneTimePurchaseOfferDetails().getFormattedPrice() : null;
                    }else {
                        detail = (ProductDetails) subsDetailsById.get(productId);
                        sku = detail != null && detail.getSubscriptionOfferDetails() != null && detail.getSubscriptionOfferDetails().size() > 0 ? detail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() : null;

                    }
                    boolean isEmpty = TextUtils.isEmpty(purchase.getOrderId());

                    int purchaseState2 = purchase.getPurchaseState();
                    // Purchases in other states, such as pending, are neither reported to callback
                    // nor acknowledged.
                    if (purchaseState2 == Purchase.PurchaseState.PURCHASED) {
                        // anyPurchased is only set here when a callback is registered.
                        if (callback != null) {
                            anyPurchased = true;
                            callback.onPurchased();
                        }
                        String purchaseToken = purchase.getPurchaseToken();
                        // The exception leaves the listener before any acknowledgement is
                        // attempted.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        // Purchases already acknowledged skip the call; AcknowledgeListener only
                        // logs the result, so a failed acknowledgement is not retried here.
                        if (!purchase.isAcknowledged()) {
                            BillingClient billingClient = BillingManager.this.billingClient;
                            AcknowledgeListener acknowledgeListener = new AcknowledgeListener();
                            billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
                        }
                    }
                }
            } else if (responseCode == BillingResponseCode.USER_CANCELED) {
                // A cancel reported here goes to onPurchaseCanceled, whereas subscribe reports a
                // synchronous USER_CANCELED from launchBillingFlow as onPurchaseFailed.
                if (callback != null) {
                    callback.onPurchaseCanceled();
                }
                Log.d("PurchaseEG", "onPurchasesUpdated:USER_CANCELED ");

            } else {
                Log.d("PurchaseEG", "onPurchasesUpdated:... ");
            }
        }
    };

    /**
     * Set by InappPurchaseVerifier when its query finishes; SubsPurchaseVerifier reads it to tell
     * whether it is the last query to finish, and subsChecked plays the same role the other way
     * round.
     */
    public boolean inappChecked = false;
    public boolean subsChecked = false;
    /**
     * 1 for a one-time purchase, 2 for a subscription; set just before a flow is launched and read
     * by purchaseListener.
     */
    public int productType;

    @Override
    public final String getSubscriptionPrice(String itemId) {
        ProductDetails detail = (ProductDetails) this.subsDetailsById.get(itemId);
        String sku2 = "";
        // Unknown IDs, products without offers and products whose every offer has an ID all yield
        // an empty string; for offers [intro offer with an ID, base plan with null ID] the base
        // plan's first phase price is returned.
        if (detail == null) {
            sku2 = "";
        } else if (detail.getSubscriptionOfferDetails() != null && detail.getSubscriptionOfferDetails().size() > 0) {
            // Price of the first pricing phase of the first offer with no offer id (the base plan)
            for (ProductDetails.SubscriptionOfferDetails offer : detail.getSubscriptionOfferDetails()) {
                if (offer.getOfferId() == null) {
                    sku2 = offer.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                    break;
                }
            }
        }
        return sku2;
    }


    @Override
    public final String subscribe(Activity activity, String selectedSubId) {
        // subsProductDetails stays null until the subscription details response arrives, so an
        // earlier call fails here; an empty response list is non-null and passes.
        if (subsProductDetails == null) {
            if (callback!= null) {
                callback.onPurchaseFailed();
            }
            return "";
        }
        ProductDetails detail = (ProductDetails) this.subsDetailsById.get(selectedSubId);
        // An unknown ID returns a message without notifying callback.
        if (detail == null) {
            return  "SubsId invalid";
        }
        this.selectedProductId = selectedSubId;
        // Set before launching so purchaseListener reads the subscription map for the result.
        productType = 2;
        String offerToken = null;
        if (detail.getSubscriptionOfferDetails() == null) {
            return "Product ID invalid";
        }
        // The first offer is used, which need not be the null-ID offer whose price
        // getSubscriptionPrice returns.
        offerToken = detail.getSubscriptionOfferDetails().get(0).getOfferToken();

        BillingFlowParams.ProductDetailsParams.Builder paramsOne = BillingFlowParams.ProductDetailsParams.newBuilder();
        paramsOne.setProductDetails(detail);
        // An empty token throws to the caller instead of returning a message.
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        paramsOne.setOfferToken(offerToken);
        BillingFlowParams.ProductDetailsParams productParams = paramsOne.build();
        ImmutableList<BillingFlowParams.ProductDetailsParams> productParamsList = ImmutableList.of(productParams);


        BillingFlowParams.Builder oneTimePurchaseParams = BillingFlowParams.newBuilder();
        oneTimePurchaseParams.setProductDetailsParamsList(new ArrayList<>(productParamsList));
        BillingFlowParams purchase = oneTimePurchaseParams.build();

        // launchBillingFlow only reports whether the flow could start; the purchase outcome comes
        // later through purchaseListener, so "Subscribed Successfully" means the flow was
        // launched.
        BillingResult responseCode = billingClient.launchBillingFlow(activity, purchase);
        // USER_CANCELED, SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE and ERROR also call
        // onPurchaseFailed; the other listed codes only return a message, and unlisted codes
        // return an empty string.
        switch (responseCode.getResponseCode()) {
            case BillingResponseCode.OK:
                return "Subscribed Successfully";
            case BillingResponseCode.USER_CANCELED:
                if (callback != null) {
                    callback.onPurchaseFailed();
                }
                return  "Request Canceled";

            case BillingResponseCode.SERVICE_UNAVAILABLE:
                if (callback!= null) {
                    callback.onPurchaseFailed();
                }
                return "Network Connection down";

            case BillingResponseCode.BILLING_UNAVAILABLE:
                if (callback != null) {
                    callback.onPurchaseFailed();
                }
                return  "Billing not supported for type of request";

            case BillingResponseCode.ITEM_UNAVAILABLE:
                return "Item not available";

            case  -3:
                return "Timeout";

            case  -1:
                return  "Play Store service is not connected now";

            case  -2:
                return  "Error processing request.";
            case BillingResponseCode.ERROR:
                if (callback != null) {
                    callback.onPurchaseFailed();
                }
                return "Error completing request";
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                return "Selected item is already owned";
        }
        return "";
    }

    @Override
    public final String purchase(Activity activity, String productId) {
        // inappProductDetails stays null until the one-time details response arrives, so earlier
        // calls report failure and return an empty string.
        if (inappProductDetails == null) {
            if (callback != null) {
                callback.onPurchaseFailed();
            }
            return "";
        }
        ProductDetails detail = (ProductDetails) this.inappDetailsById.get(productId);
        if (detail == null) {
            return "Product ID invalid";
        }
        this.selectedProductId = productId;
        // Set before launching so purchaseListener reads the one-time map.
        productType = 1;
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(detail).build();
        BillingFlowParams purchase = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(new ArrayList<>(ImmutableList.of(productParams))).build();

        // Only these four codes notify callback, all with the same message; OK and every other
        // code return an empty string, so success and, for example, ITEM_ALREADY_OWNED look the
        // same to the caller.
        switch (billingClient.launchBillingFlow(activity, purchase).getResponseCode()) {
            case BillingResponseCode.USER_CANCELED:
            case BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingResponseCode.ERROR:
                if (callback != null) {
                    callback.onPurchaseFailed();
                }
                return "Error completing request";
        }
        return "";
    }

    /**
     * Whole response list from the one-time details query, replaced on each response and null
     * until the first.
     */
    public List<ProductDetails> inappProductDetails;
    public List<ProductDetails> subsProductDetails;
    /**
     * Product IDs to query; the setup listener calls size or isEmpty on both ID lists, so both
     * must be non-null, though they may be empty, before setup reports.
     */
    public List<String> inappSkuList;
    public List<String> subsSkuList;
    public BillingClient billingClient;

    /**
     * Reacts to the billing connection's setup result.
     */
    public final BillingClientStateListener billingListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            Log.d("PurchaseEG", "onBillingSetupFinished:  " + billingResult.getResponseCode());
            // The owned-purchase check runs only on the first setup result and only with
            // verifyCallback set; if PurchaseTimeoutTask already set setupFinished, it is skipped.
            if (verifyCallback!= null && !setupFinished) {
                Log.d("PurchaseEG", "isPurchased : " + subsSkuList.size());

                // Cleared before the queries so an earlier true does not suppress the verifiers'
                // completion call.
                inappPurchased = false;
                if (inappSkuList != null) {
                    BillingClient billingClient = BillingManager.this.billingClient;
                    QueryPurchasesParams.Builder b2 = QueryPurchasesParams.newBuilder();
                    b2.setProductType("inapp");
                    // Passing true makes the verifier call onCompleted as soon as it finds an
                    // owned product.
                    billingClient.queryPurchasesAsync(b2.build(), new InappPurchaseVerifier(BillingManager.this, true));
                }
                if (subsSkuList != null) {
                    BillingClient billingClient3 = BillingManager.this.billingClient;
                    QueryPurchasesParams.Builder b3 = QueryPurchasesParams.newBuilder();
                    b3.setProductType("subs");
                    billingClient3.queryPurchasesAsync(b3.build(), new SubsPurchaseVerifier(BillingManager.this, true));
                }
            }
            // Set whatever the response code, after the ownership queries were already issued, so
            // a failed setup still stops the timeout task and later checks.
            setupFinished = true;
            int responseCode = billingResult.getResponseCode();

            if (responseCode == BillingResponseCode.OK) {
                billingReady = true;
                ArrayList<QueryProductDetailsParams.Product> arrayList;
                // An empty ID list skips the query and leaves inappProductDetails null, so
                // purchase then reports failure.
                if (inappSkuList.size() > 0) {
                    arrayList = new ArrayList<QueryProductDetailsParams.Product>();
                    for (String item : inappSkuList) {
                        QueryProductDetailsParams.Product.Builder paramsBuilder = QueryProductDetailsParams.Product.newBuilder();
                        paramsBuilder.setProductId(item);
                        paramsBuilder.setProductType("inapp");
                        arrayList.add(paramsBuilder.build());
                    }
                    QueryProductDetailsParams.Builder productList = QueryProductDetailsParams.newBuilder();
                    productList.setProductList(arrayList);
                    QueryProductDetailsParams queryParams = productList.build();

                    billingClient.queryProductDetailsAsync(queryParams, new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List list) {
                            Log.d("PurchaseEG", "onSkuSubsDetailsResponse: " + list.size());
                            // The list reference is replaced, but map entries are only added, so
                            // IDs from earlier responses stay in inappDetailsById.
                            inappProductDetails = list;
                            for (int i = 0; i < list.size(); i++) {
                                ProductDetails details = (ProductDetails) list.get(i);
                                inappDetailsById.put(details.getProductId(), details);
                            }
                        }


                    });
                }
                // An empty subscription ID list skips the query and leaves subsProductDetails
                // null, so subscribe then reports failure.
                if (!subsSkuList.isEmpty() && BillingManager.this.subsSkuList.size() > 0) {
                    arrayList = new ArrayList<QueryProductDetailsParams.Product>();
                    for (String skuName : BillingManager.this.subsSkuList) {
                        QueryProductDetailsParams.Product.Builder paramsBuilder = QueryProductDetailsParams.Product.newBuilder();
                        paramsBuilder.setProductId(skuName);
                        paramsBuilder.setProductType("subs");
                        arrayList.add(paramsBuilder.build());
                    }
                    QueryProductDetailsParams.Builder productList = QueryProductDetailsParams.newBuilder();
                    productList.setProductList(arrayList);
                    QueryProductDetailsParams queryParams = productList.build();

                    BillingManager.this.billingClient.queryProductDetailsAsync(queryParams, new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List list) {
                            Log.d("PurchaseEG", "onSkuSubsDetailsResponse: " + list.size());
                            // Same handling as the one-time response: the list is replaced while
                            // the map only gains entries.
                            subsProductDetails = list;
                            for (int i = 0; i < list.size(); i++) {
                                ProductDetails details = (ProductDetails) list.get(i);
                                subsDetailsById.put(details.getProductId(), details);
                            }

                        }
                    });
                }
            } else if (responseCode == BillingResponseCode.SERVICE_UNAVAILABLE || responseCode == BillingResponseCode.ERROR) {
                // Other non-OK codes are not logged, and billingReady keeps its previous value for
                // every non-OK code.
                Log.e("PurchaseEG", "onBillingSetupFinished:ERROR ");
            }
        }
    };

}
