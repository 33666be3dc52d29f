/*
 * Declares the builder contract for a single event. It offers getters for the name and the
 * assembled JSON, send to submit the event, typed custom setters, and mergeCustomDictionary
 * overloads that fold in whole collections. Standard setters each target one predefined parameter.
 * Every setter returns the same event so calls chain, and send is meant to end the chain. The Map,
 * JSONObject and Bundle overloads of mergeCustomDictionary and setPayload accept the same data in
 * three container types.
 */
package com.kochava.tracker.events;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Map;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

/**
 * Event implements it by writing each standard parameter under a fixed snake_case key such as
 * currency or order_id. The Native variants convert a Date or Uri to a string and store it under
 * the same key as their String twins, so within each pair the later call wins.
 */
@AnyThread
public interface EventApi
{
    /**
     * Get the event data in JSONObject.
     *
     * @return The JSONObject representation of the full event.
     */
    @NonNull
    @Contract(pure = true)
    JSONObject getData();
    
    /**
     * Gets the Event name used for this event.
     *
     * @return The event's name, or an empty string if not previously provided.
     */
    @NonNull
    @Contract(pure = true)
    String getEventName();
    
    /**
     * Processes an Event now.
     * This must be the last statement in the chain.
     * Use events.sendWithEvent(@NonNull Event event) to create and send in a single call.
     */
    void send();
    
    //region Custom Parameters
    
    /**
     * Merge the provided custom collection of values with the existing data.
     * If the merged data has conflicting keys, last provided will overwrite.
     * This will override any previous custom data provided with that key.
     *
     * @param customData A map containing custom data.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi mergeCustomDictionary(@NonNull final Map<String, Object> customData);
    
    /**
     * Merge the provided custom collection of values with the existing data.
     * If the merged data has conflicting keys, last provided will overwrite.
     * This will override any previous custom data provided with that key.
     *
     * @param customData A JSONObject containing custom data.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi mergeCustomDictionary(@NonNull final JSONObject customData);
    
    /**
     * Merge the provided custom collection of values with the existing data.
     * If the merged data has conflicting keys, last provided will overwrite.
     * This will override any previous custom data provided with that key.
     *
     * @param customData A bundle containing custom data.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi mergeCustomDictionary(@NonNull final Bundle customData);
    
    /**
     * Convenience setter of a custom boolean parameter that may be used in any standard or custom event.
     * If there is conflicting name, only last will remain.
     *
     * @param name  The name of the parameter.
     * @param value The boolean value of the parameter to add.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_, _ -> this")
    EventApi setCustomBoolValue(@NonNull final String name, final boolean value);
    
    /**
     * Convenience setter of a custom Date parameter that may be used in any standard or custom event.
     * If there is conflicting name, only last will remain.
     *
     * @param name  The name of the parameter.
     * @param value The Date value of the parameter to add.
     * @return The event object for builder style access.
     */
    @SuppressWarnings("UnusedReturnValue")
    @NonNull
    @Contract("_, _ -> this")
    EventApi setCustomDateValue(@NonNull final String name, @NonNull final Date value);
    
    /**
     * Convenience setter of a custom double number parameter that may be used in any standard or custom event.
     * If there is conflicting name, only last will remain.
     *
     * @param name  The name of the parameter.
     * @param value The value of the parameter to add.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_, _ -> this")
    EventApi setCustomNumberValue(@NonNull final String name, final double value);
    
    /**
     * Convenience setter of a custom String parameter that may be used in any standard or custom event.
     * If there is conflicting name, only last will remain.
     *
     * @param name  The name of the parameter.
     * @param value The String value of the parameter to add.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_, _ -> this")
    EventApi setCustomStringValue(@NonNull final String name, @NonNull final String value);
    
    /**
     * Convenience setter of a custom Uri parameter that may be used in any standard or custom event.
     * If there is conflicting name, only last will remain.
     *
     * @param name  The name of the parameter.
     * @param value The Uri value of the parameter to add.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_, _ -> this")
    EventApi setCustomUriValue(@NonNull final String name, @NonNull final Uri value);
    
    //endregion
    
    //region Standard Parameters
    
    /**
     * The Event builder supports standard parameters as defined below.
     * This should be used to provide more information about the event being tracked to gain more value from reporting.
     * The usage of these pre-defined parameters are optional.
     */
    
