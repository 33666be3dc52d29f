/*
 * Declares the HTTP contract a Retrofit client uses to talk to a JSON:API backend covering
 * content, CMS pages, auth, profiles, playback, legal terms, monetization and per-user attributes.
 * Each method pairs an HTTP verb and path with annotated parameters that become path segments,
 * query parameters, headers or a request body. Most responses are parsed into JSONAPIDocument
 * wrappers around the model types, returned as RxJava Single, Flowable or Completable, while
 * suspend methods return the document directly. Shared include lists, decorator lists and header
 * names live in the companion object, so every endpoint that relies on a default sends the same
 * value. Paths that start with "/" resolve against the host root of the base URL, while the rest
 * are appended to the base URL's own path.
 */
package com.veltavo.sonicclient.apis

import com.veltavo.sonicclient.model.SArticle
import com.veltavo.sonicclient.model.SAuthConsentConfig
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SBlueprintConfig
import com.veltavo.sonicclient.model.SBootstrapInfo
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlayback
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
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
import com.veltavo.sonicclient.model.SPatchUser
import com.veltavo.sonicclient.model.SPlayback
import com.veltavo.sonicclient.model.SPlaybackReport
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRealm
import com.veltavo.sonicclient.model.SRegisterPurchase
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SSwitchProfile
import com.veltavo.sonicclient.model.SSyncedDownloads
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.STerritoryPicker
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.STvListing
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserClientAttributes
import com.veltavo.sonicclient.model.SUserClientAttributesUpdate
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.veltavo.sonicclient.model.SVideoSsidPlaybackInfo
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Methods are grouped by backend area, not by call order. Several endpoints appear more than once,
 * as overloads or as variants that add a verification header or return another Rx type. Because
 * they share a path, which variant a caller picks decides which headers and query parameters are
 * sent and how the response is typed. The suppression only silences the long-parameter-list lint
 * rule for the listing endpoints.
 */
@Suppress("LongParameterList")
interface SonicAPI {

    /**
     * The device-info header name is written out here as a literal instead of coming from the
     * companion constants. realm and deviceId are required, non-null query values, so every call
     * sends both.
     */
    @GET("token")
    fun getToken(
        @Header("x-device-info") deviceInfoHeader: String,
        @Query("realm") realm: String,
        @Query("deviceId") deviceId: String
    ): Single<JSONAPIDocument<SToken>>

