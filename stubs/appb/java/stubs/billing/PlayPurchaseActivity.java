// Stand-in for the Play Store's purchase screen (opened through the billing service stand-in's buy
// intent, stubs.billing.PlayBillingService): takes the purchase at the Play store stand-in
// (stubs.billing.PlayStore) and answers it as the store does: PURCHASED when paid, PENDING otherwise.
package stubs.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

public final class PlayPurchaseActivity extends Activity {

    static final String PACKAGE_NAME = "packageName";
    static final String PRODUCT_ID = "productId";
    private static final int PURCHASED = 0;
    private static final int PENDING = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayStore.Record record = PlayStore.purchase(getIntent().getStringExtra(PACKAGE_NAME), getIntent().getStringExtra(PRODUCT_ID));
        String json;
        try {
            json = new JSONObject().put("orderId", record.orderId).put("packageName", record.packageName)
                    .put("productId", record.productId).put("purchaseTime", record.time)
                    .put("purchaseState", record.paid ? PURCHASED : PENDING).put("purchaseToken", record.token)
                    .put("acknowledged", false).put("autoRenewing", true).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Intent answer = new Intent().putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Collections.singletonList(json)))
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.singletonList("")));
        setResult(RESULT_OK, answer);
        finish();
    }
}
