/*
 * Declares the client's full set of operations as one interface, grouped by short section
 * comments: configuration and bootstrap, sign-in, registration and password flows, profiles,
 * catalogue lookups, playback and position reports, favorites, downloads, purchases and per-user
 * attributes. Results come back in two styles. The RxJava 2 members use Single for one value,
 * Flowable for a stream and Completable for success or error alone. The Kotlin suspend members
 * return the model directly. The interface holds no properties, so it keeps no shared state, and
 * its signatures set no required call order.
 */
package com.veltavo.sonicclient.apis

import com.veltavo.sonicclient.model.SArticle
import com.veltavo.sonicclient.model.SAuthConsentConfig
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBlueprintConfig
import com.veltavo.sonicclient.model.SBootstrapInfo
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelCollectionResult
import com.veltavo.sonicclient.model.SChannelPlayback
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponse
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SChannelSsidPlaybackInfo
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SConsent
import com.veltavo.sonicclient.model.SContentRestrictionLevels
import com.veltavo.sonicclient.model.SDownloadInfo
import com.veltavo.sonicclient.model.SFavorites
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SLinkingCode
import com.veltavo.sonicclient.model.SPackage
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPlayback
import com.veltavo.sonicclient.model.SPlaybackReport
import com.veltavo.sonicclient.model.SPlaybackResponse
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRecommendations
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SSearchResults
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SShowList
import com.veltavo.sonicclient.model.SSortType
import com.veltavo.sonicclient.model.SSpotlightVideoList
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SSyncedDownload
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.STerritoryPicker
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.STokenAndUserResponse
import com.veltavo.sonicclient.model.STvListing
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserClientAttributes
import com.veltavo.sonicclient.model.SUserClientAttributesUpdate
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoList
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.veltavo.sonicclient.model.SVideoSsidPlaybackInfo
import com.veltavo.sonicclient.model.SVideoType
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Kotlin does not let an overriding method redeclare a default value, so every default declared
 * below is the one callers get, whatever class implements the interface. Changing a default here
 * changes it for every call site that omits that argument.
 */
interface SonicClientAPI {

    // bootstrap
    fun getConfigAndTokenFlowable(): Flowable<SBaseObject>

    // configuration
    fun getConfigSingle(): Single<SConfig>

    /**
     * A suspend member must be called from a coroutine. Its return type is non-null, so it cannot
     * report failure by returning null; a failure can only surface as a thrown exception.
     */
    suspend fun getTerritoryPicker(): STerritoryPicker

    // logout
    fun getLogoutSingle(): Single<SToken>

    // token
    fun getTokenSingle(): Single<SToken>

    // Bootstrapping
    suspend fun getBootstrapInfo(): SBootstrapInfo

    // Auth
    suspend fun loginWithGoogleOAuthToken(token: String): SToken

    // linkDeviceInitiate
    fun getLinkDeviceInitiate(brandId: String, partnerId: String): Single<SLinkingCode>

    // linkDeviceLogin
    fun getLinkDeviceLogin(): Flowable<SToken>

    // users
    fun getLoginFlowable(username: String, password: String): Flowable<SToken>

    /**
     * Takes the same credentials as getLoginFlowable but yields STokenAndUserResponse instead of a
     * bare SToken.
     */
    fun getLoginAndUserFlowable(username: String, password: String): Flowable<STokenAndUserResponse>

    /**
     * implicitRegistration defaults to false, so a call with only the access token passes false.
     * getFacebookLoginAndUserFlowable has the same default.
     */
    fun getLoginFlowableFacebook(facebookAccessToken: String, implicitRegistration: Boolean = false): Flowable<SToken>

    fun getFacebookLoginAndUserFlowable(facebookAccessToken: String, implicitRegistration: Boolean = false): Flowable<STokenAndUserResponse>

    fun getLoginFlowableGoogleBilling(purchaseToken: String, sku: String): Flowable<SToken>