    /**
     * Returns a show with its inclusions and related relationships
     */
    @GET("content/shows/{id}")
    fun getShow(
        @Path("id") showId: String,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<SShow>>

    /**
     * Returns a video with its inclusions and relationships
     */
    @GET("content/videos/{id}")
    fun getVideo(
        @Path("id") id: String,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Flowable<JSONAPIDocument<SVideo>>

    /**
     * The position travels as a query parameter in milliseconds, for example positionMs = 90000
     * adds position=90000. The response is a bare SPlaybackReport rather than a JSONAPIDocument.
     * The PUT variant further down uses the same path and parameters.
     */
    @POST("playback/report/video/{videoId}")
    fun postVideoPlaybackReport(
        @Path("videoId") videoId: String,
        @Query("position") positionMs: Long
    ): Single<SPlaybackReport>

    /**
     * Asks for the video after a given one through a path segment on the video itself. The
     * algorithm value is passed through unchanged, and the result is a list even though the path
     * names a single next item.
     */
    @GET("content/videos/{id}/next")
    fun getNextVideo(
        @Path("id") id: String,
        @Query("algorithm") algorithm: String,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Flowable<JSONAPIDocument<List<SVideo>>>

    @GET("/cms/recommendations/nextVideos")
    fun getNextVideos(
        @Query("videoId") videoId: String,
        @Query("collectionId") collectionId: String? = null,
        @Query("algorithm") algorithm: String? = null,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String? = DEFAULT_NEXT_VIDEO_INCLUDES,
        @Query("decorators") decorator: String? = DEFAULT_RECOMMENDATIONS_VIDEOS_DECORATORS
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * @param alias
     * @param decorator
     * @return Single<JSONAPIDocument<SArticle>>
     */
    @GET("cms/articles/{alias}?include=default")
    fun getArticle(
        @Path("alias") alias: String,
        @Query("decorators") decorator: String? = "articleBodyRichText.richTextHtml",
    ): Single<JSONAPIDocument<SArticle>>

    /**
     * This is the smallest of the content/shows listing overloads; the others add sort and name
     * filters. A null page or pageSize is dropped from the URL, leaving the paging choice to the
     * server.
     */
    @GET("content/shows")
    fun getShowList(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SShow>>>

    /**
     * @param page, pageSize, includes
     * JSONAPIDocument<List<SShow>>
     */
    @GET("content/shows")
    fun getShowList(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("sort") sortType: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SShow>>>

    /**
     * Adds a name-prefix filter on top of the sorted listing. For example, nameStartsWith = "A"
     * adds filter[name.startsWith]=A next to the paging, include, sort and decorator parameters.
     */
    @GET("content/shows")
    fun getShowList(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("filter[name.startsWith]") nameStartsWith: String,
        @Query("sort") sortType: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS,
    ): Single<JSONAPIDocument<List<SShow>>>

    /**
     * The same shows listing, narrowed to shows whose primary channel id matches. The sort is
     * required here, unlike the first getShowList overload.
     */
    @GET("content/shows")
    fun getShowsForChannel(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("filter[primaryChannel.id]") primaryChannelId: String,
        @Query("sort") sortType: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SShow>>>

    /**
     * Name search over shows with no decorators parameter at all, so none of the decorator
     * defaults apply. The result arrives as a Flowable rather than a Single.
     */
    @GET("content/shows")
    fun getSearchShowList(
        @Query("query[name]") query: String,
        @Query("include") includes: String
    ): Flowable<JSONAPIDocument<List<SShow>>>

    /**
     * Each entry in sortMap and filterMap becomes its own query parameter, with the map key used
     * as the parameter name. For example, filterMap {"filter[x]": "y"} adds filter[x]=y. Retrofit
     * rejects null keys or values in a QueryMap. Unlike the video search at 330, the search text
     * goes under query[name].
     */
    @GET("content/shows")
    fun getSearchShowsList(
        @Query("query[name]") query: String,
        @QueryMap sortMap: Map<String, String>,
        @QueryMap filterMap: Map<String, String>,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Flowable<JSONAPIDocument<List<SShow>>>

    /**
     * @param page, pageSize, includes, filter, sort, decorators
     * @return Single<JSONAPIDocument<List<SVideo>>>
     */
    @GET("content/videos")
    fun getVideoList(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("filter[show.id]") showId: String,
        @Query("filter[seasonNumber]") season: Int?,
        @Query("filter[videoType]") videoType: String,
        @Query("sort") sortType: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * The content/videos overloads differ only in which filters they carry, and Kotlin picks one
     * by the number and types of arguments. This one filters by video type but not by show.
     */
    @GET("content/videos")
    fun getVideoList(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("filter[videoType]") videoType: String,
        @Query("sort") sortType: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * Sorted video listing with no show or type filter.
     */
    @GET("content/videos")
    fun getVideoList(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("sort") sortType: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * Plain paged video listing with no filter and no sort parameter, so the server's default
     * order applies.
     */
    @GET("content/videos")
    fun getVideoList(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * Filters by show and video type but, unlike the documented overload above it, takes no season
     * filter. A season cannot be sent through this method.
     */
    @GET("content/videos")
    fun getVideoList(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("filter[show.id]") showId: String,
        @Query("filter[videoType]") videoType: String,
        @Query("sort") sortType: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * Combines a video-type filter with a primary-channel filter, mirroring getShowsForChannel for
     * videos.
     */
    @GET("content/videos")
    fun getVideosForChannel(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("filter[videoType]") videoType: String,
        @Query("filter[primaryChannel.id]") primaryChannelId: String,
        @Query("sort") sortType: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * Filters by video type, show id and full tag name together. The video type comes from the
     * caller; nothing here forces it to any particular value.
     */
    @GET("content/videos")
    fun getLiveVideosByShowAndTag(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("filter[videoType]") videoType: String,
        @Query("filter[show.id]") showId: String,
        @Query("filter[tag.fullName]") tagName: String,
        @Query("sort") sortType: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * The show's alternate id sits in the path just before the fixed activeVideoForShow segment.
     * The response is a single video, not a list.
     */
    @GET("content/videos/{showAltId}/activeVideoForShow")
    fun getActiveVideoForShow(
        @Path("showAltId") showAltId: String,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<SVideo>>

    /**
     * @param page, pageSize, includes, filter, sort, decorators
     * @return Single<JSONAPIDocument<List<SVideo>>>
     */
    @GET("content/videos")
    fun getLiveVideosByTag(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("include") includes: String,
        @Query("filter[videoType]") videoType: String,
        @Query("filter[tag.fullName]") tagName: String,
        @Query("sort") sortType: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * Both alternate ids fill path segments. Retrofit URL-encodes path values by default, so a "/"
     * inside an id is escaped instead of creating an extra segment.
     */
    @GET("content/videos/{showAlternativeId}/{videoAlternativeId}")
    fun getVideoByAlternativeIds(
        @Path("showAlternativeId") showAlternativeId: String,
        @Path("videoAlternativeId") videoAlternativeId: String,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS,
    ): Single<JSONAPIDocument<SVideo>>

    /**
     * @param includes
     * @param showId
     * @param videoType,
     * @param sortType,
     * @param decorator
     * @return Flowable<JSONAPIDocument<List<SVideo>>>
     */
    @GET("content/videos")
    fun getVideoList(
        @Query("include") includes: String,
        @Query("filter[show.id]") showId: String,
        @Query("filter[videoType]") videoType: String,
        @Query("sort") sortType: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Flowable<JSONAPIDocument<List<SVideo>>>

    /**
     * @param query
     * @param includes
     * @param decorator
     * @return Flowable<JSONAPIDocument<List<SVideo>>>
     */
    @GET("content/videos")
    fun getSearchVideoList(
        @Query("query[name]") query: String,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Flowable<JSONAPIDocument<List<SVideo>>>

    /**
     * Sends the search text under a plain query key, unlike getSearchVideoList, which uses
     * query[name]. The sort and filter maps expand into query parameters the same way as in
     * getSearchShowsList.
     */
    @GET("content/videos")
    fun getSearchVideosList(
        @Query("query") query: String,
        @QueryMap sortMap: Map<String, String>,
        @QueryMap filterMap: Map<String, String>,
        @Query("include") includes: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Flowable<JSONAPIDocument<List<SVideo>>>
    
    /**
     * @param includes
     * @param decorator
     * @return Single<JSONAPIDocument<List<SPage>>>
     */
    @GET("/cms/pages")
    fun getPages(
        @Query("include") includes: String? = "default",
        @Query("decorators") decorator: String? = DEFAULT_PAGE_DECORATORS
    ): Single<JSONAPIDocument<List<SPage>>>
    

    /**
     * @param id
     * @param includes
     * @param decorator
     * @return Single<JSONAPIDocument<SPage>>
     */
    @GET("/cms/pages/{id}")
    fun getPageById(
        @Path("id") id: String,
        @Query("include") includes: String? = "default",
        @Query("decorators") decorator: String? = DEFAULT_PAGE_DECORATORS
    ): Single<JSONAPIDocument<SPage>>

    /**
     * @param query
     * @param size
     * @param number
     * @param hint
     * @param includes
     * @param decorator
     * @return Single<JSONAPIDocument<List<SPage>>>
     */
    @GET("/cms/pages")
    fun getPageByFilter(
        @Query("query") query: String,
        @Query("page[size]") size: String?,
        @Query("page[number]") number: String?,
        @Query("filter[hint]") hint: String?,
        @Query("include") includes: String? = "default",
        @Query("decorators") decorator: String? = DEFAULT_PAGE_DECORATORS
    ): Single<JSONAPIDocument<List<SPage>>>

    /**
     * @param id the page alias
     * @param includes
     * @param decorator
     * @return Single<JSONAPIDocument<SPage>>
     */
    @GET("/cms/pages/{alias}")
    fun getPageByAlias(
        @Path("alias") id: String,
        @Query("include") includes: String? = "default",
        @Query("decorators") decorator: String? = DEFAULT_PAGE_DECORATORS
    ): Single<JSONAPIDocument<SPage>>

    /**
     * The leading slash makes this resolve against the host root. The filter[target.id] parameter
     * limits the result to routes that point at the given target, which is why a list comes back.
     */
    @GET("/cms/routes")
    fun getAllRoutesForPage(
        @Query("filter[target.id]") id: String,
        @Query("include") includes: String? = "default",
        @Query("decorators") decorator: String? = DEFAULT_PAGE_DECORATORS
    ): Single<JSONAPIDocument<List<SRoute>>>

    /**
     * @param id
     * @param includes
     * @param decorator
     * @return Single<SLink>
     */
    @GET("/cms/links/{alias}")
    fun getLink(
        @Path("alias") id: String,
        @Query("include") includes: String? = "default",
        @Query("decorators") decorator: String? = DEFAULT_PAGE_DECORATORS
    ): Single<JSONAPIDocument<SLink>>

    /**
     * Because encoded = true, additionalUrl is inserted verbatim, with no encoding and no
     * separator after "/cms/routes". The caller must therefore include the leading slash:
     * "/shows/abc" yields /cms/routes/shows/abc. Each additionalFilters entry is appended as one
     * more query parameter.
     */
    @GET("/cms/routes{additionalUrl}")
    fun getRouteByProvidedURL(
        @Path(value = "additionalUrl", encoded = true) additionalUrl: String,
        @Query("include") includes: String? = "default",
        @Query("decorators") decorator: String? = DEFAULT_PAGE_DECORATORS,
        @QueryMap additionalFilters: Map<String, String>
    ): Single<JSONAPIDocument<SRoute>>

    /**
     * As a suspend function, Retrofit returns the parsed body directly and throws HttpException
     * for a non-2xx response instead of emitting an error. A null subscriptionId is left out of
     * the query.
     */
    @GET("subscription-journey/start")
    suspend fun getSubscriptionJourney(
        @Query("filter[planProvider]") planProvider: String,
        @Query("subscriptionId") subscriptionId: String?,
        ): JSONAPIDocument<SMarketingRoute>

    /**
     * Same path as getCollection, but every entry in the filters map is added as an extra query
     * parameter on top of the include and decorator defaults.
     */
    @GET("cms/collections/{id}")
    fun getCollectionByFilters(
        @Path("id") id: String,
        @Query("include") includes: String? = "default",
        @Query("decorators") decorator: String? = DEFAULT_PAGE_DECORATORS,
        @QueryMap filters: Map<String, String>
    ): Flowable<JSONAPIDocument<SCollection>>

    /**
     * @param id
     * @param includes
     * @param decorator
     * @return Flowable<JSONAPIDocument<SCollection>>
     */
    @GET("cms/collections/{id}")
    fun getCollection(
        @Path("id") id: String,
        @Query("include") includes: String? = "default",
        @Query("decorators") decorator: String? = DEFAULT_PAGE_DECORATORS
    ): Flowable<JSONAPIDocument<SCollection>>

    /**
     * The channel-scoped collection path returns a list of collections, not one.
     */
    @GET("cms/collections/channel/{id}")
    fun getChannelCollection(
        @Path("id") id: String,
        @Query("include") includes: String? = "default",
        @Query("decorators") decorator: String? = DEFAULT_PAGE_DECORATORS
    ): Flowable<JSONAPIDocument<List<SCollection>>>

    /**
     * The static query fixes page 1, size 1 and sort=publishStart. Under JSON:API sorting, a field
     * with no leading minus is ascending, so the list holds at most the earliest-published video.
     * It is empty when the show has no videos.
     */
    @GET("content/videos?page[number]=1&page[size]=1&sort=publishStart")
    fun getFirstVideoOfShow(
        @Query("filter[show.id]") showId: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS,
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * Retrofit merges the static viewingHistory.completed=false filter with the include and
     * decorators parameters, so only videos not marked completed are requested.
     */
    @GET("content/videos?filter[viewingHistory.completed]=false")
    fun getContinueWatching(
        @Query("include") includes: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Single<JSONAPIDocument<List<SVideo>>>

    /**
     * Same unfinished-viewing filter, narrowed to one show and returned as a Flowable.
     */
    @GET("content/videos?filter[viewingHistory.completed]=false")
    fun getContinueWatchingByShowId(
        @Query("include") includes: String,
        @Query("filter[show.id]") showId: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Flowable<JSONAPIDocument<List<SVideo>>>

    /**
     * @param page
     * @param pageSize
     * @param decorator
     * @return Single<JSONAPIDocument<List<SChannel>>>
     */
    @GET("content/channels?include=images")
    fun getChannelList(
        @Query("page[number]") page: Int?,
        @Query("page[size]") pageSize: Int?,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS,
    ): Single<JSONAPIDocument<List<SChannel>>>

    /**
     * Channel name search; images are always included because the include value is fixed in the
     * path.
     */
    @GET("content/channels?include=images")
    fun getSearchChannelList(
        @Query("query[name]") query: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS
    ): Flowable<JSONAPIDocument<List<SChannel>>>

    /**
     * The include of images and taxonomyNodes is fixed in the path, so callers cannot change it.
     * Only decorators can be varied.
     */
    @GET("content/channels/{id}?include=images,taxonomyNodes")
    fun getChannel(
        @Path("id") id: String,
        @Query("decorators") decorator: String = DEFAULT_VIDEO_DECORATORS,
    ): Flowable<JSONAPIDocument<SChannel>>

    /**
     * startDate and endDate are passed through as given strings; this method applies no date
     * formatting or validation.
     */
    @GET("tvlistings/v2/channels/{channelId}")
    fun getTvListings(
        @Path("channelId") channelId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Single<JSONAPIDocument<List<STvListing>>>

    /**
     * Both dates are the literal "now" with ongoing items included, which asks for what is airing
     * at the moment of the call. The no-cache request header makes an HTTP cache revalidate with
     * the server instead of serving a stored answer.
     */
    @GET("tvlistings/v2/channels/{channelId}?startDate=now&endDate=now&includeOngoing=true")
    @Headers("Cache-Control: no-cache")
    fun getCurrentTvListingItem(@Path("channelId") channelId: String): Single<JSONAPIDocument<List<STvListing>>>

    /**
     * @param packageId
     * @param pricePlanProvider
     * @param includes
     * @param decorator
     * @param multiplePricePlansForProduct
     * @return Single<JSONAPIDocument<List<SProduct>>>
     */
    @GET("monetization/products")
    fun getProducts(
        @Query("filter[package.id]") packageId: String?,
        @Query("filter[pricePlan.provider]") pricePlanProvider: String?,
        @Query("include") includes: String = "package,feature,pricePlan,pricePlan.campaign,pricePlan.body",
        @Query("decorators") decorator: String? = "body.richTextHtml",
        @Query("multiplePricePlansForProduct") multiplePricePlansForProduct:  Boolean? = true
    ): Single<JSONAPIDocument<List<SProduct>>>

    /**
     * @param id
     * @param includes
     * @param decorator
     * @return Single<JSONAPIDocument<SPricePlan>>
     */
    @GET("monetization/priceplans/{id}")
    fun getPricePlans(
        @Path("id") id: String,
        @Query("include") includes: String = "product,campaign",
        @Query("decorators") decorator: String? = "body.richTextHtml"
    ): Single<JSONAPIDocument<SPricePlan>>

    /**
     * Takes no parameters; the response lists the language tags as typed entries.
     */
    @GET("settings/languageTags")
    fun getSupportedLanguages(): Single<JSONAPIDocument<List<SLanguageTag>>>

    /**
     * @param brand
     * @return Single<JSONAPIDocument<List<SRealm>>>
     */
    @GET("/realms")
    fun getRealm(@Query("filter[brand]") brand: String): Single<JSONAPIDocument<List<SRealm>?>>

    /**
     * Same host-root path as getRealm, but without the brand filter. The declared document type
     * allows the list itself to be null.
     */
    @GET("/realms")
    fun getRealms(): Single<JSONAPIDocument<List<SRealm>?>>

    /**
     * Suspend call that returns the bootstrap document directly and throws on an HTTP error
     * status.
     */
    @GET("bootstrapInfo")
    suspend fun getBootstrapInfo(): JSONAPIDocument<SBootstrapInfo>

    /**
     * Suspend call like getBootstrapInfo; callers must handle the exception thrown on an HTTP
     * error status.
     */
    @GET("territoryPicker")
    suspend fun getTerritoryPicker(): JSONAPIDocument<STerritoryPicker>

    /**
     * Retrieves the current profile
     */
    @GET("users/me/profiles/selected")
    fun getSelectedProfile(): Single<JSONAPIDocument<SProfile>>

    /**
     * Switches to the profile identified in the request body
     */
    @POST("users/me/profiles/switchProfile")
    fun switchProfile(@Body body: SSwitchProfile): Completable

    /**
     * Retrieves all of the profiles associated with the current user
     */
    @GET("users/me/profiles/")
    fun getProfiles(): Single<JSONAPIDocument<List<SProfile>>>

    /**
     * Retrieves a profile of the current user
     */
    @GET("users/me/profiles/{id}")
    fun getProfile(@Path("id") profileId: String): Single<JSONAPIDocument<SProfile>>

    /**
     * Create a new profile for the current user.
     */
    @POST("users/me/profiles/")
    fun postProfile(@Body body: JsonObject): Single<JSONAPIDocument<SProfile>>

    /**
     * Update properties for profiles associated with the current user.
     */
    @PATCH("users/me/profiles/{id}")
    fun patchProfile(
        @Path("id") profileId: String,
        @Body body: JsonObject
    ): Single<JSONAPIDocument<SProfile>>

    /**
     * Deletes a profile of the current user
     */
    @DELETE("users/me/profiles/{id}")
    fun deleteProfile(@Path("id") id: String): Completable

    /**
     * Retrieves all avatars
     */
    @GET("avatars/")
    fun getAvatars(): Single<JSONAPIDocument<List<SAvatar>>>

    /**
     * Retrieves restricted token
     */
    @GET("restrictedToken")
    fun getRestrictedToken(): Single<JSONAPIDocument<SToken>>

    /**
     * Retrieves the current logged in user
     */
    @GET("users/me")
    fun getMe(): Flowable<JSONAPIDocument<SUser>>

    /**
     * Updates the current logged in user
     */
    @PATCH("users/me")
    fun patchMe(@Body body: JSONAPIDocument<SPatchUser>): Single<JSONAPIDocument<SUser>>

    /**
     * Requests a password reset for the specified user
     */
    @POST("users/registration/resetPassword")
    fun resetPassword(@Body username: JsonObject): Completable

    /**
     * Same endpoint and body as resetPassword, plus two verification headers whose names come from
     * the companion constants. Both header values are required strings.
     */
    @POST("users/registration/resetPassword")
    fun resetPasswordWithArkose(
        @Header(HEADER_ARKOSE_SITE_KEY) arkoseSiteKey: String,
        @Header(HEADER_ARKOSE_TOKEN) arkoseToken: String,
        @Body username: JsonObject
    ): Completable

    /**
     * Same as the Arkose variant, but it sends the reCAPTCHA site key and token headers instead.
     */
    @POST("users/registration/resetPassword")
    fun resetPasswordWithReCaptcha(
        @Header(HEADER_RECAPTCHA_SITE_KEY) reCaptchaSiteKey: String,
        @Header(HEADER_RECAPTCHA_TOKEN) reCaptchaToken: String,
        @Body username: JsonObject
    ): Completable

    /**
     * Retrieves the current user's favorites of the given type
     */
    @GET("users/me/favorites/{type}")
    fun getFavorites(
        @Path("type") type: String,
        @Query("include") includes: String? = "default"
    ): Single<SFavorites>

    /**
     * Saves a favorite content item to the current user
     */
    @POST("users/me/favorites/{type}/{id}")
    fun postFavorite(
        @Path("type") type: String,
        @Path("id") id: String
    ): Completable

    /**
     * Deletes the current user's favorites collection
     */
    @DELETE("users/me/favorites/")
    fun deleteAllFavorites(): Completable

    /**
     * Deletes a single favorite content item from the user favorites collection
     */
    @DELETE("users/me/favorites/{type}/{id}")
    fun deleteFavorite(
        @Path("type") type: String,
        @Path("id") id: String
    ): Completable

    /**
     * Used to change the current logged in user's password
     */
    @POST("users/registration/changePassword")
    fun changePassword(@Body password: JsonObject): Completable

    /**
     * Used to change the current logged in user's username
     */
    @POST("users/registration/changeUsername")
    fun changeUsername(@Body username: JsonObject): Completable

    /**
     * The plain login emits through a Flowable, while the header-carrying variants below return a
     * Single, so callers switching variants also change the Rx type.
     */
    @POST("login")
    fun login(@Body credentials: JsonObject): Flowable<JSONAPIDocument<SToken>>

    /**
     * Adds the Arkose site key and token headers to the same login body.
     */
    @POST("login")
    fun loginWithArkose(
        @Header(HEADER_ARKOSE_SITE_KEY) arkoseSiteKey: String,
        @Header(HEADER_ARKOSE_TOKEN) arkoseToken: String,
        @Body credentials: JsonObject
    ): Single<JSONAPIDocument<SToken>>

    /**
     * Adds the reCAPTCHA site key and token headers to the same login body.
     */
    @POST("login")
    fun loginWithReCaptcha(
        @Header(HEADER_RECAPTCHA_SITE_KEY) reCaptchaSiteKey: String,
        @Header(HEADER_RECAPTCHA_TOKEN) reCaptchaToken: String,
        @Body credentials: JsonObject
    ): Single<JSONAPIDocument<SToken>>

    /**
     * Sends no body, yet the response is typed as a token document.
     */
    @POST("logout")
    fun logout(): Single<JSONAPIDocument<SToken>>

    /**
     * The raw JsonObject body is sent as-is, so its shape is the caller's responsibility. The
     * response is the token from the combined register-and-login step.
     */
    @POST("users/registration/registerAndLogin")
    fun registerAndLogin(@Body body: JsonObject): Flowable<JSONAPIDocument<SToken>>

    /**
     * Arkose-verified form of registerAndLogin, returning a Single instead of a Flowable.
     */
    @POST("users/registration/registerAndLogin")
    fun registerAndLoginWithArkose(
        @Header(HEADER_ARKOSE_SITE_KEY) arkoseSiteKey: String,
        @Header(HEADER_ARKOSE_TOKEN) arkoseToken: String,
        @Body body: JsonObject
    ): Single<JSONAPIDocument<SToken>>

    /**
     * reCAPTCHA-verified form of registerAndLogin, with the same body and return type as the
     * Arkose variant.
     */
    @POST("users/registration/registerAndLogin")
    fun registerAndLoginWithReCaptcha(
        @Header(HEADER_RECAPTCHA_SITE_KEY) reCaptchaSiteKey: String,
        @Header(HEADER_RECAPTCHA_TOKEN) reCaptchaToken: String,
        @Body body: JsonObject
    ): Single<JSONAPIDocument<SToken>>

    /**
     * usePreAuth is a non-null Boolean defaulting to true, so the parameter is always sent. A call
     * without the argument adds usePreAuth=true.
     */
    @GET("playback/channelPlaybackInfo/{channelId}")
    fun getChannelPlayback(
        @Path("channelId") channelId: String,
        @Query("usePreAuth") preAuth: Boolean = true,
    ): Flowable<JSONAPIDocument<SChannelPlayback>>

    /**
     * Looks up channel playback by a source-system id segment and returns a Single, unlike the
     * Flowable of getChannelPlayback.
     */
    @GET("playback/channelPlaybackInfo/sourceSystemId/{channelId}")
    fun getChannelPlaybackV2(
        @Path("channelId") channelId: String,
        @Query("usePreAuth") preAuth: Boolean = true
    ): Single<JSONAPIDocument<SChannelPlayback>>

    /**
     * Has the same parameters and return type as getPlaybackV2, so switching to it changes only
     * the path.
     */
    @Deprecated("Please use getPlaybackV2 instead")
    @GET("playback/videoPlaybackInfo/{videoId}")
    fun getPlayback(
        @Path("videoId") videoId: String,
        @Query("usePreAuth") preAuth: Boolean = true,
    ): Flowable<JSONAPIDocument<SPlayback>>

    /**
     * The v2 video playback path, with usePreAuth defaulting to true and always sent.
     */
    @GET("playback/v2/videoPlaybackInfo/{videoId}")
    fun getPlaybackV2(
        @Path("videoId") videoId: String,
        @Query("usePreAuth") preAuth: Boolean = true,
    ): Flowable<JSONAPIDocument<SPlayback>>

    /**
     * Source-system-id lookup on the host-root path. usePreAuth has no default here, so the caller
     * must choose it.
     */
    @GET("/playback/v2/videoPlaybackInfo/sourceSystemId/{id}")
    fun getVideoPlaybackInfoV2(
        @Path("id") id: String,
        @Query("usePreAuth") usePreAuth: Boolean
    ): Single<JSONAPIDocument<SPlayback>>

    /**
     * POST with no body; the response carries the token for the linked device.
     */
    @POST("authentication/linkDevice/login")
    fun postLinkDeviceLogin(): Flowable<JSONAPIDocument<SToken>>

    /**
     * The device-info header is sent under a literal name, as in getToken, and the JsonObject body
     * goes out unchanged.
     */
    @POST("authentication/linkDevice/initiate")
    fun postLinkDeviceInitiate(@Header("x-device-info") deviceInfoHeader: String,
                               @Body body: JsonObject): Single<JSONAPIDocument<SLinkingCode>>

    /**
     * Posting consents returns a single SConsent document, while the GET on the same path returns
     * a list.
     */
    @POST("legal/consents")
    fun updateConsents(@Body consents: JsonObject): Single<JSONAPIDocument<SConsent>>

    /**
     * Lists the user's consents from the same path that updateConsents posts to.
     */
    @GET("legal/consents")
    fun getConsents(): Single<JSONAPIDocument<List<SConsent>>>

    /**
     * Host-root path ending in a slash, listing every package.
     */
    @GET("/packages/")
    fun getPackages(): Single<JSONAPIDocument<List<SPackage>>>

    /**
     * Host-root lookup of one package by its id.
     */
    @GET("/packages/{id}")
    fun getPackage(@Path("id") id: String): Single<JSONAPIDocument<SPackage>>

    /**
     * getConfig, getBlueprintConfig and getAuthConsentConfig share this path template. The method
     * chosen decides which model the response is parsed into.
     */
    @GET("cms/configs/{config}")
    fun getConfig(@Path("config") config: String): Single<JSONAPIDocument<SConfig>>

    /**
     * Same config path as getConfig, parsed as a blueprint config.
     */
    @GET("cms/configs/{config}")
    fun getBlueprintConfig(@Path("config") config: String): Single<JSONAPIDocument<SBlueprintConfig>>

    /**
     * The config name defaults to "auth-consent", so a call with no arguments fetches that entry.
     */
    @GET("cms/configs/{config}")
    fun getAuthConsentConfig(
        @Path("config") config: String = "auth-consent"
    ): Single<JSONAPIDocument<SAuthConsentConfig>>

    /**
     * Suspend call that returns the restriction levels document directly and throws on an HTTP
     * error status.
     */
    @GET("contentrestrictions/levels")
    suspend fun getContentRestrictionLevels(): JSONAPIDocument<SContentRestrictionLevels>

    /**
     * kind and consent are always included through the fixed query, and the body is rendered as
     * rich-text HTML by default.
     */
    @GET("legal/pendingTerms?include=kind,consent")
    fun getPendingTerms(
        @Query("decorators") decorator: String = "body.richTextHtml"
    ): Single<JSONAPIDocument<List<STerm>>>

    /**
     * A null filter is left out, which returns terms of every kind. A non-null value filters on
     * kind.alias.
     */
    @GET("legal/terms?include=kind,consent")
    fun getTerms(
        @Query("filter[kind.alias]") filter: String?,
        @Query("decorators") decorator: String = "body.richTextHtml",
    ): Single<JSONAPIDocument<List<STerm>>>

    /**
     * Emits the current user's partner attributes as a list through a Flowable.
     */
    @GET("users/me/partners")
    fun getUserPartnerAttributes(): Flowable<JSONAPIDocument<List<SPartnerAttributes>>>

    /**
     * The raw JsonObject body is forwarded as-is. The response is a bare SSyncedDownloads rather
     * than a JSON:API document.
     */
    @POST("users/me/devices/{deviceId}/syncDownloads")
    fun syncDownloads(
        @Path("deviceId") deviceId: String,
        @Body jsonBody: JsonObject
    ): Single<SSyncedDownloads>

    /**
     * Download information for one video, addressed by id in the path.
     */
    @GET("playback/videoDownloadInfo/{videoId}")
    fun getDownloadInfo(@Path("videoId") videoId: String): Single<JSONAPIDocument<SDownloadInfo>>

    /**
     * Summary for the current user only; the "me" segment is fixed in the path.
     */
    @GET("entitlements/userEntitlementsSummary/me")
    fun getUserEntitlementsSummary(): Single<JSONAPIDocument<SUserEntitlementsSummary>>

    /**
     * The default include pulls in payment method, price plan and product alongside each
     * subscription.
     */
    @GET("monetization/subscriptions")
    fun getSubscriptionList(
        @Query("include") includes: String = "paymentMethod,pricePlan,product"
    ): Single<JSONAPIDocument<List<SSubscription>>>

    /**
     * Fixed to the player namespace and the original attributes model; the namespace overload
     * below replaces it.
     */
    @Deprecated("Use variant with namespace to get all preferences data")
    @GET("users/me/customAttributes/player")
    fun getUserPlayerAttributes(): Flowable<JSONAPIDocument<SUserPlayerAttributes>>
    /**
     * Uses the same path template as getUserCustomAttributes but parses into the V2 player model.
     * Which method is called therefore decides the response type.
     */
    @GET("users/me/customAttributes/{namespace}")
    fun getUserPlayerAttributes(@Path("namespace") namespace: String): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>
    /**
     * PUT to the fixed player namespace, sending and receiving the original attributes model.
     */
    @Deprecated("Use variant with namespace to store all preferences data")
    @PUT("users/me/customAttributes/player")
    fun putUserPlayerAttributes(
        @Body body: JSONAPIDocument<SUserPlayerAttributes>
    ): Flowable<JSONAPIDocument<SUserPlayerAttributes>>
    /**
     * PUT replaces the namespace's attributes with the full V2 document and returns the stored
     * result.
     */
    @PUT("users/me/customAttributes/{namespace}")
    fun putUserPlayerAttributes(
        @Path("namespace") namespace: String,
        @Body body: JSONAPIDocument<SUserPlayerAttributesV2>
    ): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>
    /**
     * PATCH sends only an update model but returns the full V2 attributes, so the caller receives
     * the merged state.
     */
    @PATCH("users/me/customAttributes/{namespace}")
    fun patchUserPlayerAttributes(
        @Path("namespace") namespace: String,
        @Body body: JSONAPIDocument<SUserPlayerAttributesV2Update>
    ): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>

    /**
     * Same endpoint as the namespaced player-attributes getter, parsed as client attributes
     * instead.
     */
    @GET("users/me/customAttributes/{namespace}")
    fun getUserCustomAttributes(
        @Path("namespace") namespace: String
    ): Flowable<JSONAPIDocument<SUserClientAttributes>>
    /**
     * Full replacement of a namespace's client attributes, returning the stored document.
     */
    @PUT("users/me/customAttributes/{namespace}")
    fun putUserCustomAttributes(
        @Path("namespace") namespace: String,
        @Body body: JSONAPIDocument<SUserClientAttributes>
    ): Flowable<JSONAPIDocument<SUserClientAttributes>>
    /**
     * Partial update of client attributes; the response is the complete attribute set.
     */
    @PATCH("users/me/customAttributes/{namespace}")
    fun patchUserCustomAttributes(
        @Path("namespace") namespace: String,
        @Body body: JSONAPIDocument<SUserClientAttributesUpdate>
    ): Flowable<JSONAPIDocument<SUserClientAttributes>>

    /**
     * postPlaybackInfoV3 is overloaded by body type. An SVideoPlaybackInfo body uses this
     * base-relative path and returns a Flowable.
     */
    @POST("playback/v3/videoPlaybackInfo")
    fun postPlaybackInfoV3(@Body playbackInfo: SVideoPlaybackInfo): Flowable<JSONAPIDocument<SVideoPlaybackV3>>

    /**
     * An SVideoSsidPlaybackInfo body selects this overload, which posts to the host-root path and
     * returns a Single.
     */
    @POST("/playback/v3/videoPlaybackInfo")
    fun postPlaybackInfoV3(@Body playbackInfo: SVideoSsidPlaybackInfo): Single<JSONAPIDocument<SVideoPlaybackV3>>

    /**
     * Overload chosen by an SChannelPlaybackInfo body; it returns a Flowable.
     */
    @POST("playback/v3/channelPlaybackInfo")
    fun postChannelPlaybackInfoV3(@Body playbackInfo: SChannelPlaybackInfo): Flowable<JSONAPIDocument<SChannelPlaybackV3>>

    /**
     * Same channel path, chosen by an SChannelSsidPlaybackInfo body and returning a Single.
     */
    @POST("playback/v3/channelPlaybackInfo")
    fun postChannelPlaybackInfoV3(@Body playbackInfo: SChannelSsidPlaybackInfo): Single<JSONAPIDocument<SChannelPlaybackV3>>

    /**
     * Same path and body as the Flowable postPlaybackInfoV3. The string passed as deviceInfoHeader
     * is sent under the adobe-subject-token header name.
     */
    @POST("playback/v3/videoPlaybackInfo")
    fun postSSOPlaybackInfoV3(
        @Header(HEADER_ADOBE_SUBJECT_TOKEN) deviceInfoHeader: String,
        @Body playbackInfo: SVideoPlaybackInfo
    ): Flowable<JSONAPIDocument<SVideoPlaybackV3>>

    /**
     * The value passed as videoId fills the channelId path segment. The PUT and POST forms below
     * share this path and differ only in verb.
     */
    @PUT("playback/report/channel/{channelId}")
    fun putChannelPlaybackReport(@Path("channelId") videoId: String): Single<SPlaybackReport>

    /**
     * POST form of the channel report. Its parameter is also named videoId but fills the channelId
     * segment.
     */
    @POST("playback/report/channel/{channelId}")
    fun postChannelPlaybackReport(@Path("channelId") videoId: String): Single<SPlaybackReport>

    /**
     * PUT form of postVideoPlaybackReport, with the same path, millisecond position parameter and
     * bare SPlaybackReport response.
     */
    @PUT("playback/report/video/{videoId}")
    fun putVideoPlaybackReport(
        @Path("videoId") videoId: String,
        @Query("position") positionMs: Long
    ): Single<SPlaybackReport>

    /**
     * Posts a JSON:API purchase document to the same path that getSubscriptionList reads, and
     * receives the resulting subscription.
     */
    @POST("monetization/subscriptions")
    fun registerPurchase(@Body body: JSONAPIDocument<SRegisterPurchase>): Single<JSONAPIDocument<SSubscription>>
    /**
     * Annotation arguments must be compile-time constants, which is why these are const vals. The
     * private ones are still visible to the interface's own annotations.
     */
    companion object {

        // A comma-separated decorator list sent as one query value by the page, route, link and
        // collection endpoints whenever no decorator is passed.
        private const val DEFAULT_PAGE_DECORATORS: String =
            "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed"
        private const val DEFAULT_PLAN_PROVIDER: String = "all"
        // The default decorators for content, channel and video endpoints. Compared with the
        // recommendations list below, it adds the rating fields.
        private const val DEFAULT_VIDEO_DECORATORS: String =
            "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors"
        // A shorter list used only as the default for getNextVideos.
        private const val DEFAULT_RECOMMENDATIONS_VIDEOS_DECORATORS =
            "viewingHistory,isFavorite,playbackAllowed"
        // Public so callers can reuse or extend the getNextVideos default include list. Changing
        // it changes what every default next-videos call pulls in.
        const val DEFAULT_NEXT_VIDEO_INCLUDES =
            "images,show,taxonomyNodes,taxonomyNodes.images,ratings,ratings.images,ratingDescriptors,ratingDescriptors.images"
        private const val HEADER_DEVICE_INFO = "x-device-info"
        // Header name for the Arkose site key on the login, registration and password-reset
        // variants.
        private const val HEADER_ARKOSE_SITE_KEY = "X-disco-arkose-sitekey"
        // Public, unlike the site-key constant, so code outside the interface can refer to this
        // header name.
        const val HEADER_ARKOSE_TOKEN = "X-disco-arkose-token"
        // Header name for the reCAPTCHA site key, paired with the token header below on the
        // reCAPTCHA variants.
        private const val HEADER_RECAPTCHA_SITE_KEY = "X-disco-recaptcha-sitekey"
        // Header name for the reCAPTCHA token on the login, registration and password-reset
        // variants.
        private const val HEADER_RECAPTCHA_TOKEN = "X-disco-recaptcha-token"
        // Header name carrying the subject token on postSSOPlaybackInfoV3.
        private const val HEADER_ADOBE_SUBJECT_TOKEN = "adobe-subject-token"
    }
}
