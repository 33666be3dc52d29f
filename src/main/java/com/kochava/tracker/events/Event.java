/*
 * Builds one tracked event as a mutable, chainable object. A factory fixes the event name first.
 * Each setter then checks its name and value through Util. Accepted pairs go into customData, or
 * into receiptData for a Play receipt. Every standard setter is a thin wrapper that maps to a
 * fixed key and funnels into one of the typed custom setters or the two dictionary helpers, so all
 * input passes the same checks. getData assembles the name and both maps into a fresh JSONObject,
 * and send hands the event to the shared Events instance. Public setters synchronize on the event,
 * so setter calls and getData from different threads do not interleave.
 */
package com.kochava.tracker.events;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.JsonObjectApi;
import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.core.util.internal.ObjectUtil;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.core.util.internal.TimeUtil;
import com.kochava.core.util.internal.SanitizeUtil;
import com.kochava.tracker.log.internal.Logger;

import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

/**
 * Rejected input never throws. Each setter returns this whether or not it stored anything, so a
 * builder chain keeps going and a bad parameter only drops that one entry.
 */
@AnyThread
public final class Event
        implements EventApi
{
    //region Fields
    
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Events", "Event");
    /**
     * Fixed at construction and never reassigned, which is why getEventName can read it without
     * taking the lock. Both factories make it non-null; a blank or rejected name becomes "".
     */
    @NonNull public final String eventName;
    /**
     * Holds every accepted custom and standard parameter, keyed by the sanitized name. getData
     * emits it as event_data only when it has at least one entry.
     */
    @NonNull
    public final JsonObjectApi customData = JsonObject.build();
    /**
     * Filled only by setGooglePlayReceipt and emitted under the receipt key, kept apart from
     * customData so receipt fields never collide with custom parameter names.
     */
    @NonNull public final JsonObjectApi receiptData = JsonObject.build();
    
    //endregion
    
    //region Constructor
    
    public Event(@NonNull final String eventName) {
        this.eventName = eventName;
    }
    
    //endregion
    
    //region Factory Methods
    
    @NonNull
    @Contract("_ -> new")
    public static EventApi buildWithEventName(@NonNull final String eventName) {
        // The name is held to MAX_NAME_LENGTH (256). A rejected name comes back null and is
        // handled just below.
        String sanitizedEventName = SanitizeUtil.sanitizeStringParameter(eventName, MAX_NAME_LENGTH, false, logger,
                "buildWithEventName", "eventName");
        
        // Folds both a null result and a blank one into "", so an event built from bad input still
        // has a non-null name and still produces a valid getData result.
        if (TextUtil.isNullOrBlank(sanitizedEventName)) {
            sanitizedEventName = "";
        }
        
        return new Event(sanitizedEventName);
    }
    
    @NonNull
    @Contract("_ -> new")
    public static EventApi buildWithEventType(@NonNull final EventTypeApi standardEvent) {
        // A supplied event type's name is used as-is; it does not go through
        // sanitizeStringParameter or the 256-character limit that buildWithEventName applies.
        if (standardEvent != null) {
            return new Event(standardEvent.getEventName());
        }
        
        // A null type is logged as an invalid parameter rather than thrown, and the event is still
        // built, with an empty name.
        Logger.warnInvalidParameter(logger, "buildWithEventType", "eventType", null);
        return new Event("");
    }
    
    //endregion
    
    //region Interface Implementation
    
    @Override
    @NonNull
    @Contract(pure = true)
    public synchronized JSONObject getData() {
        // A new object is assembled on every call, so getData never returns customData or
        // receiptData themselves. For example, buildWithEventName("purchase").setPrice(9.99)
        // yields event_name "purchase" with event_data holding price 9.99 and no receipt key.
        final JsonObjectApi data = JsonObject.build();
        data.setString("event_name", eventName);
        
        // Empty maps are left out rather than written as empty objects. An event with no setters
        // called serializes to just its event_name.
        if (customData.length() > 0) {
            data.setJsonObject("event_data", customData.copy());
        }
        
        // receiptData gains entries only when both receipt strings were accepted, so the receipt
        // key appears with both fields or not at all.
        if (receiptData.length() > 0) {
            data.setJsonObject("receipt", receiptData.copy());
        }
        
        return data.toJSONObject();
    }
    
    @Override
    @NonNull
    @Contract(pure = true)
    public String getEventName() {
        // Not synchronized: eventName is final, so reading it needs no lock.
        return eventName;
    }
    
    @Override
    public void send() {
        // Passes the event object itself, not a snapshot from getData, to the shared Events
        // instance.
        Events.getInstance().sendWithEvent(this);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setAction(@NonNull final String action) {
        // Each standard setter works this way: a fixed key plus delegation to a typed custom
        // setter. Key spelling, sanitizing and last-write-wins behaviour all come from the custom
        // setter it calls.
        return setCustomStringValue("action", action);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setAdCampaignId(@NonNull final String adCampaignId) {
        return setCustomStringValue("ad_campaign_id", adCampaignId);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setAdCampaignName(@NonNull final String adCampaignName) {
        return setCustomStringValue("ad_campaign_name", adCampaignName);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setAdDeviceType(@NonNull final String adDeviceType) {
        // The stored key is device_type, without the ad_ prefix the method name suggests.
        return setCustomStringValue("device_type", adDeviceType);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setAdGroupId(@NonNull final String adGroupId) {
        return setCustomStringValue("ad_group_id", adGroupId);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setAdGroupName(@NonNull final String adGroupName) {
        return setCustomStringValue("ad_group_name", adGroupName);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setAdMediationName(@NonNull final String adMediationName) {
        return setCustomStringValue("ad_mediation_name", adMediationName);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setAdNetworkName(@NonNull final String adNetworkName) {
        return setCustomStringValue("ad_network_name", adNetworkName);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setAdPlacement(@NonNull final String placement) {
        // Stored as placement, not ad_placement.
        return setCustomStringValue("placement", placement);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setAdSize(@NonNull final String adSize) {
        return setCustomStringValue("ad_size", adSize);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setAdType(@NonNull final String adType) {
        return setCustomStringValue("ad_type", adType);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setBackground(final boolean isBackground) {
        // Boolean standard parameters route through setCustomBoolValue, so they are stored as JSON
        // booleans rather than strings.
        return setCustomBoolValue("background", isBackground);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setCheckoutAsGuest(@NonNull final String checkoutAsGuest) {
        return setCustomStringValue("checkout_as_guest", checkoutAsGuest);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setCompleted(final boolean completed) {
        return setCustomBoolValue("completed", completed);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setContentId(@NonNull final String contentId) {
        return setCustomStringValue("content_id", contentId);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setContentType(@NonNull final String contentType) {
        return setCustomStringValue("content_type", contentType);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setCurrency(@NonNull final String currency) {
        return setCustomStringValue("currency", currency);
    }
    
    @Override
    @NonNull
    @Contract("_, _ -> this")
    public synchronized EventApi setCustomBoolValue(@NonNull final String name, final boolean value) {
        // Custom parameter names share the 256-character cap used for event names. A null result
        // here means the name was rejected.
        final String sanitizedName = SanitizeUtil.sanitizeStringParameter(name, MAX_NAME_LENGTH, false, logger,
                "setCustomBoolValue", "name");
        final Boolean sanitizedValue = SanitizeUtil.sanitizeBoolParameter(value, false, logger,
                "setCustomBoolValue", "value");
        
        // If either the name or the value is rejected, customData is left untouched. A second call
        // with the same name replaces the earlier value, whatever its type.
        if (sanitizedName == null || sanitizedValue == null) {
            return this;
        }
        
        customData.setBoolean(sanitizedName, sanitizedValue);
        
        return this;
    }
    
    @Override
    @NonNull
    @Contract("_, _ -> this")
    public synchronized EventApi setCustomDateValue(@NonNull final String name, @NonNull final Date value) {
        final String sanitizedName = SanitizeUtil.sanitizeStringParameter(name, MAX_NAME_LENGTH, false, logger,
                "setCustomDateValue", "name");
        final Date sanitizedValue = SanitizeUtil.sanitizeDateParameter(value, false, logger,
                "setCustomDateValue", "value");
        
        if (sanitizedName == null || sanitizedValue == null) {
            return this;
        }
        
        // A Date is stored as an ISO 8601 string, the same JSON type that setDate(String) writes,
        // so a date arrives as text whichever overload set it.
        customData.setString(sanitizedName, TimeUtil.formatDateIso8601(sanitizedValue));
        
        return this;
    }
    
    @Override
    @NonNull
    @Contract("_, _ -> this")
    public synchronized EventApi setCustomNumberValue(@NonNull final String name, final double value) {
        final String sanitizedName = SanitizeUtil.sanitizeStringParameter(name, MAX_NAME_LENGTH, false, logger,
                "setCustomNumberValue", "name");
        final Double sanitizedValue = SanitizeUtil.sanitizeDoubleParameter(value, false, logger,
                "setCustomNumberValue", "value");
        
        if (sanitizedName == null || sanitizedValue == null) {
            return this;
        }
        
        // Every numeric setter stores a double, so setQuantity(3) is recorded as 3.0.
        customData.setDouble(sanitizedName, sanitizedValue);
        
        return this;
    }
    
    @Override
    @NonNull
    @Contract("_, _ -> this")
    public synchronized EventApi setCustomStringValue(@NonNull final String name, @NonNull final String value) {
        final String sanitizedName = SanitizeUtil.sanitizeStringParameter(name, MAX_NAME_LENGTH, false, logger,
                "setCustomStringValue", "name");
        // Values are passed -1 as their length argument rather than the 256 limit that applies to
        // names.
        final String sanitizedValue = SanitizeUtil.sanitizeStringParameter(value, -1, false, logger,
                "setCustomStringValue", "value");
        
        if (sanitizedName == null || sanitizedValue == null) {
            return this;
        }
        
        customData.setString(sanitizedName, sanitizedValue);
        
        return this;
    }
    
    @Override
    @NonNull
    @Contract("_, _ -> this")
    public synchronized EventApi setCustomUriValue(@NonNull final String name, @NonNull final Uri value) {
        final String sanitizedName = SanitizeUtil.sanitizeStringParameter(name, MAX_NAME_LENGTH, false, logger,
                "setCustomUriValue", "name");
        final Uri sanitizedValue = SanitizeUtil.sanitizeUriParameter(value, false, logger,
                "setCustomUriValue", "value");
        
        if (sanitizedName == null || sanitizedValue == null) {
            return this;
        }
        
        // A Uri is stored through its toString form, matching what setUri(String) writes under the
        // same key.
        customData.setString(sanitizedName, sanitizedValue.toString());
        
        return this;
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setDate(@NonNull final String date) {
        return setCustomStringValue("date", date);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setDateNative(@NonNull final Date date) {
        // Shares the date key with setDate, so whichever of the two is called later decides the
        // stored value.
        return setCustomDateValue("date", date);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setDescription(@NonNull final String description) {
        return setCustomStringValue("description", description);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setDestination(@NonNull final String destination) {
        return setCustomStringValue("destination", destination);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setDuration(final double duration) {
        return setCustomNumberValue("duration", duration);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setEndDate(@NonNull final String endDate) {
        return setCustomStringValue("end_date", endDate);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setEndDateNative(@NonNull final Date endDate) {
        // Shares end_date with setEndDate; the later call wins.
        return setCustomDateValue("end_date", endDate);
    }
    
    @Override
    @NonNull
    @Contract("_, _ -> this")
    public synchronized EventApi setGooglePlayReceipt(@NonNull final String receiptJson,
                                             @NonNull final String receiptSignature)
    {
        // Both receipt strings pass through the same sanitizer with the -1 length argument used
        // for values.
        final String sanitizedReceiptJson = SanitizeUtil.sanitizeStringParameter(receiptJson, -1, false, logger,
                "setGooglePlayReceipt", "receiptJson");
        final String sanitizedReceiptSignature = SanitizeUtil.sanitizeStringParameter(receiptSignature, -1, false, logger,
                "setGooglePlayReceipt", "receiptSignature");
        
        // Both strings must be accepted before either is written. If one is rejected, nothing
        // changes and any receipt stored by an earlier call stays.
        if (sanitizedReceiptJson != null && sanitizedReceiptSignature != null) {
            receiptData.setString("purchaseData", sanitizedReceiptJson);
            receiptData.setString("dataSignature", sanitizedReceiptSignature);
        }
        
        return this;
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setItemAddedFrom(@NonNull final String itemAddedFrom) {
        return setCustomStringValue("item_added_from", itemAddedFrom);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setLevel(@NonNull final String level) {
        return setCustomStringValue("level", level);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setMaxRatingValue(final double maxRatingValue) {
        return setCustomNumberValue("max_rating_value", maxRatingValue);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setName(@NonNull final String name) {
        return setCustomStringValue("name", name);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setOrderId(@NonNull final String orderId) {
        return setCustomStringValue("order_id", orderId);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setOrigin(@NonNull final String origin) {
        return setCustomStringValue("origin", origin);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setPayload(@NonNull final Map<String, Object> payload) {
        // Converts the Map into a JsonObjectApi before the shared dictionary checks run in
        // setCustomJsonObject.
        final JsonObjectApi payloadJsonObject = ObjectUtil.optJsonObject(payload, true);

        // The whole payload is stored under one payload key, so a later setPayload with any of the
        // three overloads replaces it rather than merging.
        return setCustomJsonObject("payload", payloadJsonObject);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setPrice(final double price) {
        return setCustomNumberValue("price", price);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setQuantity(final double quantity) {
        return setCustomNumberValue("quantity", quantity);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setRatingValue(final double ratingValue) {
        return setCustomNumberValue("rating_value", ratingValue);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setReceiptId(@NonNull final String receiptId) {
        return setCustomStringValue("receipt_id", receiptId);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setReferralFrom(@NonNull final String referralFrom) {
        return setCustomStringValue("referral_from", referralFrom);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setRegistrationMethod(@NonNull final String registrationMethod) {
        return setCustomStringValue("registration_method", registrationMethod);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setResults(@NonNull final String results) {
        return setCustomStringValue("results", results);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setScore(@NonNull final String score) {
        return setCustomStringValue("score", score);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setSearchTerm(@NonNull final String searchTerm) {
        return setCustomStringValue("search_term", searchTerm);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setSource(@NonNull final String source) {
        return setCustomStringValue("source", source);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setSpatialX(final double spatialX) {
        return setCustomNumberValue("spatial_x", spatialX);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setSpatialY(final double spatialY) {
        return setCustomNumberValue("spatial_y", spatialY);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setSpatialZ(final double spatialZ) {
        return setCustomNumberValue("spatial_z", spatialZ);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setStartDate(@NonNull final String startDate) {
        return setCustomStringValue("start_date", startDate);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setStartDateNative(@NonNull final Date startDate) {
        // Shares start_date with setStartDate; the later call wins.
        return setCustomDateValue("start_date", startDate);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setSuccess(@NonNull final String success) {
        return setCustomStringValue("success", success);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setUri(@NonNull final String uri) {
        return setCustomStringValue("uri", uri);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setUriNative(@NonNull final Uri uri) {
        // Shares uri with setUri; the later call wins.
        return setCustomUriValue("uri", uri);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setUserId(@NonNull final String userId) {
        return setCustomStringValue("user_id", userId);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setUserName(@NonNull final String userName) {
        return setCustomStringValue("user_name", userName);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setValidated(@NonNull final String validated) {
        return setCustomStringValue("validated", validated);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi mergeCustomDictionary(@NonNull final Map<String, Object> value) {
        // Unlike setPayload, the converted dictionary is not nested under a key. Its entries are
        // joined into the top level of customData by mergeJsonObject.
        final JsonObjectApi valueJsonObject = ObjectUtil.optJsonObject(value, true);

        return mergeJsonObject(valueJsonObject);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setPayload(@NonNull final JSONObject payload) {
        final JsonObjectApi payloadJsonObject = ObjectUtil.optJsonObject(payload, true);

        return setCustomJsonObject("payload", payloadJsonObject);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi mergeCustomDictionary(@NonNull final JSONObject value) {
        final JsonObjectApi valueJsonObject = ObjectUtil.optJsonObject(value, true);

        return mergeJsonObject(valueJsonObject);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi mergeCustomDictionary(@NonNull final Bundle value) {
        final JsonObjectApi valueJsonObject = ObjectUtil.optJsonObject(value, true);

        return mergeJsonObject(valueJsonObject);
    }
    
    @Override
    @NonNull
    @Contract("_ -> this")
    public synchronized EventApi setPayload(@NonNull final Bundle payload) {
        final JsonObjectApi payloadJsonObject = ObjectUtil.optJsonObject(payload, true);

        return setCustomJsonObject("payload", payloadJsonObject);
    }
    
    //endregion
    
    public final EventApi setCustomJsonObject(@NonNull final String name, @NonNull final JsonObjectApi value) {
        final String sanitizedName = SanitizeUtil.sanitizeStringParameter(name, MAX_NAME_LENGTH, false, logger,
                "setCustomDictionary", "name");
        // The nested dictionary gets the 256-character limit through the MAX_NAME_LENGTH argument,
        // alongside -1 in the length argument that values receive.
        final JsonObjectApi sanitizedDictionary = SanitizeUtil.sanitizeJsonObjectParameter(value, -1, false,
                MAX_NAME_LENGTH, logger, "setCustomDictionary", "value");
        // A rejected key or dictionary leaves any previous value under that key in place.
        if (sanitizedName != null && sanitizedDictionary != null) {
            customData.setJsonObject(sanitizedName, sanitizedDictionary);
        }
        
        return this;
    }
    
    /**
     * Reached from the three mergeCustomDictionary overloads under the event's lock.
     */
    public final EventApi mergeJsonObject(@NonNull final JsonObjectApi value) {
        final JsonObjectApi sanitizedDictionary = SanitizeUtil.sanitizeJsonObjectParameter(value, -1, false,
                MAX_NAME_LENGTH, logger, "mergeCustomDictionary", "value");
        
        // A rejected dictionary is dropped whole; none of its entries are merged.
        if (sanitizedDictionary == null) {
            return this;
        }
        
        // Joins entries into the existing customData. Per the interface contract, a key already
        // present, such as one written by setPrice, is overwritten by the merged value.
        customData.join(sanitizedDictionary);
        
        return this;
    }
    
    /**
     * Boxed Integer passed to every sanitizer call that limits a name: the event name, custom
     * parameter names, and as an argument when checking nested dictionaries.
     */
    private static final Integer MAX_NAME_LENGTH = 256;
}
