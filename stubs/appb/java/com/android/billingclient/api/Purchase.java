// Stand-in (Play Billing library, not served): a purchase as the store recorded it (stubs.billing.PlayStore):
// PURCHASED once paid, PENDING while the payment has not gone through.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.billing.PlayStore;

public final class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final PlayStore.Record record;

    Purchase(PlayStore.Record record) {
        this.record = record;
    }

    public int getPurchaseState() {
        return record.paid ? PurchaseState.PURCHASED : PurchaseState.PENDING;
    }

    public String getPurchaseToken() {
        return record.token;
    }

    public String getOrderId() {
        return record.paid ? record.orderId : null;
    }

    public List<String> getProducts() {
        return Collections.singletonList(record.productId);
    }

    public String getOriginalJson() {
        try {
            return new JSONObject().put("orderId", getOrderId()).put("packageName", record.packageName)
                    .put("productId", record.productId).put("purchaseTime", record.time)
                    .put("purchaseState", record.paid ? 0 : 4).put("purchaseToken", record.token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getSignature() {
        return "";
    }
}