    /**
     * This is used when you want to designate a string describing your event in greater detail.
     * This is often useful when event_name is set to something very generic.
     * Alternatively, this can be used when you went to associate additional social user IDs with your event.
     *
     * @param action Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setAction(@NonNull final String action);
    
    /**
     * This is the ad campaign id associated with your marketing campaigns.
     *
     * @param adCampaignId Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setAdCampaignId(@NonNull final String adCampaignId);
    
    /**
     * This is the ad campaign name associated with your marketing campaigns.
     *
     * @param adCampaignName Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setAdCampaignName(@NonNull final String adCampaignName);
    
    /**
     * This is the ad device type associated with your marketing campaigns.
     *
     * @param adDeviceType Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setAdDeviceType(@NonNull final String adDeviceType);
    
    /**
     * This is the ad group id associated with your marketing campaigns.
     *
     * @param adGroupId Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setAdGroupId(@NonNull final String adGroupId);
    
    /**
     * This is the ad group name associated with your marketing campaigns.
     *
     * @param adGroupName Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setAdGroupName(@NonNull final String adGroupName);
    
    /**
     * This is the ad Mediation Name related to the recorded event.
     *
     * @param adMediationName Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setAdMediationName(@NonNull final String adMediationName);
    
    /**
     * This is the ad network Name related to the recorded event.
     *
     * @param adNetworkName Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setAdNetworkName(@NonNull final String adNetworkName);
    
    /**
     * This is used with campaign and advertisement tracking and is often used with push notifications to specify the exact ad or ad placement.
     *
     * @param adPlacement Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setAdPlacement(@NonNull final String adPlacement);
    
    /**
     * This is the ad size associated with your marketing campaigns.
     *
     * @param adSize Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setAdSize(@NonNull final String adSize);
    
    /**
     * This is the ad type associated with your marketing campaigns.
     *
     * @param adType Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setAdType(@NonNull final String adType);
    
    /**
     * This is used for recording whether your application was running in the background while running the event.
     *
     * @param background True of the app is currently running in the background.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setBackground(final boolean background);
    
    /**
     * This is used to collect an interaction by the user to try to make a purchase as a guest.
     *
     * @param checkoutAsGuest True of user checkout was as a guest.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setCheckoutAsGuest(@NonNull final String checkoutAsGuest);
    
    /**
     * Set to true if the item or activity was successfully completed.
     * Use this as a string if it makes sense for your activity.
     *
     * @param completed True if the item or activity was successfully completed
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setCompleted(final boolean completed);
    
    /**
     * This is the content id associated with your marketing campaigns.
     *
     * @param contentId Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setContentId(@NonNull final String contentId);
    
    /**
     * This is the content type associated with your marketing campaigns.
     *
     * @param contentType Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setContentType(@NonNull final String contentType);
    
    /**
     * This is the currency used to record your event, used with the price value that was paid for your event, if applicable.
     *
     * @param currency Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setCurrency(@NonNull final String currency);
    
    /**
     * This is used when you want to set a custom date for your event.
     *
     * @param date A specific date as string in ISO 8601 format.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setDate(@NonNull final String date);
    
    /**
     * This is used when you want to set a custom date for your event.
     *
     * @param date A specific date as Date.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setDateNative(@NonNull final Date date);
    
    /**
     * This is used when you want to record the description of your event provided by the service you are recording it from.
     *
     * @param description Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setDescription(@NonNull final String description);
    
    /**
     * This is used when you clicked an advertisement that prompted the user to replace the app that sent the event with given destination as a parameter.
     *
     * @param destination Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setDestination(@NonNull final String destination);
    
    /**
     * This is used to specify the time duration in seconds if you are recording a single event that has an intrinsic value of time to it such as an exercise.
     *
     * @param duration The duration in seconds associated with the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setDuration(final double duration);
    
    /**
     * This is used to record an end date for your event.
     *
     * @param endDate A specific date as string in ISO 8601 format.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setEndDate(@NonNull final String endDate);
    
    /**
     * This is used to record an end date for your event.
     *
     * @param endDate A specific date as Date.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setEndDateNative(@NonNull final Date endDate);
    
    /**
     * This is used to record a Google Play android in-app store purchase receipt.
     * This is used exclusively with Google Play receipts.
     *
     * @param receipt   Google Play's client generated receipt data string.
     * @param signature Google Play's generated receipt signature sent by the client device.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_, _ -> this")
    EventApi setGooglePlayReceipt(@NonNull final String receipt,
                                  @NonNull final String signature);
    
    /**
     * This is used to record the method by which an item was added or added to etc.
     *
     * @param itemAddedFrom Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setItemAddedFrom(@NonNull final String itemAddedFrom);
    
    /**
     * This is used to specify a level as a number or numeric string.
     *
     * @param level The level associated with the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setLevel(@NonNull final String level);
    
    /**
     * This is used to specify the maximum value of the rating in the event you are recording a rating.
     *
     * @param maxRatingValue The maximum rating value associated with the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setMaxRatingValue(final double maxRatingValue);
    
    /**
     * This is used when you want to designate a string describing your event in greater detail.
     * This is often useful when event_name is set to something very generic.
     * Alternatively, this can be used when you went to associate additional social user IDs with your event.
     *
     * @param name Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setName(@NonNull final String name);
    
    /**
     * This is used as an order ID for any events you want to track order IDs in relation to.
     *
     * @param orderId Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setOrderId(@NonNull final String orderId);
    
    /**
     * This is used to describe the source location of an event being tracked.
     *
     * @param origin Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setOrigin(@NonNull final String origin);
    
    /**
     * Sets Custom Dictionary.
     * Any key/value collection that has values only being standard JSON serializable classes.
     *
     * @param payload A dictionary representing any extra data to be recorded.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setPayload(@NonNull final Map<String, Object> payload);
    
    /**
     * Sets Custom Dictionary.
     * Any key/value collection that has values only being standard JSON serializable classes.
     *
     * @param payload A dictionary representing any extra data to be recorded.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setPayload(@NonNull final JSONObject payload);
    
    /**
     * Sets Custom Dictionary.
     * Any key/value collection that has values only being standard JSON serializable classes.
     *
     * @param payload A dictionary representing any extra data to be recorded.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setPayload(@NonNull final Bundle payload);
    
    /**
     * This is used as the price paid for any events associated that involve transactions or points.
     *
     * @param price The purchase price associated with the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setPrice(final double price);
    
    /**
     * This is used as number sold for any events associated with purchasing an item.
     *
     * @param quantity The quantity of items purchased associated with the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setQuantity(final double quantity);
    
    /**
     * This is used to specify the value of the rating.
     *
     * @param ratingValue The rating value associated with the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setRatingValue(final double ratingValue);
    
    /**
     * This is used to record an issued receipt id if one was given to you from the service you were purchasing from.
     *
     * @param receiptId Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setReceiptId(@NonNull final String receiptId);
    
    /**
     * This is used when you clicked an advertisement that prompted the user to replace the app that sent the event with given source as a parameter.
     *
     * @param referralFrom Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setReferralFrom(@NonNull final String referralFrom);
    
    /**
     * This is used when you wish to record the method of the registration that was completed, like "facebook", "google", and "email".
     *
     * @param registrationMethod Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setRegistrationMethod(@NonNull final String registrationMethod);
    
    /**
     * This is used as a string to record the results or other in-app action when the event happened.
     *
     * @param results Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setResults(@NonNull final String results);
    
    /**
     * This is used to specify the score as a number or numeric string when the event being sent will include an in-game score or other.
     *
     * @param score The score value associated with the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setScore(@NonNull final String score);
    
    /**
     * This is used as a search term for any events you are tracking that are involved with recording a search.
     * This is often used when your search results took place.
     *
     * @param searchTerm Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setSearchTerm(@NonNull final String searchTerm);
    
    /**
     * This is used as a source string to record the service you received the event from.
     *
     * @param source The current source of the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setSource(@NonNull final String source);
    
    /**
     * This is used as spatial coordinate along x-axis when an event being recorded happened within a spatial coordinates system.
     *
     * @param spatialX The X coordinate of the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setSpatialX(final double spatialX);
    
    /**
     * This is used as spatial coordinate along y-axis when an event being recorded happened within a spatial coordinates system.
     *
     * @param spatialY The Y coordinate of the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setSpatialY(final double spatialY);
    
    /**
     * This is used as spatial coordinate along z-axis when an event being recorded happened within a spatial coordinates system.
     *
     * @param spatialZ The Z coordinate of the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setSpatialZ(final double spatialZ);
    
    /**
     * This is used to record a start date for your event.
     *
     * @param startDate A specific date as string in ISO 8601 format.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setStartDate(@NonNull final String startDate);
    
    /**
     * This is used to record a start date for your event.
     *
     * @param startDate A specific date as Date.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setStartDateNative(@NonNull Date startDate);
    
    /**
     * Set to true if the item or activity was successfully completed.
     * Use this as a string if it makes sense for your activity.
     *
     * @param success True if item or activity was successful.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setSuccess(@NonNull final String success);
    
    /**
     * This is used as a URI string to record the service you received the event from.
     *
     * @param uri The current source URI of the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setUri(@NonNull final String uri);
    
    /**
     * This is used as a URI string to record the service you received the event from.
     *
     * @param uri The current source URI of the event.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setUriNative(@NonNull final Uri uri);
    
    /**
     * This is used for recording your own users IDs for cases in which you have an existing user ID system in place that you'd like to associate with.
     *
     * @param userId Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setUserId(@NonNull final String userId);
    
    /**
     * This is used for recording your own user name for cases in which you have an existing user system in place that you'd like to associate with.
     *
     * @param userName Your own descriptive string.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setUserName(@NonNull final String userName);
    
    /**
     * This is used as a response to various validations or other that might be requested for any reason.
     *
     * @param validated True or false or your own other positive/negative value.
     * @return The event object for builder style access.
     */
    @NonNull
    @Contract("_ -> this")
    EventApi setValidated(@NonNull final String validated);
    
    //endregion
}
