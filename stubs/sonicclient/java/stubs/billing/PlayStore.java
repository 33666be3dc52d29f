// Stand-in for Google Play's side of in-app purchases: the store that takes a purchase (asked by the
// purchase screen stand-in, stubs.billing.PlayPurchaseActivity) and the purchase records a
// back end checks a purchase token against (stubs.sonic.SonicServer). No payment goes through: a
// purchase stays unpaid (pending) unless a payment method that pays has been set, which only test
// code does.
package stubs.billing;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PlayStore {

    /** Takes the payment for a product; true when it was paid. */
    public interface PaymentMethod {
        boolean pay(String productId);
    }

    /** One purchase as the store records it. */
    public static final class Record {
        public final String token;
        public final String orderId;
        public final String packageName;
        public final String productId;
        public final boolean paid;
        public final long time = System.currentTimeMillis();

        Record(String packageName, String productId, boolean paid) {
            this.token = UUID.randomUUID().toString().replace("-", "");
            this.orderId = "GPA." + UUID.randomUUID();
            this.packageName = packageName;
            this.productId = productId;
            this.paid = paid;
        }
    }

    private static final PaymentMethod UNPAID = productId -> false;
    private static volatile PaymentMethod paymentMethod = UNPAID;
    private static final Map<String, Record> purchases = new ConcurrentHashMap<>();

    private PlayStore() {
    }

    /** The payment method purchases are paid with; null: none (purchases stay unpaid). */
    public static void setPaymentMethod(PaymentMethod method) {
        paymentMethod = method == null ? UNPAID : method;
    }

    /** A purchase of productId by the app packageName, paid if the payment method pays it. */
    public static Record purchase(String packageName, String productId) {
        Record record = new Record(packageName, productId, paymentMethod.pay(productId));
        purchases.put(record.token, record);
        return record;
    }

    /** Whether token is a paid purchase of productId by the app packageName. */
    public static boolean isPaid(String token, String packageName, String productId) {
        Record record = token == null ? null : purchases.get(token);
        return record != null && record.paid && record.productId.equals(productId) && record.packageName.equals(packageName);
    }
}
