/*
 * Wraps a JSON:API backend behind SonicClientAPI and exposes each call as an RxJava Single,
 * Flowable or Completable, or as a suspend function, on top of the SonicAPI Retrofit interface
 * built from BaseClient's retrofit. Most request methods follow one path: build a Gson JsonObject
 * or model payload, call api, then compose a transformer from SonicTransformerFactory that unwraps
 * the JSONAPIDocument and sends errors through SonicErrorHandler and MetaParser. Login,
 * registration, token and link-device calls pass their result through storeUserToken, which writes
 * it into sonicToken and so into the ISonicTokenHandler that SonicRequestInterceptor also holds.
 * Screens that need several resources merge requests with combineLatest or concat. Playback
 * requests turn their failures into result objects that carry the exception.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.apis.SonicAPI
import com.veltavo.sonicclient.apis.SonicClientAPI
import com.veltavo.sonicclient.handlers.IAdobeSubjectTokenHandler
import com.veltavo.sonicclient.handlers.ISonicTokenHandler
import com.veltavo.sonicclient.handlers.SonicErrorHandler
import com.veltavo.sonicclient.handlers.SonicMetaHandler
import com.veltavo.sonicclient.headers.DeviceInfoHeaderProvider
import com.veltavo.sonicclient.headers.SonicFeatureConfig
import com.veltavo.sonicclient.interceptors.SonicRequestInterceptor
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
import com.veltavo.sonicclient.model.SInAppPurchase
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SLinkingCode
import com.veltavo.sonicclient.model.SPackage
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPatchUser
import com.veltavo.sonicclient.model.SPaymentInfo
import com.veltavo.sonicclient.model.SPlayback
import com.veltavo.sonicclient.model.SPlaybackReport
import com.veltavo.sonicclient.model.SPlaybackResponse
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SProviderSpecificData
import com.veltavo.sonicclient.model.SRecommendations
import com.veltavo.sonicclient.model.SRegisterPurchase
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SSearchResults
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SShowList
import com.veltavo.sonicclient.model.SSortType
import com.veltavo.sonicclient.model.SSpotlightVideoList
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SSwitchProfile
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
import com.veltavo.sonicclient.rx.RetrofitException
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import kotlinx.coroutines.reactive.awaitFirst
import okhttp3.Interceptor
import kotlin.Deprecated
import kotlin.ReplaceWith

/**
 * Client that can only be built through the companion instance(), because the constructor is
 * private. The constructor passes logging, base URL, cache directory and debug flag to BaseClient,
 * keeps tokenHandler, params and the optional subject-token handler for its own calls, and gives
 * sonicMetaHandler to MetaParser. Properties below are initialised in declaration order, so
 * featureConfig already exists when the interceptor list captures it.
 */
