/*
 * Immutable holder of a VAST Pricing element. The element's text is the value, alongside its
 * currency and model attributes, all kept as unparsed strings that may be null.
 */
package com.velnodex.android.hls.analytic.advert;

/**
 * The Pricing element of a VAST Ad.
 */
public class Pricing
{
	private final String mValue;
	private final String mCurrency;
	private final String mPricingModel;

	public Pricing(String value, String currency, String pricingModel)
	{
		mValue = value;
		mCurrency = currency;
		mPricingModel = pricingModel;
	}

	public String getValue() { return mValue; }
	public String getCurrency() { return mCurrency; }
	public String getPricingModel() { return mPricingModel; }
}
