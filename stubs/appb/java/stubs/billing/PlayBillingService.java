// Stand-in for the Play Store's billing service (com.android.vending, bound by the Play Billing library
// through com.android.vending.billing.InAppBillingService.BIND): answers the library's calls over the
// IInAppBillingService interface: billing supported, the details of the asked products, and the buy
// intent that opens the store's purchase screen (PlayPurchaseActivity). Purchases are taken at the Play
// store stand-in (stubs.billing.PlayStore), which leaves them unpaid unless test code set a payment
// method that pays.
package stubs.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answers the billing calls by transaction code on the binder thread: each checks the interface
 * token, reads only the arguments it uses, and writes a no-exception header and then a Bundle
 * marked present; other codes are declined.
 */
public final class PlayBillingService extends Binder {

    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    private static final int IS_BILLING_SUPPORTED = 1;
    private static final int GET_BUY_INTENT_EXTRA_PARAMS = 8;
    private static final int IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10;
    private static final int GET_SKU_DETAILS_EXTRA_PARAMS = 901;
    private static final int OK = 0;
    private static final int DEVELOPER_ERROR = 5;

    private final Context context;

    public PlayBillingService(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // Billing is reported supported for every product type and API version, whereas the Play
        // Store answers with an error for ones it does not support.
        switch (code) {
            case IS_BILLING_SUPPORTED:
            case IS_BILLING_SUPPORTED_EXTRA_PARAMS:
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case GET_SKU_DETAILS_EXTRA_PARAMS: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                data.readString();
                String type = data.readString();
                Bundle skus = readBundle(data);
                writeBundle(reply, productDetails(type, skus == null ? null : skus.getStringArrayList("ITEM_ID_LIST")));
                return true;
            }
            case GET_BUY_INTENT_EXTRA_PARAMS: {
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                String packageName = data.readString();
                String productId = data.readString();
                // The product type, developer payload and extra-parameter Bundle that follow in
                // the call are left unread, and the buy intent is made from the package and
                // product alone.
                writeBundle(reply, buyIntent(packageName, productId));
                return true;
            }
            default:
                return false;
        }
    }

    /** The details of the asked products (the store sells what the app asks for). */
    private static Bundle productDetails(String type, ArrayList<String> productIds) {
        Bundle answer = new Bundle();
        if (productIds == null || productIds.isEmpty()) {
            answer.putInt("RESPONSE_CODE", DEVELOPER_ERROR);
            return answer;
        }
        ArrayList<String> details = new ArrayList<>();
        try {
            // Every asked product id gets details here, titled by its id and with no price in its
            // pricing phases; the Play Store lists only the products set up for the app.
            for (String productId : productIds) {
                details.add(new JSONObject().put("productId", productId).put("type", type)
                        .put("title", productId).put("name", productId).put("description", "")
                        .put("subscriptionOfferDetails", new org.json.JSONArray().put(new JSONObject().put("offerIdToken", productId + ":base")
                                .put("basePlanId", "base").put("offerTags", new org.json.JSONArray()).put("pricingPhases", new org.json.JSONArray())))
                        .toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer.putInt("RESPONSE_CODE", OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /** The intent of the store's purchase screen for productId. */
    private Bundle buyIntent(String packageName, String productId) {
        Intent screen = new Intent(context, PlayPurchaseActivity.class)
                .putExtra(PlayPurchaseActivity.PACKAGE_NAME, packageName)
                .putExtra(PlayPurchaseActivity.PRODUCT_ID, productId);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
    }

    private static void writeBundle(Parcel reply, Bundle bundle) {
        reply.writeNoException();
        reply.writeInt(1);
        bundle.writeToParcel(reply, 0);
    }
}
