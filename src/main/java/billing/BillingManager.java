package billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.PurchaseCallback;
import listener.PurchaseVerifyListener;
import purchase.PurchaseManager;
import y5.c0_2;
import y5.f_2;
import y5.h_2;
import y5.l_2;
import y5.m_2;
import y5.n_2;
import y5.q0_2;
import y5.r0_2;

public final class BillingManager extends PurchaseManager{
    public static BillingManager instance;
    public Boolean setupFinished = false;
    public final HashMap inappDetailsById = new HashMap<String, h_2>();
    public final HashMap subsDetailsById = new HashMap<String, h_2>();
    public String selectedProductId = "";
    public PurchaseCallback callback;
    public PurchaseVerifyListener verifyCallback;
    public boolean inappPurchased = false;
    public boolean anyPurchased = false;
    public boolean billingReady;

    public final l_2 purchaseListener = new l_2() {
        @Override
        public void a(@NonNull BillingResult billingResult, List<Purchase> list) {
            Log.e("PurchaseEG", "onPurchasesUpdated code: " + billingResult.a);
            int responseCode = billingResult.a;

            if (responseCode == BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    String sku;
                    purchase.b();
                    String productId = selectedProductId;

                    // The looked-up value is not used further
                    h_2 detail;
                    if (productType == 1) {
                        detail = (h_2) inappDetailsById.get(productId);
                        sku = detail != null && detail.a() != null ? detail.a().b : null;
                    }else {
                        detail = (h_2) subsDetailsById.get(productId);
                        sku = detail != null && detail.h != null && detail.h.size() > 0 ? ((h_2.b_2) ((h_2.d_2) detail.h.get(0)).c.a.get(0)).b : null;

                    }
                    boolean isEmpty = TextUtils.isEmpty(purchase.c.optString("orderId"));

                    int purchaseState = purchase.c.optInt("purchaseState", 1);
                    int purchaseState2 = purchaseState != 4 ? Purchase.PurchaseState.PURCHASED : Purchase.PurchaseState.PENDING;
                    if (purchaseState2 == Purchase.PurchaseState.PURCHASED) {
                        if (callback != null) {
                            anyPurchased = true;
                            callback.onPurchased();
                        }
                        String purchaseToken = purchase.a();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        y5.a_2 acknowledgeParams = new y5.a_2();
                        acknowledgeParams.a = purchaseToken;
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            y5.d_2 billingClient = BillingManager.this.billingClient;
                            AcknowledgeListener acknowledgeListener = new AcknowledgeListener();
                            if (!billingClient.a()) {
                                BillingResult result = com.android.billingclient.api.b_2.j;
                                billingClient.k(c0_2.a(2, 3, result));
                                acknowledgeListener.a(result);
                            } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                BillingResult result = com.android.billingclient.api.b_2.g;
                                billingClient.k(c0_2.a(26, 3, result));
                                acknowledgeListener.a(result);
                            } else if (!billingClient.l) {
                                BillingResult result = com.android.billingclient.api.b_2.b;
                                billingClient.k(c0_2.a(27, 3, result));
                                acknowledgeListener.a(result);
                            } else {

                                if (billingClient.j(new q0_2(billingClient, acknowledgeParams, acknowledgeListener), 30000L, new r0_2(billingClient, acknowledgeListener), billingClient.e()) == null) {
                                    BillingResult errorResult = billingClient.g();

                                    billingClient.k(c0_2.a(25, 3, errorResult));
                                    acknowledgeListener.a(errorResult);
                                }
                            }
                        }
                    }
                }
            } else if (responseCode == BillingResponseCode.USER_CANCELED) {
                if (callback != null) {
                    callback.onPurchaseCanceled();
                }
                Log.d("PurchaseEG", "onPurchasesUpdated:USER_CANCELED ");

            } else {
                Log.d("PurchaseEG", "onPurchasesUpdated:... ");
            }
        }
    };

    public boolean inappChecked = false;
    public boolean subsChecked = false;
    public int productType;

    @Override
    public final String getSubscriptionPrice(String itemId) {
        h_2 detail = (h_2) this.subsDetailsById.get(itemId);
        String sku2 = "";
        if (detail == null) {
            sku2 = "";
        } else if (detail.h != null && detail.h.size() > 0) {
            // Price of the first pricing phase of the first offer whose a is null
            for (h_2.d_2 offer : detail.h) {
                if (offer.a == null) {
                    sku2 = ((h_2.b_2) offer.c.a.get(0)).a;
                    break;
                }
            }
        }
        return sku2;
    }


    @Override
    public final String subscribe(Activity activity, String selectedSubId) {
        if (subsProductDetails == null) {
            if (callback!= null) {
                callback.onPurchaseFailed();
            }
            return "";
        }
        h_2 detail = (h_2) this.subsDetailsById.get(selectedSubId);
        if (detail == null) {
            return  "SubsId invalid";
        }
        this.selectedProductId = selectedSubId;
        productType = 2;
        String offerToken = null;
        if (detail.h == null) {
            return "Product ID invalid";
        }
        offerToken = ((h_2.d_2) detail.h.get(0)).b;

        f_2.b_2.a_2 paramsOne = new f_2.b_2.a_2();
        paramsOne.b(detail);
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        paramsOne.b = offerToken;
        f_2.b_2 productParams = paramsOne.a();
        Object[] productParamsArray = new Object[]{productParams};
        e0.c_2.d(productParamsArray, 1);
        ImmutableList productParamsList = ImmutableList.g(productParamsArray, 1);


        f_2.a_2 oneTimePurchaseParams = new f_2.a_2();
        oneTimePurchaseParams.a = new ArrayList<>(productParamsList);
        f_2 purchase = oneTimePurchaseParams.a();

        BillingResult responseCode = billingClient.b(activity, purchase);
        switch (responseCode.a) {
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

    public List<h_2> inappProductDetails;
    public List<h_2> subsProductDetails;
    public List<String> inappSkuList;
    public List<String> subsSkuList;
    public y5.d_2 billingClient;

    public final y5.e_2 billingListener = new y5.e_2() {
        @Override
        public void a(@NonNull BillingResult billingResult) {
            Log.d("PurchaseEG", "onBillingSetupFinished:  " + billingResult.a);
            if (verifyCallback!= null && !setupFinished) {
                Log.d("PurchaseEG", "isPurchased : " + subsSkuList.size());

                inappPurchased = false;
                if (inappSkuList != null) {
                    y5.d_2 billingClient = BillingManager.this.billingClient;
                    n_2.a_2 b2 = new n_2.a_2();
                    b2.a = "inapp";
                    billingClient.d(new n_2(b2), new InappPurchaseVerifier(BillingManager.this, true));
                }
                if (subsSkuList != null) {
                    y5.d_2 billingClient3 = BillingManager.this.billingClient;
                    n_2.a_2 b3 = new n_2.a_2();
                    b3.a = "subs";
                    billingClient3.d(new n_2(b3), new SubsPurchaseVerifier(BillingManager.this, true));
                }
            }
            setupFinished = true;
            int responseCode = billingResult.a;

            if (responseCode == BillingResponseCode.OK) {
                billingReady = true;
                ArrayList<m_2.b_2> arrayList;
                if (inappSkuList.size() > 0) {
                    arrayList = new ArrayList<m_2.b_2>();
                    for (String item : inappSkuList) {
                        m_2.b_2.a_2 paramsBuilder = new m_2.b_2.a_2();
                        paramsBuilder.a = item;
                        paramsBuilder.b = "inapp";
                        arrayList.add(paramsBuilder.a());
                    }
                    m_2.a_2 productList = new m_2.a_2();
                    productList.a(arrayList);
                    m_2 queryParams = new m_2(productList);

                    billingClient.c(queryParams, new y5.i_2() {
                        @Override
                        public void a(@NonNull List list) {
                            Log.d("PurchaseEG", "onSkuSubsDetailsResponse: " + list.size());
                            inappProductDetails = list;
                            for (int i = 0; i < list.size(); i++) {
                                h_2 details = (h_2) list.get(i);
                                inappDetailsById.put(details.c, details);
                            }
                        }


                    });
                }
                if (!subsSkuList.isEmpty() && BillingManager.this.subsSkuList.size() > 0) {
                    arrayList = new ArrayList<m_2.b_2>();
                    for (String skuName : BillingManager.this.subsSkuList) {
                        m_2.b_2.a_2 paramsBuilder = new m_2.b_2.a_2();
                        paramsBuilder.a = skuName;
                        paramsBuilder.b = "subs";
                        arrayList.add(paramsBuilder.a());
                    }
                    m_2.a_2 productList = new m_2.a_2();
                    productList.a(arrayList);
                    m_2 queryParams = new m_2(productList);

                    BillingManager.this.billingClient.c(queryParams, new y5.i_2() {
                        @Override
                        public void a(@NonNull List list) {
                            Log.d("PurchaseEG", "onSkuSubsDetailsResponse: " + list.size());
                            subsProductDetails = list;
                            for (int i = 0; i < list.size(); i++) {
                                h_2 details = (h_2) list.get(i);
                                subsDetailsById.put(details.c, details);
                            }

                        }
                    });
                }
            } else if (responseCode == BillingResponseCode.SERVICE_UNAVAILABLE || responseCode == BillingResponseCode.ERROR) {
                Log.e("PurchaseEG", "onBillingSetupFinished:ERROR ");
            }
        }
    };

}