class SonicClient private constructor(
    sonicLog: ISonicLog,
    baseUrl: String,
    private val tokenHandler: ISonicTokenHandler,
    sonicMetaHandler: SonicMetaHandler?,
    private val params: Params,
    cacheDir: String?,
    isDebug: Boolean,
    private val adobeTokenHandler: IAdobeSubjectTokenHandler?
) : BaseClient(sonicLog, baseUrl, cacheDir, isDebug), SonicClientAPI {

    companion object {
        /**
         * Builds a new client on each call. A null sonicLog is replaced by DefaultSonicLogger, so
         * later log calls always have a receiver. adobeTokenHandler defaults to null, and
         * getVideoPlaybackV3Flowable then always takes its plain endpoint.
         */
        fun instance(isDebug: Boolean,
                     baseUrl: String,
                     tokenHandler: ISonicTokenHandler,
                     sonicMetaHandler: SonicMetaHandler?,
                     sonicLog: ISonicLog?,
                     params: Params,
                     cacheDir: String?,
                     adobeTokenHandler: IAdobeSubjectTokenHandler? = null
        ): SonicClient {
            val logger = sonicLog ?: DefaultSonicLogger
            return SonicClient(logger, baseUrl, tokenHandler, sonicMetaHandler, params, cacheDir, isDebug, adobeTokenHandler)
        }

        /**
         * Simple class name, used as the log tag by storeUserToken and by the playback-report
         * methods.
         */
        private val TAG = SonicClient::class.java.simpleName

        /**
         * Comma-separated related-resource lists sent with video and show requests. The basic list
         * serves paged list screens. The extra lists serve detail, search, continue-watching and
         * recommendation calls that need genres, channels, packages and ratings with each item.
         */
        private const val videoIncludedBasic = "images,show,tags"
        private const val videoForChannelExtra = "genres,images,tags"
        private const val videoIncludedExtra =
            "genres,images,show,primaryChannel,primaryChannel.images,contentPackages,tags,taxonomyNodes,ratings,ratings.images,ratingDescriptors"
        /**
         * Used only by getActiveVideoForShow. Compared with videoIncludedExtra, it adds images for
         * taxonomy nodes and rating descriptors and leaves out show and channel data.
         */
        private const val activeVideoIncludedExtra =
            "images,taxonomyNodes,taxonomyNodes.images,ratings,ratings.images,ratingDescriptors,ratingDescriptors.images"
        private const val showIncludedExtra =
            "genres,images,primaryChannel,primaryChannel.images,contentPackages,tags,ratings,ratings.images,ratingDescriptors"

        /**
         * Algorithm values for api.getNextVideos. getNextVideosNaturalOrder and
         * getRecommendedVideosFlowable send the first value, and getNextVideosPublishOrder sends
         * the second.
         */
        private const val NATURAL_ORDER = "naturalOrder"
        private const val PUBLISH_ORDER = "publishOrder"

        /**
         * Config alias requested by getBlueprintConfigSingle.
         */
        private const val CONFIG_BLUEPRINT = "blueprints-definition"

        /**
         * Passed as the third constructor argument of every SChannelPlaybackResponse built in
         * getChannelPlaybackFlowable.
         */
        private const val DEFAULT_ERROR = 0
        /**
         * Argument to RxJava retry(n). After an error the chain is resubscribed up to three times,
         * so a failing request runs at most four times before the error reaches the caller.
         */
        private const val DEFAULT_RETRY = 3L

        /**
         * JSON property names for the request bodies built by hand below. PARAM_PROVIDER together
         * with PARAM_GOOGLE_PROVIDER tags a login credential with its provider.
         */
        private const val PARAM_ACCESS_TOKEN = "accessToken"
        private const val PARAM_ADD_PROVIDER = "addProvider"
        private const val PARAM_BRAND_ID = "brandId"
        private const val PARAM_CREDENTIALS = "credentials"
        private const val PARAM_CURRENT_PASSWORD = "currentPassword"
        private const val PARAM_DATA = "data"
        private const val PARAM_GAUTH_PAYLOAD = "gauthPayload"
        private const val PARAM_GOOGLE_ID_TOKEN = "idToken"
        private const val PARAM_GOOGLE_PRODUCT_ID = "sku"
        private const val PARAM_GOOGLE_PROVIDER = "Google"
        private const val PARAM_GOOGLE_PURCHASE_TOKEN = "purchaseToken"
        private const val PARAM_ID = "id"
        private const val PARAM_IMPLICIT_REGISTRATION = "implicitRegistration"
        private const val PARAM_PARTNER_ID = "partnerId"
        private const val PARAM_PASSWORD = "password"
        private const val PARAM_PROVIDER = "provider"
        private const val PARAM_TYPE = "type"
        private const val PARAM_USERNAME = "username"

        /**
         * Provider names that registerPurchase writes into SInAppPurchase. registerGooglePurchase
         * and registerAmazonPurchase each pick one.
         */
        private const val PAYMENT_PROVIDER_AMAZON = "Amazon"
        private const val PAYMENT_PROVIDER_GOOGLE = "Google"
    }

    /**
     * The Retrofit proxy is created on the first request, not at construction, so BaseClient's
     * retrofit is first read when a request method runs. Every later call reuses the same proxy.
     */
    private val api: SonicAPI by lazy {
        retrofit.create(SonicAPI::class.java)
    }

    /**
     * The same instance is passed to SonicRequestInterceptor below, so callers and the interceptor
     * share one object.
     */
    val featureConfig = SonicFeatureConfig()
    /**
     * Returns null when instance() received no subject-token handler. getVideoPlaybackV3Flowable
     * reads the same handler's token to choose its endpoint.
     */
    fun getAdobeSubjectToken() = adobeTokenHandler?.getToken()
    /**
     * Does nothing when no subject-token handler was supplied.
     */
    fun setAdobeSubjectToken(token: String?) { adobeTokenHandler?.updateToken(token) }

    /**
     * Model classes registered with BaseClient for (de)serialization, as returned by
     * getSonicClientSerializableClasses.
     */
    override val serializableClasses: Array<Class<*>> = getSonicClientSerializableClasses()
    /**
     * The interceptor list given to BaseClient holds one SonicRequestInterceptor. It is built from
     * params, featureConfig and the same tokenHandler that sonicToken writes to, so the
     * interceptor and this client share token state.
     */
    override val okHttpClientInterceptors: List<Interceptor> = listOf(SonicRequestInterceptor(params, featureConfig, tokenHandler))
    /**
     * One error handler is shared by the transformer factory and SonicParser, so Rx calls and
     * suspend calls report failures through the same handler.
     */
    private val errorHandler: SonicErrorHandler = SonicErrorHandler(sonicLog)
    /**
     * Pairs a token with the user from getMeFlowable. The three login-and-user flows wrap it in a
     * BiFunction for zipWith.
     */
    private val tokenUserResponseHandler: (SToken, SUser) -> STokenAndUserResponse = { token, user ->
        STokenAndUserResponse(token, user)
    }
    /**
     * Built on first use from params. Its header value goes into getTokenSingle and
     * getLinkDeviceInitiate.
     */
    private val deviceInfoHeaderProvider: DeviceInfoHeaderProvider by lazy {
        DeviceInfoHeaderProvider(params)
    }
    /**
     * A single MetaParser fed the optional sonicMetaHandler and shared by sonicTransformerFactory
     * and sonicParser.
     */
    private val metaParser: MetaParser = MetaParser(sonicMetaHandler)
    /**
     * Supplies the transformers added to almost every request. jsonAPIDocumentTransformer handles
     * responses that arrive as a JSONAPIDocument. errorHandlerTransformer is used for Completables
     * and for responses that are then unwrapped by hand with get() or data.
     */
    private val sonicTransformerFactory =
        SonicTransformerFactory(
            errorHandler,
            metaParser
        )
    /**
     * Side effect attached to the flows that return a token. It logs, then assigns the token to
     * sonicToken, which calls tokenHandler.updateToken, so requests made afterwards see the new
     * value through the shared handler.
     */
    private val storeUserToken: Consumer<SToken> = Consumer<SToken> { token ->
        sonicLog.d(TAG, "Got login token")
        sonicToken = token.token
    }
    /**
     * Used by the suspend API methods. parseJsonAPIDocument runs the given suspending api call and
     * parses the document with the same error handler and meta parser as the Rx path.
     */
    private val sonicParser: SonicParser = SonicParser(errorHandler, metaParser)

    // region Sonic login and clients
    override fun updateConsents(termId: String, consentOptions: List<SConsent.SConsentOption>): Single<SConsent> {
        // SConsent.toJsonObject builds the body from the term id and the chosen options. The
        // response is unwrapped into the updated SConsent.
        val body = SConsent.toJsonObject(termId, consentOptions)
        return api.updateConsents(body)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    /** login options **/
    override fun getLoginFlowable(username: String, password: String): Flowable<SToken> {
        // The password login body has the shape {"credentials":{"username":...,"password":...}}.
        // The other login calls use the same nesting, while the registration calls below send flat
        // bodies.
        val credentials = JsonObject().apply {
            addProperty(PARAM_USERNAME, username)
            addProperty(PARAM_PASSWORD, password)
        }

        val payload = JsonObject().apply {
            add(PARAM_CREDENTIALS, credentials)
        }
        // doOnNext runs only after the transformer has unwrapped and checked the response, so a
        // failed login leaves the stored token as it was.
        return api.login(payload)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()).doOnNext(storeUserToken)
    }

    /**
     * Uses the same login endpoint as the password path, but the credential holds only an access
     * token. implicitRegistration sits next to credentials, not inside it.
     */
    override fun getLoginFlowableFacebook(
        facebookAccessToken: String,
        implicitRegistration: Boolean): Flowable<SToken> {
        val credentials = JsonObject().apply {
            addProperty(PARAM_ACCESS_TOKEN, facebookAccessToken)
        }

        val payload = JsonObject().apply {
            add(PARAM_CREDENTIALS, credentials)
            addProperty(PARAM_IMPLICIT_REGISTRATION, implicitRegistration)
        }
        return api.login(payload)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()).doOnNext(storeUserToken)
    }

    /**
     * Logs in with a store purchase. The credential carries the provider constant, the purchase
     * token and the product sku, nested under credentials.
     */
    override fun getLoginFlowableGoogleBilling(
        purchaseToken: String,
        sku: String): Flowable<SToken> {
        val credentials = JsonObject().apply {
            addProperty(PARAM_PROVIDER, PARAM_GOOGLE_PROVIDER)
            addProperty(PARAM_GOOGLE_PURCHASE_TOKEN, purchaseToken)
            addProperty(PARAM_GOOGLE_PRODUCT_ID, sku)
        }

        val payload = JsonObject().apply {
            add(PARAM_CREDENTIALS, credentials)
        }
        return api.login(payload)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()).doOnNext(storeUserToken)
    }

    /**
     * The site key and challenge token go to api.loginWithReCaptcha as separate arguments, and the
     * body matches getLoginFlowable. Because this returns a Single, the token is stored with
     * doOnSuccess.
     */
    override fun getLoginReCaptchaSingle(reCaptchaSiteKey: String,
                                         reCaptchaToken: String,
                                         username: String,
                                         password: String): Single<SToken> {
        val credentials = JsonObject().apply {
            addProperty(PARAM_USERNAME, username)
            addProperty(PARAM_PASSWORD, password)
        }

        val payload = JsonObject().apply {
            add(PARAM_CREDENTIALS, credentials)
        }

        return api.loginWithReCaptcha(reCaptchaSiteKey, reCaptchaToken, payload)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()).doOnSuccess(storeUserToken)
    }

    /**
     * Sends the password-login body to the challenge-verified endpoint with the site key and
     * challenge token. The token is stored on success.
     */
    override fun getLoginArkose(
        arkoseSiteKeyLogin: String,
        arkoseToken: String,
        username: String,
        password: String): Single<SToken> {

        val credentials = JsonObject().apply {
            addProperty(PARAM_USERNAME, username)
            addProperty(PARAM_PASSWORD, password)
        }

        val payload = JsonObject().apply {
            add(PARAM_CREDENTIALS, credentials)
        }

        return api.loginWithArkose(arkoseSiteKeyLogin, arkoseToken, payload)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()).doOnSuccess(storeUserToken)
    }

    /**
     * Registers, stores the token, and only then asks for the user. flatMap subscribes to
     * getMeFlowable after the token arrives, and zipWith pairs that one token with the first
     * emitted user to build an STokenAndUserResponse.
     */
    override fun getRegisterAndUserFlowable(username: String, password: String): Flowable<STokenAndUserResponse> {
        return registerAndLoginFlowable(username, password).flatMap { token ->
            Flowable.just(token)
                .zipWith(
                    getMeFlowable(),
                    BiFunction<SToken, SUser, STokenAndUserResponse>(tokenUserResponseHandler::invoke))
        }
    }

    /**
     * The registration body is flat, {"password":...,"username":...,"addProvider":...}, with no
     * credentials wrapper. The returned token is stored the same way as a login token.
     */
    override fun registerAndLoginFlowable(
        username: String,
        password: String,
        addProvider: Boolean): Flowable<SToken> {

        val payload = JsonObject().apply {
            addProperty(PARAM_PASSWORD, password)
            addProperty(PARAM_USERNAME, username)
            addProperty(PARAM_ADD_PROVIDER, addProvider)
        }

        return api.registerAndLogin(payload)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()).doOnNext(storeUserToken)
    }

    /**
     * Sends the same flat registration body as registerAndLoginFlowable, together with the site
     * key and challenge token. The token is stored on success.
     */
    override fun registerAndLoginArkoseSingle(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String,
        password: String,
        addProvider: Boolean): Single<SToken> {

        val payload = JsonObject().apply {
            addProperty(PARAM_PASSWORD, password)
            addProperty(PARAM_USERNAME, username)
            addProperty(PARAM_ADD_PROVIDER, addProvider)
        }

        return api.registerAndLoginWithArkose(siteKeyRegAndPwdReset, arkoseToken, payload)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()).doOnSuccess(storeUserToken)
    }

    /**
     * Same flat registration body again, sent through the reCaptcha endpoint with its site key and
     * token. The token is stored on success.
     */
    override fun registerAndLoginReCaptchaSingle(reCaptchaSiteKey: String,
                                                 reCaptchaToken: String,
                                                 username: String,
                                                 password: String,
                                                 addProvider: Boolean): Single<SToken> {
        val payload = JsonObject().apply {
            addProperty(PARAM_PASSWORD, password)
            addProperty(PARAM_USERNAME, username)
            addProperty(PARAM_ADD_PROVIDER, addProvider)
        }

        return api.registerAndLoginWithReCaptcha(reCaptchaSiteKey, reCaptchaToken, payload)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()).doOnSuccess(storeUserToken)
    }

    /**
     * Completable calls return no data, so only errorHandlerTransformer is added, to map failures.
     */
    override fun changePassword(
        currentPassword: String,
        password: String): Completable {
        val payload = JsonObject().apply {
            addProperty(PARAM_CURRENT_PASSWORD, currentPassword)
            addProperty(PARAM_PASSWORD, password)
        }

        return api.changePassword(payload)
            .compose(sonicTransformerFactory.errorHandlerTransformer<Any>())
    }

    /**
     * The body is {"username": username}. Failures are mapped by errorHandlerTransformer.
     */
    override fun changeUsername(username: String): Completable {
        val payload = JsonObject().apply {
            addProperty(PARAM_USERNAME, username)
        }

        return api.changeUsername(payload)
            .compose(sonicTransformerFactory.errorHandlerTransformer<Any>())
    }

    /**
     * Same login-then-user sequence as getLoginAndUserFlowable, but starting from the access-token
     * login, so the token is stored before the user request goes out.
     */
    override fun getFacebookLoginAndUserFlowable(
        facebookAccessToken: String,
        implicitRegistration: Boolean): Flowable<STokenAndUserResponse> {
        return getLoginFlowableFacebook(facebookAccessToken, implicitRegistration).flatMap { token ->
            Flowable.just(token)
                .zipWith(
                    getMeFlowable(),
                    BiFunction<SToken, SUser, STokenAndUserResponse>(tokenUserResponseHandler::invoke))
        }
    }

    /**
     * The user request is subscribed inside flatMap, after getLoginFlowable's doOnNext has stored
     * the token.
     */
    override fun getLoginAndUserFlowable(username: String, password: String): Flowable<STokenAndUserResponse> {
        return getLoginFlowable(username, password).flatMap { token ->
            Flowable.just(token)
                .zipWith(
                    getMeFlowable(),
                    BiFunction<SToken, SUser, STokenAndUserResponse>(tokenUserResponseHandler::invoke))
        }
    }

    /**
     * Unlike getTokenSingle, this returns the restricted token without passing it through
     * storeUserToken.
     */
    override fun getRestrictedTokenSingle(): Single<SToken> {
        return api.getRestrictedToken().compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    /**
     * Requests a token using the device-info header and the realm and device id from params. retry
     * comes after the transformer and doOnSuccess, so a failure anywhere in the chain resubscribes
     * the whole request, for up to three more attempts.
     */
    override fun getTokenSingle(): Single<SToken> {
        return api.getToken(
            deviceInfoHeaderProvider.header,
            params.sonicRealm,
            params.deviceId
        )
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .doOnSuccess(storeUserToken)
            .retry(DEFAULT_RETRY)
    }

    /**
     * Here retry wraps only the raw api call, so errors raised later by the transformer are not
     * retried. The token returned by logout replaces the stored one.
     */
    override fun getLogoutSingle(): Single<SToken> {
        return api.logout()
            .retry(DEFAULT_RETRY)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .doOnSuccess(storeUserToken)
    }

    /** partner attributes **/
    override fun getPartnerAttributes(): Flowable<List<SPartnerAttributes>> {
        // Unwraps the current user's partner attributes into a list.
        return api.getUserPartnerAttributes()
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    /** terms related calls **/
    override fun getPendingTerms(): Single<List<STerm>> {
        return api.getPendingTerms().compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    /**
     * A null filter is passed to api.getTerms unchanged.
     */
    override fun getTerms(filter: String?): Single<List<STerm>> {
        return api.getTerms(filter)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getConsents(): Single<List<SConsent>> {
        return api.getConsents().compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }
    // endregion Sonic login and clients

    // region Configuration
    /** configurations related calls **/
    @Deprecated(
        message = "Passing config alias via params is being removed",
        replaceWith = ReplaceWith("getConfig(alias)")
    )
    /**
     * Takes the config alias from params.configName. It is retried the same way as
     * getConfig(alias), which receives the alias directly.
     */
    override fun getConfigSingle(): Single<SConfig> {
        return api.getConfig(params.configName)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .retry(DEFAULT_RETRY)
    }

    /**
     * Single.concat subscribes to getConfigSingle only after getTokenSingle succeeds, so the
     * config request goes out after storeUserToken has stored the new token. The Flowable emits
     * the token, then the config. If the token request fails, the stream ends before config is
     * requested.
     */
    override fun getConfigAndTokenFlowable(): Flowable<SBaseObject> {
        return Single.concat(getTokenSingle(), getConfigSingle())
    }

    override fun getActiveVideoForShow(showAltId: String): Single<SVideo> {
        // Fetches the show's active video with the activeVideoIncludedExtra relationships.
        return api.getActiveVideoForShow(showAltId, activeVideoIncludedExtra)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getNextVideosNaturalOrder(videoId: String, pageSize: Int): Single<List<SVideo>> {
        // Both helpers call the same endpoint and differ only in the algorithm value. Collection
        // id and includes are omitted by using named arguments.
        return api.getNextVideos(videoId, pageSize = pageSize, algorithm = NATURAL_ORDER)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }
    override fun getNextVideosPublishOrder(videoId: String, pageSize: Int): Single<List<SVideo>> {
        return api.getNextVideos(videoId, pageSize = pageSize, algorithm = PUBLISH_ORDER)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }
    override fun getNextVideosInCollection(videoId: String, collectionId: String?, pageSize: Int, algorithm: String?, includes: String?): Single<List<SVideo>> {
        // Passes every argument by position. A null collectionId, algorithm or includes is
        // forwarded as it is.
        return api.getNextVideos(videoId, collectionId, algorithm, pageSize, includes)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    /**
     * Resubscribes up to three more times after any error from the request or the transformer.
     */
    override fun getConfig(alias: String): Single<SConfig> {
        return api.getConfig(alias)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .retry(DEFAULT_RETRY)
    }

    /**
     * errorHandlerTransformer maps failures, then get() takes the data out of the returned
     * JSONAPIDocument. retry is last, so an error in either step resubscribes the whole chain.
     */
    override fun getBlueprintConfigSingle(): Single<SBlueprintConfig> {
        return api.getBlueprintConfig(CONFIG_BLUEPRINT)
            .compose(sonicTransformerFactory.errorHandlerTransformer())
            .map {
                it.get()!!
            }
            .retry(DEFAULT_RETRY)
    }

    /**
     * Uses the same retry policy as the config calls.
     */
    override fun getAuthConsentConfigSingle(): Single<SAuthConsentConfig> {
        return api.getAuthConsentConfig()
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .retry(DEFAULT_RETRY)
    }

    /**
     * Suspend counterpart of the Rx calls: sonicParser runs the api call and returns the parsed
     * SBootstrapInfo.
     */
    override suspend fun getBootstrapInfo(): SBootstrapInfo =
        sonicParser.parseJsonAPIDocument {
            api.getBootstrapInfo()
        }

    override suspend fun getTerritoryPicker(): STerritoryPicker =
        sonicParser.parseJsonAPIDocument {
            api.getTerritoryPicker()
        }
    // endregion Configuration

    // region Manage token
    var sonicToken: String?
        get() = tokenHandler.getToken()
        set(token) {
            // Getter and setter both delegate to tokenHandler, so the client keeps no token copy
            // of its own. storeUserToken writes through this setter.
            tokenHandler.updateToken(token)
        }
    // endregion Manage token

    // region Authentication
    override suspend fun loginWithGoogleOAuthToken(token: String): SToken {
        // The ID-token login body is
        // {"credentials":{"provider":...,"idToken":token},"implicitRegistration":false}, so this
        // call never requests implicit account creation.
        val credentials = JsonObject().apply {
            addProperty(PARAM_PROVIDER, PARAM_GOOGLE_PROVIDER)
            addProperty(PARAM_GOOGLE_ID_TOKEN, token)
        }

        val payload = JsonObject().apply {
            add(PARAM_CREDENTIALS, credentials)
            addProperty(PARAM_IMPLICIT_REGISTRATION, false)
        }

        // awaitFirst suspends until the login Flowable emits its first item. This path returns the
        // parsed token without passing through storeUserToken.
        return sonicParser.parseJsonAPIDocument {
            api.login(payload).awaitFirst()
        }
    }
    // endregion Authentication

    override fun addFavorite(type: String, id: String): Completable {
        // Returns api's Completable as it is, with no error transformer. getFavorites,
        // deleteFavorite, deleteFavorites and deleteProfile do the same.
        return api.postFavorite(type, id)
    }

    override fun getAllPages(): Single<List<SPage>> {
        return api.getPages().compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getAllRoutesForPage(id: String): Single<List<SRoute>> {
        return api.getAllRoutesForPage(id).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getArticleSingle(alias: String): Single<SArticle> {
        return api.getArticle(alias).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getAvatars(): Single<List<SAvatar>> {
        return api.getAvatars().compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getChannelCollectionFlowable(channelContentId: String): Flowable<SChannelCollectionResult> {
        // combineLatest emits after both the collection list and the channel have emitted, and
        // builds one SChannelCollectionResult from them. An error from either request ends the
        // stream, and errorHandlerTransformer then maps it.
        return Flowable.combineLatest(
            api.getChannelCollection(channelContentId).compose(sonicTransformerFactory.jsonAPIDocumentTransformer()),
            api.getChannel(channelContentId).compose(sonicTransformerFactory.jsonAPIDocumentTransformer()),
            BiFunction<List<SCollection>, SChannel, SChannelCollectionResult> { collectionList, channel ->
                SChannelCollectionResult(
                    collectionList,
                    channel
                )
            }
        )
            .compose(sonicTransformerFactory.errorHandlerTransformer())
    }

    override fun getChannelFlowable(channelId: String): Flowable<SChannel> {
        return api.getChannel(channelId).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getChannelListSingle(page: Int, pageSize: Int): Single<List<SChannel>> {
        return api.getChannelList(page, pageSize)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getChannelPlaybackFlowable(channelId: String, preAuth: Boolean): Flowable<SChannelPlaybackResponse> {
        // Playback failures are caught and turned into an SChannelPlayback that holds the
        // exception, so the channel details still arrive and the response is still built. Only a
        // failure of getChannelFlowable reaches errorHandlerTransformer as an error.
        return Flowable.combineLatest(
            api.getChannelPlayback(channelId, preAuth)
                .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
                .onErrorResumeNext { t: Throwable ->
                    Flowable.just(SChannelPlayback().apply {
                        // Callers read exception on the playback object to tell a failed playback
                        // request from a successful one.
                        exception = t as RetrofitException
                    })
                },
            getChannelFlowable(channelId),
            BiFunction<SChannelPlayback, SChannel, SChannelPlaybackResponse> { t1, t2 ->
                SChannelPlaybackResponse(t1, t2, DEFAULT_ERROR)
            })
            .compose(sonicTransformerFactory.errorHandlerTransformer())
    }

    override fun getChannelPlaybackV2(channelId: String, preAuth: Boolean): Single<SChannelPlayback> {
        // Single variant without channel details. A failure becomes an SChannelPlayback carrying
        // the exception, delivered as a success value.
        return api.getChannelPlaybackV2(channelId, preAuth)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .onErrorResumeNext { t: Throwable ->
                Single.just(SChannelPlayback().apply { exception = t as RetrofitException })
            }
    }

    override fun getChannelPlaybackV3Flowable(playbackInfoRequest: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3> {
        // Posts the request model and pairs the playback result with the channel looked up by
        // playbackInfoRequest.channelId. Playback failures are folded into
        // SChannelPlaybackV3.exception, as in the older variant.
        return Flowable.combineLatest(
            api.postChannelPlaybackInfoV3(playbackInfoRequest)
                .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
                .onErrorResumeNext { t: Throwable ->
                    Flowable.just(SChannelPlaybackV3().apply {
                        exception = t as RetrofitException
                    })
                },
            getChannelFlowable(playbackInfoRequest.channelId),
            BiFunction<SChannelPlaybackV3, SChannel, SChannelPlaybackResponseV3> { t1, t2 ->
                SChannelPlaybackResponseV3(t1, t2)
            })
            .compose(sonicTransformerFactory.errorHandlerTransformer())
    }

    override fun getChannelPlaybackInfoV3(playbackInfoRequest: SChannelSsidPlaybackInfo): Single<SChannelPlaybackV3> {
        // Same error folding as getChannelPlaybackV2, with the request posted to the V3 endpoint.
        return api.postChannelPlaybackInfoV3(playbackInfoRequest)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .onErrorResumeNext { t: Throwable ->
                Single.just(SChannelPlaybackV3().apply { exception = t as RetrofitException })
            }
    }

    override fun getCollectionByFilters(collectionId: String,
                                        filters: Map<String, String>
    ): Flowable<SCollection> {
        // filters is passed by name, so the other api parameters keep their defaults.
        return api.getCollectionByFilters(collectionId, filters = filters)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getCollectionFlowable(id: String, isList: Boolean): Flowable<SCollection> {
        // isListCollection is set on each emitted collection after unwrapping. It is a client-side
        // flag that is never part of the request.
        return api.getCollection(id)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .doOnNext { it.listCollection = isList }
    }

    override suspend fun getContentRestrictionLevels(): SContentRestrictionLevels =
        sonicParser.parseJsonAPIDocument {
            api.getContentRestrictionLevels()
        }

    override fun getContentShowListForChannelSingle(
        page: Int,
        pageSize: Int,
        channelId: String,
        sort: SSortType,
        tag: String
    ): Single<SShowList> {
        // The request sends the channel id, the videoForChannelExtra relationships and sort.value.
        // page and tag stay on the client and are stored with the result in SShowList.
        return api.getShowsForChannel(page, pageSize, videoForChannelExtra, channelId, sort.value)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map { showList ->
                SShowList(showList, page, tag)
            }
    }

    override fun getContentVideoListForChannelSingle(
        page: Int,
        pageSize: Int,
        channelId: String,
        sort: SSortType,
        tag: String
    ): Single<SVideoList> {
        // Fixes the type filter to SVideoType.EpisodeFollowUpLive with the basic includes, then
        // wraps the list with page and tag in SVideoList.
        return api.getVideosForChannel(page, pageSize, videoIncludedBasic, SVideoType.EpisodeFollowUpLive.value, channelId, sort.value)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map {
                SVideoList(it, page, tag)
            }
    }

    override fun getContinueWatchingSingle(): Single<List<SVideo>> {
        // Continue-watching videos with the full videoIncludedExtra relationships.
        return api.getContinueWatching(videoIncludedExtra)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getCurrentProfile(): Single<SProfile> {
        // Fetches the user, then loads the profile named by selectedProfileId. singleOrError
        // expects getMeFlowable to emit exactly one user.
        return getMeFlowable().singleOrError().flatMap {
            it.selectedProfileId?.let { id -> getProfile(id) }
        }
    }

    override fun patchCurrentProfile(sProfile: SProfile): Single<SProfile> {
        // Writes the selected profile id into the caller's sProfile before patching. The object
        // passed in is modified, and any id it held is replaced.
        return getMeFlowable().singleOrError().flatMap {
            it.selectedProfileId?.let { id ->
                sProfile.id = id
                patchProfile(sProfile)
            }
        }
    }

    override fun getCurrentTvListingItem(channelId: String): Single<List<STvListing>> {
        // Unwrapped by hand: errorHandlerTransformer maps failures, then get() takes the listing
        // list out of the document.
        return api.getCurrentTvListingItem(channelId)
            .compose(sonicTransformerFactory.errorHandlerTransformer())
            .map {
                it.get()
            }
    }

    override fun getFavorites(type: String): Single<SFavorites> {
        return api.getFavorites(type)
    }

    override fun getLink(alias: String): Single<SLink> {
        return api.getLink(alias)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getLinkDeviceInitiate(brandId: String, partnerId: String): Single<SLinkingCode> {
        // Sends the device-info header with the body
        // {"gauthPayload":{"brandId":...,"partnerId":...}}. The response is unwrapped into an
        // SLinkingCode.
        return api.postLinkDeviceInitiate(
            deviceInfoHeaderProvider.header,
            body = JsonObject().apply {
                add(PARAM_GAUTH_PAYLOAD, JsonObject().apply {
                    addProperty(PARAM_BRAND_ID, brandId)
                    addProperty(PARAM_PARTNER_ID, partnerId)
                })
            })
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getLinkDeviceLogin(): Flowable<SToken> {
        // Completes device linking. The returned token is stored like any login token.
        return api.postLinkDeviceLogin()
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .doOnNext(storeUserToken)
    }

    override fun getLiveVideoListByShowandTagSingle(
        page: Int,
        pageSize: Int,
        showId: String,
        tagName: String,
        tag: String
    ): Single<SVideoList> {
        // Both live-list calls fix the type to SVideoType.Live and the order to
        // SSortType.EarliestPlayableStart. Only the show id and tag name change between them, and
        // tag stays on the client in SVideoList.
        return api.getLiveVideosByShowAndTag(page, pageSize, videoIncludedBasic, SVideoType.Live.value, showId, tagName, SSortType.EarliestPlayableStart.value)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map {
                SVideoList(it, page, tag)
            }
    }

    override fun getLiveVideoListByTagNameSingle(
        page: Int,
        pageSize: Int,
        tagName: String,
        tag: String
    ): Single<SVideoList> {
        // Same live filters and ordering as the show-scoped variant, but limited only by tag name.
        return api.getLiveVideosByTag(page, pageSize, videoIncludedBasic, SVideoType.Live.value, tagName, SSortType.EarliestPlayableStart.value)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map {
                SVideoList(it, page, tag)
            }
    }

    override fun getMeFlowable(): Flowable<SUser> {
        // Current user. The login-and-user flows, getCurrentProfile, patchCurrentProfile and
        // patchMe all use it to read ids.
        return api.getMe().compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getPackage(id: String): Single<SPackage> {
        return api.getPackage(id).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getPackages(): Single<List<SPackage>> {
        return api.getPackages().compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getPageByAlias(alias: String): Single<SPage> {
        return api.getPageByAlias(alias).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getPageById(id: String): Single<SPage> {
        return api.getPageById(id).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getPagesByFilter(
        query: String,
        size: String?,
        number: String?,
        hint: String?
    ): Single<List<SPage>> {
        // A null size, number or hint is passed to api.getPageByFilter as it is.
        return api.getPageByFilter(query, size, number, hint).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getPricePlans(pricePlanId: String): Single<SPricePlan> {
        return api.getPricePlans(pricePlanId).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getProducts(packageId: String?, pricePlanProvider: String?, multiplePricePlansForProduct: Boolean?): Single<List<SProduct>> {
        // multiplePricePlansForProduct is passed by name. The other two filters go by position and
        // may be null.
        return api.getProducts(packageId, pricePlanProvider, multiplePricePlansForProduct = multiplePricePlansForProduct)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getProfile(profileId: String): Single<SProfile> {
        return api.getProfile(profileId).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getProfiles(): Single<List<SProfile>> {
        return api.getProfiles().compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getRecommendedVideosFlowable(videoId: String): Flowable<SRecommendations> {
        // Combines the next videos in natural order with the collection aliased
        // "recommended-videos". combineLatest waits until both have emitted before building
        // SRecommendations keyed by videoId.
        return Flowable.combineLatest(
            api.getNextVideo(videoId, NATURAL_ORDER, videoIncludedExtra)
                .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()),
            api.getCollection("recommended-videos")
                .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
                .onErrorReturn { t: Throwable ->
                    SCollection()
                },
            BiFunction<List<SVideo>, SCollection, SRecommendations> { videoList, collection ->
                SRecommendations(
                    videoId,
                    videoList,
                    collection
                )
            }
        )
            .compose(sonicTransformerFactory.errorHandlerTransformer())
    }

    override fun getRouteByProvidedURL(additionalUrl: String, filters: Map<String, String>): Single<SRoute> {
        return api.getRouteByProvidedURL(
            additionalUrl,
            additionalFilters = filters
        ).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getSearchFlowable(query: String): Flowable<SSearchResults> {
        // Subscribes to the show, video and channel searches together and emits one
        // SSearchResults, tagged with the query, once all three have emitted. An error from any of
        // them ends the stream and is mapped by errorHandlerTransformer.
        return Flowable.combineLatest(
            api.getSearchShowList(query, showIncludedExtra)
                .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()),
            api.getSearchVideoList(query, videoIncludedExtra)
                .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()),
            api.getSearchChannelList(query)
                .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()),
            Function3<List<SShow>, List<SVideo>, List<SChannel>, SSearchResults> { t1, t2, t3 ->
                SSearchResults(
                    t1,
                    t2,
                    t3,
                    tag = query
                )
            }
        )
            .compose(sonicTransformerFactory.errorHandlerTransformer())
    }

    override fun getSearchShowsList(query: String, sortList: List<String>, filters: Map<String, String>): Flowable<List<SShow>> {

        // The sort entries go comma-separated under one "sort" key, as JSON:API sorts by several
        // fields. So sortList ["name","-date"] gives {"sort":"name,-date"}, and an empty list gives
        // an empty map.
        val mappedSortList = if (sortList.isEmpty()) emptyMap() else mapOf("sort" to sortList.joinToString(","))
        // Filter keys are wrapped as filter[...], so {"genre":"drama"} becomes
        // {"filter[genre]":"drama"}.
        val filterMap = filters.map { (key, value) -> Pair("filter[$key]", value) }.toMap()
        return api.getSearchShowsList(query, mappedSortList, filterMap, showIncludedExtra)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getSearchFlowable(query: String, sortList: List<String>, filters: Map<String, String>): Flowable<List<SVideo>> {
        // Builds the query maps the same way as getSearchShowsList, sent to the video search with
        // videoIncludedExtra.
        val mappedSortList = if (sortList.isEmpty()) emptyMap() else mapOf("sort" to sortList.joinToString(","))
        val filterMap = filters.map { (key, value) -> Pair("filter[$key]", value) }.toMap()
        return api.getSearchVideosList(query, mappedSortList, filterMap, videoIncludedExtra)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getSelectedProfile(): Single<SProfile> {
        return api.getSelectedProfile().compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getShowContinueWatchingFlowable(showId: String): Flowable<List<SVideo>> {
        return api.getContinueWatchingByShowId(videoIncludedExtra, showId)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getShowListSingle(page: Int, pageSize: Int, tag: String): Single<SShowList> {
        // The three getShowListSingle overloads differ only in the sort and name-prefix arguments
        // they send. Each one wraps the page of shows with page and tag in SShowList.
        return api.getShowList(page, pageSize, showIncludedExtra)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map {
                SShowList(it, page, tag)
            }
    }
    override fun getShowListSingle(
        page: Int,
        pageSize: Int,
        tag: String,
        sortType: SSortType
    ): Single<SShowList> {
        return api.getShowList(page, pageSize, showIncludedExtra, sortType.value)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map {
                SShowList(it, page, tag)
            }
    }

    override fun getShowListSingle(
        page: Int,
        pageSize: Int,
        tag: String,
        nameStartsWith: String,
        sortType: SSortType
    ): Single<SShowList> {
        // nameStartsWith is sent together with sortType.value. An empty prefix is passed as it is.
        return api.getShowList(page, pageSize, showIncludedExtra, nameStartsWith, sortType.value)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map {
                SShowList(it, page, tag)
            }
    }

    override fun getShowSingle(showId: String): Single<SShow> {
        return api.getShow(showId, showIncludedExtra)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getShowSpotlightFlowable(showId: String, tag: String): Flowable<SSpotlightVideoList> {
        // Combines the show's continue-watching list with its latest episodes and follow-ups
        // (SVideoType.EpisodeFollowUp, SSortType.Latest) into one SSpotlightVideoList tagged with
        // tag. An error from either source ends the stream.
        return Flowable.combineLatest(
            getShowContinueWatchingFlowable(showId),
            api.getVideoList(videoIncludedExtra, showId, SVideoType.EpisodeFollowUp.value, SSortType.Latest.value)
                .compose(sonicTransformerFactory.jsonAPIDocumentTransformer()),
            BiFunction<List<SVideo>, List<SVideo>, SSpotlightVideoList> { t1, t2 ->
                SSpotlightVideoList(t1, t2, tag)
            })
            .compose(sonicTransformerFactory.errorHandlerTransformer())
    }

    fun getSubscriptionList(): Single<List<SSubscription>> {
        // Not part of SonicClientAPI. Unwraps the user's subscriptions.
        return api.getSubscriptionList().compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getSupportedLanguages(): Single<List<SLanguageTag>> {
        return api.getSupportedLanguages().compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getTvListings(channelId: String, startDate: String, endDate: String): Single<List<STvListing>> {
        // The startDate and endDate strings are sent as given. The result is unwrapped with get(),
        // like getCurrentTvListingItem.
        return api.getTvListings(channelId, startDate, endDate)
            .compose(sonicTransformerFactory.errorHandlerTransformer())
            .map {
                it.get()
            }
    }

    override fun getUserCustomAttributes(namespace: String): Flowable<SUserClientAttributes> {
        // A 404 on the read is handled by PUTting an empty SUserClientAttributes whose id is
        // namespace, and the response of that PUT becomes the result. Any other failure, including
        // one that is not a RetrofitException, is passed on unchanged to the transformer.
        return api.getUserCustomAttributes(namespace)
            .onErrorResumeNext { throwable: Throwable ->
                if ((throwable as? RetrofitException)?.httpStatusCode == 404)
                    api.putUserCustomAttributes(
                        namespace,
                        JSONAPIDocument(SUserClientAttributes().apply { id = namespace })
                    )
                else Flowable.error { throwable }
            }
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getUserEntitlementsSummary(): Single<SUserEntitlementsSummary> {
        return api.getUserEntitlementsSummary()
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    /**
     * Reads player attributes without a namespace. putUserPlayerAttributes(defaultAudioLanguage)
     * builds on this call.
     */
    @Deprecated("Use variant with platformId to get all preferences data")
    override fun getUserPlayerAttributes(): Flowable<SUserPlayerAttributes> {
        return api.getUserPlayerAttributes()
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override suspend fun subscriptionJourney(planProvider: String, subscriptionId: String?): SMarketingRoute =
        sonicParser.parseJsonAPIDocument {
            api.getSubscriptionJourney(planProvider, subscriptionId)
        }

    override fun getVideoByAlternativeIdSingle(showAlternativeId: String, videoAlternativeId: String): Single<SVideo> {
        return api.getVideoByAlternativeIds(showAlternativeId, videoAlternativeId, videoIncludedExtra)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getVideoDownloadInfo(videoId: String): Single<SDownloadInfo> {
        return api.getDownloadInfo(videoId).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getVideoFlowable(videoId: String): Flowable<SVideo> {
        return api.getVideo(videoId, videoIncludedExtra)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun getVideoListSingle(page: Int, pageSize: Int): Single<SVideoList> {
        // The getVideoListSingle overloads choose which filters to send through named arguments
        // and leave the rest to the api method's defaults. Each one wraps the page with page, and
        // tag where given, in SVideoList.
        return api.getVideoList(page, pageSize, videoIncludedBasic)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map {
                SVideoList(it, page)
            }
    }

    override fun getVideoListSingle(page: Int, pageSize: Int, showId: String, season: Int?, type: SVideoType, sort: SSortType, tag: String): Single<SVideoList> {
        // season may be null and is passed through. type and sort are sent as their value strings.
        return api.getVideoList(page, pageSize, videoIncludedBasic, showId, season, type.value, sort.value)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map {
                SVideoList(it, page, tag)
            }
    }

    override fun getVideoListSingle(page: Int, pageSize: Int, showId: String, type: SVideoType, sort: SSortType, tag: String): Single<SVideoList> {
        return api.getVideoList(page, pageSize, videoIncludedBasic, showId, videoType = type.value, sortType = sort.value)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map {
                SVideoList(it, page, tag)
            }
    }

    override fun getVideoListSingle(page: Int, pageSize: Int, sort: SSortType, tag: String): Single<SVideoList> {
        return api.getVideoList(page, pageSize, videoIncludedBasic, sortType = sort.value)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map {
                SVideoList(it, page, tag)
            }
    }
    override fun getVideoListSingle(page: Int, pageSize: Int, videoType: SVideoType, sort: SSortType, tag: String): Single<SVideoList> {
        return api.getVideoList(page, pageSize, videoIncludedBasic, videoType = videoType.value, sortType = sort.value)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .map {
                SVideoList(it, page, tag)
            }
    }

    override fun getVideoPlaybackFlowable(videoId: String, preAuth: Boolean): Flowable<SPlaybackResponse> {
        // Folds playback failures into SPlayback.exception, so the video details from
        // getVideoFlowable still arrive. The combined SPlaybackResponse is emitted once both
        // sources have emitted.
        return Flowable.combineLatest(
            api.getPlaybackV2(videoId, preAuth)
                .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
                .onErrorResumeNext { t: Throwable ->
                    Flowable.just(SPlayback().apply {
                        exception = t as RetrofitException
                    })
                },
            getVideoFlowable(videoId),
            BiFunction<SPlayback, SVideo, SPlaybackResponse> { t1, t2 ->
                SPlaybackResponse(t1, t2)
            })
            .compose(sonicTransformerFactory.errorHandlerTransformer())
    }

    override fun getVideoPlaybackInfoV2(sourceSystemId: String, preAuth: Boolean): Single<SPlayback> {
        // A failure becomes an SPlayback carrying the exception, delivered as a success value
        // instead of an error.
        return api.getVideoPlaybackInfoV2(sourceSystemId, preAuth)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .onErrorResumeNext { t: Throwable ->
                Single.just(SPlayback().apply { exception = t as RetrofitException })
            }
    }

    override fun getVideoPlaybackV3Flowable(playbackInfoRequest: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3> {
        // The subject token is read once, when this method is called. A later setAdobeSubjectToken
        // only affects later calls.
        val adobeSubjectToken = adobeTokenHandler?.getToken()
        return Flowable.combineLatest(
            when {
                // A null or blank token selects the plain V3 endpoint. Otherwise the token is sent
                // to the SSO endpoint; that branch runs only when the token is non-null and
                // non-blank.
                adobeSubjectToken.isNullOrBlank() ->
                    api.postPlaybackInfoV3(playbackInfoRequest)
                        .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
                else ->
                    api.postSSOPlaybackInfoV3(adobeSubjectToken!!, playbackInfoRequest)
                        .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            }
                .onErrorResumeNext { t: Throwable ->
                    Flowable.just(SVideoPlaybackV3().apply {
                        exception = t as RetrofitException
                    })
                },
            getVideoFlowable(playbackInfoRequest.videoId),
            BiFunction<SVideoPlaybackV3, SVideo, SVideoPlaybackResponseV3> { t1, t2 ->
                SVideoPlaybackResponseV3(t1, t2)
            })
            .compose(sonicTransformerFactory.errorHandlerTransformer())
    }

    override fun getVideoPlaybackInfoV3(playbackInfoRequest: SVideoSsidPlaybackInfo): Single<SVideoPlaybackV3> {
        // Always uses the plain V3 endpoint, whatever the subject token is. Failures become
        // SVideoPlaybackV3.exception.
        return api.postPlaybackInfoV3(playbackInfoRequest)
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
            .onErrorResumeNext { t: Throwable ->
                Single.just(SVideoPlaybackV3().apply { exception = t as RetrofitException })
            }
    }

    override fun getUserPlayerAttributes(namespace: String): Flowable<SUserPlayerAttributesV2> {
        // Same fallback as getUserCustomAttributes: a 404 leads to a PUT of an empty document for
        // the namespace, and that PUT's response is the result.
        return api.getUserPlayerAttributes(namespace)
            .onErrorResumeNext { throwable: Throwable ->
                if ((throwable as? RetrofitException)?.httpStatusCode == 404)
                    api.putUserPlayerAttributes(
                        namespace,
                        JSONAPIDocument(SUserPlayerAttributesV2().apply { id = namespace })
                    )
                else Flowable.error { throwable }
            }
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    @Deprecated("Use variant with platformId to set all preferences data")
    override fun putUserPlayerAttributes(defaultAudioLanguage: String?): Flowable<SUserPlayerAttributes> {
        // Read-modify-write: fetches the current attributes, copies them with only
        // audioTrackLanguage replaced, and PUTs the whole document back. A null language is
        // written as null.
        return getUserPlayerAttributes()
            .map { it.copy(audioTrackLanguage = defaultAudioLanguage) }
            .flatMap { api.putUserPlayerAttributes(JSONAPIDocument(it)) }
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun updateUserPlayerAttributes(namespace: String, update: SUserPlayerAttributesV2Update): Flowable<SUserPlayerAttributesV2> {
        // apply sets the update's id to namespace, which modifies the caller's object, before it
        // is wrapped and PATCHed.
        return api.patchUserPlayerAttributes(namespace, JSONAPIDocument(update.apply { id = namespace }))
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun updateUserCustomAttributes(namespace: String, update: SUserClientAttributesUpdate): Flowable<SUserClientAttributes> {
        // Same as the player-attributes update: the caller's update gets id = namespace before the
        // PATCH.
        return api.patchUserCustomAttributes(namespace, JSONAPIDocument(update.apply { id = namespace }))
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun deleteFavorite(type: String, id: String): Completable {
        return api.deleteFavorite(type, id)
    }

    override fun deleteFavorites(): Completable {
        return api.deleteAllFavorites()
    }

    override fun deleteProfile(id: String): Completable {
        return api.deleteProfile(id)
    }

    override fun patchMe(
        selectedProfileId: String?,
        firstName: String?,
        lastName: String?
    ): Single<SUser> {
        // Fields left null stay null in SPatchUser. The user id comes from getMeFlowable before
        // the PATCH, so this makes two requests in sequence.
        val patchUser = SPatchUser(firstName = firstName, lastName = lastName, selectedProfileId = selectedProfileId)
        return getMeFlowable().singleOrError().flatMap {
            patchUser.id = it.id
            api.patchMe(JSONAPIDocument(patchUser)).compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
        }
    }

    override fun patchProfile(sProfile: SProfile): Single<SProfile> {
        // A null profile id is sent as an empty string in the path. The body is rebuilt from the
        // listed fields only, so other SProfile fields are not sent.
        return api.patchProfile(sProfile.id ?: "", SProfile.toJsonObject(
            profileId = sProfile.id,
            gender = sProfile.gender,
            birthYear = sProfile.birthYear,
            languages = sProfile.languages,
            profileName = sProfile.profileName,
            avatarName = sProfile.avatarName,
            ageRestricted = sProfile.ageRestricted
        ))
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun postProfile(profileName: String, avatarName: String?, ageRestricted: Boolean?, contentRestrictionLevelId: String?): Single<SProfile> {
        // Creates a profile. The nullable fields are passed to SProfile.toJsonObject as they are.
        return api.postProfile(SProfile.toJsonObject(
            profileName = profileName,
            avatarName = avatarName,
            ageRestricted = ageRestricted,
            contentRestrictionLevelId = contentRestrictionLevelId
        ))
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun switchProfile(userId: String, profileId: String, profilePin: String?): Completable {
        // Wraps the ids and optional PIN in SSwitchProfile. Failures are mapped by
        // errorHandlerTransformer.
        val sSwitchProfile = SSwitchProfile(id = userId, selectedProfileId = profileId, profilePin = profilePin)
        return api.switchProfile(sSwitchProfile).compose(sonicTransformerFactory.errorHandlerTransformer<Any>())
    }

    override fun syncDownloads(deviceId: String, downloaded: List<SSyncedDownload>): Single<List<SSyncedDownload>> {
        // Builds {"data":[{"type":...,"id":...},...]} in the order of downloaded. An empty list
        // sends an empty data array. map is used only for its side effect of filling array.
        val array = JsonArray()
        downloaded.map {
            val data = JsonObject().apply {
                addProperty(PARAM_TYPE, it.type)
                addProperty(PARAM_ID, it.id)
            }
            array.add(data)
        }

        val payload = JsonObject().apply {
            add(PARAM_DATA, array)
        }
        // After errors are mapped, the server's synced list is read from the document's data.
        return api.syncDownloads(deviceId, payload).compose(sonicTransformerFactory.errorHandlerTransformer())
            .map {
                it.data
            }
    }

    override fun registerGooglePurchase(purchaseToken: String, appId: String, pricePlanId: String): Single<SSubscription> {
        // Purchases from this store send no provider-specific data.
        return registerPurchase(PAYMENT_PROVIDER_GOOGLE, purchaseToken, appId, pricePlanId)
    }

    override fun registerAmazonPurchase(receiptId: String, userId: String, appId: String, pricePlanId: String): Single<SSubscription> {
        // This store also needs the store user id, carried in SProviderSpecificData.
        return registerPurchase(PAYMENT_PROVIDER_AMAZON, receiptId, appId, pricePlanId, SProviderSpecificData(userId))
    }

    private fun registerPurchase(
        paymentProvider: String,
        token: String,
        appId: String,
        pricePlanId: String,
        providerSpecificData: SProviderSpecificData? = null
    ): Single<SSubscription> {

        // Nests the purchase as SRegisterPurchase(SPaymentInfo(SInAppPurchase(...)), pricePlan).
        // pricePlan is a new SPricePlan that holds only pricePlanId.
        val inAppPurchase = SInAppPurchase(paymentProvider, token, appId, providerSpecificData)
        val paymentInfo = SPaymentInfo(inAppPurchase)

        val pricePlan = SPricePlan()
        pricePlan.id = pricePlanId

        val registerPurchase = SRegisterPurchase(paymentInfo, pricePlan)

        return api.registerPurchase(JSONAPIDocument(registerPurchase))
            .compose(sonicTransformerFactory.jsonAPIDocumentTransformer())
    }

    override fun reportChannelPlaybackPosition(isFirstReport: Boolean,
                                               channelId: String): Single<SPlaybackReport> {
        sonicLog.d(TAG, "reportChannelPlaybackPosition, isFirstReport: $isFirstReport, channelId: $channelId")
        // The caller's first report uses POST and later reports use PUT. Each request is retried
        // up to three more times after an error.
        return (if (isFirstReport)
            api.postChannelPlaybackReport(channelId)
        else
            api.putChannelPlaybackReport(channelId))
            .compose(sonicTransformerFactory.errorHandlerTransformer())
            .retry(DEFAULT_RETRY)
    }

    override fun reportVideoPlaybackPosition(isFirstReport: Boolean,
                                             videoId: String,
                                             positionMs: Long): Single<SPlaybackReport> {
        sonicLog.d(TAG, "reportVideoPlaybackPosition, isFirstReport: $isFirstReport, positionMs: $positionMs, videoId: $videoId")
        // Same POST-then-PUT scheme, with the position sent in milliseconds.
        return (if (isFirstReport)
            api.postVideoPlaybackReport(videoId, positionMs)
        else
            api.putVideoPlaybackReport(videoId, positionMs))
            .compose(sonicTransformerFactory.errorHandlerTransformer())
            .retry(DEFAULT_RETRY)
    }

    override fun resetPassword(username: String): Completable {
        // The body is {"username": username}. The challenge variants below send the same body,
        // with site key and token as extra arguments.
        val payload = JsonObject().apply {
            addProperty(PARAM_USERNAME, username)
        }
        return api.resetPassword(payload).compose(sonicTransformerFactory.errorHandlerTransformer<Any>())
    }

    override fun resetPasswordWithArkose(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String): Completable {
        // Same username-only body, sent with the site key and challenge token. Failures are mapped
        // by errorHandlerTransformer.
        val payload = JsonObject().apply {
            addProperty(PARAM_USERNAME, username)
        }
        return api.resetPasswordWithArkose(siteKeyRegAndPwdReset, arkoseToken, payload)
            .compose(sonicTransformerFactory.errorHandlerTransformer<Any>())
    }

    override fun resetPasswordWithReCaptcha(reCaptchaSiteKey: String,
                                            reCaptchaToken: String,
                                            username: String): Completable {
        // reCaptcha counterpart of the password reset, with the same body and error mapping.
        val payload = JsonObject().apply {
            addProperty(PARAM_USERNAME, username)
        }
        return api.resetPasswordWithReCaptcha(reCaptchaSiteKey, reCaptchaToken, payload)
            .compose(sonicTransformerFactory.errorHandlerTransformer<Any>())
    }

    /**
     * Settings shared by SonicRequestInterceptor and DeviceInfoHeaderProvider. getTokenSingle
     * reads sonicRealm and deviceId, and getConfigSingle reads configName. Fields with defaults
     * default to empty strings.
     */
    data class Params(val product: String = "",
                      val sonicRealm: String = "",
                      val clientId: String,
                      val appName: String,
                      val appVersionName: String,
                      val deviceId: String,
                      val configName: String,
                      val userAgent: String = "",
                      val osName: String,
                      val brandId: String = "",
                      val homeTerritoryHint: String = "")
}