    /**
     * The Arkose and reCAPTCHA sign-ins return Single rather than Flowable, so each emits exactly
     * one token or an error, unlike the plain credential logins above.
     */
    fun getLoginArkose(arkoseSiteKeyLogin: String, arkoseToken: String, username: String, password: String): Single<SToken>

    fun getLoginReCaptchaSingle(reCaptchaSiteKey: String, reCaptchaToken: String, username: String, password: String): Single<SToken>

    /**
     * addProvider defaults to false here and in both captcha-guarded registration variants.
     * getRegisterAndUserFlowable has no such parameter.
     */
    fun registerAndLoginFlowable(username: String, password: String, addProvider: Boolean = false): Flowable<SToken>

    fun getRegisterAndUserFlowable(username: String, password: String): Flowable<STokenAndUserResponse>

    /**
     * All parameters before addProvider are Strings, so the compiler cannot catch a swapped site
     * key, token, username or password. Named arguments keep call sites checkable by eye.
     */
    fun registerAndLoginArkoseSingle(siteKeyRegAndPwdReset: String, arkoseToken: String, username: String, password: String, addProvider: Boolean = false): Single<SToken>

    fun registerAndLoginReCaptchaSingle(reCaptchaSiteKey: String, reCaptchaToken: String, username: String, password: String, addProvider: Boolean = false): Single<SToken>

    /**
     * The password and username changes and the reset calls return Completable, so a subscriber
     * learns only success or error, with no value.
     */
    fun changePassword(currentPassword: String, password: String): Completable

    fun changeUsername(username: String): Completable

    fun resetPassword(username: String): Completable

    fun resetPasswordWithArkose(siteKeyRegAndPwdReset: String, arkoseToken: String,  username: String): Completable

    fun resetPasswordWithReCaptcha(reCaptchaSiteKey: String, reCaptchaToken: String,  username: String): Completable

    // avatars
    fun getAvatars(): Single<List<SAvatar>>

    /**
     * Its signature and return type are identical to getSelectedProfile, so nothing in the types
     * tells the two apart.
     */
    fun getCurrentProfile(): Single<SProfile>

    fun getSelectedProfile(): Single<SProfile>

    // deleteProfile
    fun deleteProfile(id: String): Completable

    // patchCurrentProfile
    fun patchCurrentProfile(sProfile: SProfile): Single<SProfile>

    // patchMe
    fun patchMe(selectedProfileId: String?, firstName: String?, lastName: String?): Single<SUser>

    // patchProfile
    fun patchProfile(sProfile: SProfile): Single<SProfile>

    // postProfile
    fun postProfile(profileName: String, avatarName: String? = null, ageRestricted: Boolean? = null, contentRestrictionLevelId: String? = null): Single<SProfile>

    // profiles
    fun getProfiles(): Single<List<SProfile>>

    fun getProfile(profileId: String): Single<SProfile>

    /**
     * profilePin defaults to null, so callers may pass just the user and profile ids.
     */
    fun switchProfile(userId: String, profileId: String, profilePin: String? = null): Completable

    /**
     * A suspend member: the caller needs a coroutine, and failure arrives as an exception, not as
     * a null result.
     */
    suspend fun getContentRestrictionLevels(): SContentRestrictionLevels

    // users
    fun getMeFlowable(): Flowable<SUser>

    /**
     * Yields a Flowable of List, so each emission carries a whole list and the type allows more
     * than one emission.
     */
    fun getPartnerAttributes(): Flowable<List<SPartnerAttributes>>

    fun getPendingTerms(): Single<List<STerm>>

    // territories
    fun getSupportedLanguages(): Single<List<SLanguageTag>>

    // channels
    fun getChannelListSingle(page: Int, pageSize: Int): Single<List<SChannel>>

    /**
     * The V3 channel calls take request objects instead of an id. This Single takes
     * SChannelSsidPlaybackInfo, while getChannelPlaybackV3Flowable takes SChannelPlaybackInfo; the
     * two request types are distinct and cannot be swapped.
     */
    fun getChannelPlaybackInfoV3(playbackInfoRequest: SChannelSsidPlaybackInfo): Single<SChannelPlaybackV3>

