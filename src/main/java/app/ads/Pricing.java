/*
 * Holds a VAST pricing entry: the price is kept as the unparsed string, with its currency and
 * pricing model stored as given.
 */
package app.ads;

/**
 * VAST Pricing element: value with its currency and pricing model.
 */
public class Pricing {

    private final String value;
    private final String currency;
    private final String model;

    public Pricing(String value, String currency, String model) {
        this.value = value;
        this.currency = currency;
        this.model = model;
    }

    public String getValue() {
        return value;
    }

    public String getCurrency() {
        return currency;
    }

    public String getModel() {
        return model;
    }
}