    /**
     * preAuth has no default here, unlike getChannelPlaybackFlowable, so every caller must choose
     * it.
     */
    fun getChannelPlaybackV2(channelId: String, preAuth: Boolean): Single<SChannelPlayback>

    fun getChannelPlaybackV3Flowable(playbackInfoRequest: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3>

    // collections
    fun getCollectionFlowable(id: String, isList: Boolean): Flowable<SCollection>

    /**
     * Filters travel as a String-to-String map, so any non-string value must be turned into text
     * by the caller first.
     */
    fun getCollectionByFilters(collectionId: String, filters: Map<String, String>): Flowable<SCollection>

    // configuration
    fun getConfig(alias: String): Single<SConfig>

    // consents
    fun getConsents(): Single<List<SConsent>>

    /**
     * consentOptions defaults to an empty list, so a call with only the term id passes no options.
     */
    fun updateConsents(termId: String, consentOptions: List<SConsent.SConsentOption> = emptyList()): Single<SConsent>

    // contentShowList
    fun getContentShowListForChannelSingle(page: Int, pageSize: Int, channelId: String, sort: SSortType, tag: String): Single<SShowList>

    /**
     * Same argument order as the show-list variant above, but it yields SVideoList.
     */
    fun getContentVideoListForChannelSingle(page: Int, pageSize: Int, channelId: String, sort: SSortType, tag: String): Single<SVideoList>

    // continueWatching
    fun getContinueWatchingSingle(): Single<List<SVideo>>

    /**
     * Scoped by showId and returned as a Flowable, whereas the unscoped continue-watching read is
     * a Single.
     */
    fun getShowContinueWatchingFlowable(showId: String): Flowable<List<SVideo>>

    // downloads
    fun getVideoDownloadInfo(videoId: String): Single<SDownloadInfo>

    // favorites
    fun addFavorite(type: String, id: String): Completable

    /**
     * type has a default, so getFavorites() compiles with no arguments.
     */
    fun getFavorites(type: String = ""): Single<SFavorites>

    /**
     * id has a default but type does not, so deleteFavorite(type) compiles with the type alone.
     * deleteFavorites below takes no arguments.
     */
    fun deleteFavorite(type: String, id: String = ""): Completable

    fun deleteFavorites(): Completable

    // liveVideoList
    fun getLiveVideoListByTagNameSingle(page: Int, pageSize: Int, tagName: String, tag: String): Single<SVideoList>

    /**
     * Same as the tag-name variant, with showId inserted between pageSize and tagName.
     */
    fun getLiveVideoListByShowandTagSingle(page: Int, pageSize: Int, showId: String, tagName: String, tag: String): Single<SVideoList>

    // pages
    fun getAllPages(): Single<List<SPage>>

    fun getAllRoutesForPage(id: String): Single<List<SRoute>>

    fun getPageById(id: String): Single<SPage>

    fun getPageByAlias(alias: String): Single<SPage>

    // pagesByFilter
    fun getPagesByFilter(query: String, size: String?, number: String?, hint: String?): Single<List<SPage>>

    // playback
    fun getChannelPlaybackFlowable(channelId: String, preAuth: Boolean = true): Flowable<SChannelPlaybackResponse>

    /**
     * preAuth defaults to true here and in getChannelPlaybackFlowable. getVideoPlaybackInfoV2 has
     * no default, so its callers must pass it.
     */
    fun getVideoPlaybackFlowable(videoId: String, preAuth: Boolean = true): Flowable<SPlaybackResponse>

    fun getVideoPlaybackInfoV2(sourceSystemId: String, preAuth: Boolean): Single<SPlayback>

    /**
     * As with channels, the Single and Flowable V3 video calls take different request types:
     * SVideoSsidPlaybackInfo and SVideoPlaybackInfo.
     */
    fun getVideoPlaybackInfoV3(playbackInfoRequest: SVideoSsidPlaybackInfo): Single<SVideoPlaybackV3>

    fun getVideoPlaybackV3Flowable(playbackInfoRequest: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3>

    // playbackreport
    fun reportChannelPlaybackPosition(isFirstReport: Boolean, channelId: String): Single<SPlaybackReport>

    /**
     * Only the video report carries a position, as a Long in milliseconds by its name. For
     * example, 90 seconds in is passed as 90000L. isFirstReport is supplied by the caller, so the
     * caller must track whether a report has already gone out.
     */
    fun reportVideoPlaybackPosition(isFirstReport: Boolean, videoId: String, positionMs: Long): Single<SPlaybackReport>

    // recommendedvideos
    fun getRecommendedVideosFlowable(videoId: String): Flowable<SRecommendations>

    /**
     * includes defaults to a comma-separated string of related resources. Passing any other string
     * replaces that whole list rather than adding to it, and passing null explicitly means the
     * default is not used. collectionId is nullable with no default; algorithm defaults to null.
     */
    fun getNextVideosInCollection(
        videoId: String,
        collectionId: String?,
        pageSize: Int,
        algorithm: String? = null,
        includes: String? = "images,show,taxonomyNodes,taxonomyNodes.images,ratings,ratings.images,ratingDescriptors,ratingDescriptors.images"
    ): Single<List<SVideo>>

    fun getNextVideosPublishOrder(videoId: String, pageSize: Int): Single<List<SVideo>>

    /**
     * Same shape as getNextVideosPublishOrder: a video id and a page size, with no collection or
     * includes.
     */
    fun getNextVideosNaturalOrder(videoId: String, pageSize: Int): Single<List<SVideo>>

    // restrictedTokenPromise
    fun getRestrictedTokenSingle(): Single<SToken>

    // search
    fun getSearchFlowable(query: String): Flowable<SSearchResults>

    /**
     * Overloads getSearchFlowable(query) by adding sort keys and filters, and the result type
     * changes too: a List of SVideo instead of SSearchResults.
     */
    fun getSearchFlowable(query: String, sortList: List<String>, filters: Map<String, String>): Flowable<List<SVideo>>

    /**
     * Same arguments as the filtered search, but yields SShow items.
     */
    fun getSearchShowsList(query: String, sortList: List<String>, filters: Map<String, String>): Flowable<List<SShow>>

    // shows
    fun getShowListSingle(page: Int, pageSize: Int, tag: String): Single<SShowList>

    fun getShowListSingle(page: Int, pageSize: Int, tag: String, sortType: SSortType): Single<SShowList>

    /**
     * A String fourth argument resolves to this overload, with sortType defaulting to
     * SSortType.Name. An SSortType fourth argument resolves to the previous overload, and three
     * arguments resolve to the first.
     */
    fun getShowListSingle(page: Int, pageSize: Int, tag: String, nameStartsWith: String, sortType: SSortType = SSortType.Name): Single<SShowList>

    fun getShowSingle(showId: String): Single<SShow>

    fun getShowSpotlightFlowable(showId: String, tag: String): Flowable<SSpotlightVideoList>

    // subscriptionRegisterGoogle
    fun registerGooglePurchase(purchaseToken: String, appId: String, pricePlanId: String): Single<SSubscription>

    // syncDownload
    fun syncDownloads(deviceId: String, downloaded: List<SSyncedDownload>): Single<List<SSyncedDownload>>

    // terms
    fun getTerms(filter: String? = null): Single<List<STerm>>

    // tvListing

    fun getTvListings(channelId: String, startDate: String, endDate: String): Single<List<STvListing>>

    /**
     * Takes only a channel id, with no date range, yet returns a list, as getTvListings does.
     */
    fun getCurrentTvListingItem(channelId: String): Single<List<STvListing>>

    // userPlayerAttributes
    fun getUserPlayerAttributes(): Flowable<SUserPlayerAttributes>

    /**
     * defaultAudioLanguage defaults to null, so putUserPlayerAttributes() compiles with no
     * arguments.
     */
    fun putUserPlayerAttributes(defaultAudioLanguage: String? = null): Flowable<SUserPlayerAttributes>

    // userPlayerAttributesV2
    fun getUserCustomAttributes(namespace: String): Flowable<SUserClientAttributes>

    /**
     * The update calls take a dedicated update type and emit the resulting attributes object, not
     * bare completion.
     */
    fun updateUserCustomAttributes(namespace: String, update: SUserClientAttributesUpdate): Flowable<SUserClientAttributes>

    /**
     * Shares its name with the no-argument getUserPlayerAttributes, but the namespace argument
     * selects the V2 model types. The overload chosen therefore decides which model the caller
     * receives.
     */
    fun getUserPlayerAttributes(namespace: String): Flowable<SUserPlayerAttributesV2>

    fun updateUserPlayerAttributes(namespace: String, update: SUserPlayerAttributesV2Update): Flowable<SUserPlayerAttributesV2>

    // userEntitlementsSummary
    fun getUserEntitlementsSummary(): Single<SUserEntitlementsSummary>

    // videos
    fun getVideoByAlternativeIdSingle(showAlternativeId: String, videoAlternativeId: String): Single<SVideo>

    fun getVideoFlowable(videoId: String): Flowable<SVideo>

    fun getActiveVideoForShow(showAltId: String): Single<SVideo>

    // videoList
    fun getVideoListSingle(page: Int, pageSize: Int): Single<SVideoList>

    fun getVideoListSingle(page: Int, pageSize: Int, sort: SSortType, tag: String): Single<SVideoList>

    /**
     * The overloads grow in a fixed order: videoType comes before sort and tag. The show-scoped
     * forms put showId right after pageSize.
     */
    fun getVideoListSingle(page: Int, pageSize: Int, videoType: SVideoType, sort: SSortType, tag: String): Single<SVideoList>

    fun getVideoListSingle(page: Int, pageSize: Int, showId: String, type: SVideoType, sort: SSortType, tag: String): Single<SVideoList>

    /**
     * The longest form adds a nullable season between showId and type. For example,
     * getVideoListSingle(0, 20, showId, null, type, sort, tag) picks this overload with season set
     * to null.
     */
    fun getVideoListSingle(page: Int, pageSize: Int, showId: String, season: Int?, type: SVideoType, sort: SSortType, tag: String): Single<SVideoList>

    // registrations
    fun getPackages(): Single<List<SPackage>>

    fun getPackage(id: String): Single<SPackage>

    /**
     * multiplePricePlansForProduct is a nullable Boolean defaulting to true. Omitting it passes
     * true, while an explicit null passes null, so these are two different calls.
     */
    fun getProducts(packageId: String?, pricePlanProvider: String?, multiplePricePlansForProduct: Boolean? = true): Single<List<SProduct>>

    /**
     * Takes one price plan id and yields one SPricePlan.
     */
    fun getPricePlans(pricePlanId: String): Single<SPricePlan>

    // registerAmazonPurchase
    fun registerAmazonPurchase(receiptId: String, userId: String, appId: String, pricePlanId: String): Single<SSubscription>

    // articles
    fun getArticleSingle(alias: String): Single<SArticle>

    // links
    fun getLink(alias: String): Single<SLink>

    // routes
    fun getRouteByProvidedURL(additionalUrl: String, filters: Map<String, String> = emptyMap()): Single<SRoute>

    /**
     * A suspend member with subscriptionId defaulting to null, so callers may pass only the plan
     * provider.
     */
    suspend fun subscriptionJourney(planProvider: String, subscriptionId: String? = null): SMarketingRoute

    // config
    fun getBlueprintConfigSingle(): Single<SBlueprintConfig>

    // auth
    fun getAuthConsentConfigSingle(): Single<SAuthConsentConfig>

    fun getChannelFlowable(channelId: String): Flowable<SChannel>

    /**
     * Keyed by a channel content id, not the channelId that getChannelFlowable takes.
     */
    fun getChannelCollectionFlowable(channelContentId: String): Flowable<SChannelCollectionResult>
}
