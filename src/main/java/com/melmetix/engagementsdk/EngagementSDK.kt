package com.melmetix.engagementsdk

import android.content.Context
import android.util.Log
import com.google.gson.JsonObject
import com.melmetix.engagementsdk.publicapis.IEngagement
import com.melmetix.engagementsdk.publicapis.MelmeTixUserApi
import com.melmetix.engagementsdk.services.network.EngagementApi
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Entry of the engagement SDK for one client application. The application's configuration is
 * read from the server named by the `melmetix.config.url` setting (default
 * [BuildConfig.CONFIG_URL]); the user profile of the given access token is loaded, or a new
 * profile is made when there is no token, and published on [userStream].
 */
class EngagementSDK @JvmOverloads constructor(
    private val clientId: String,
    private val applicationContext: Context,
    accessToken: String? = null
) : IEngagement {

    /** Tells a content session where the player's playhead is, as epoch time. */
    interface TimecodeGetter {
        fun getTimecode(): EpochTime
    }

    private val api = EngagementApi()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val userSubscription = SubscriptionManager<MelmeTixUserApi>()
    @Volatile
    private var application: JsonObject? = null

    override val userStream: Stream<MelmeTixUserApi>
        get() = userSubscription

    override val userAccessToken: String
        get() = userSubscription.latest()?.accessToken ?: ""

    init {
        executor.execute {
            try {
                val config = api.get(configUrl() + "applications/" + clientId + "/")
                application = config
                val profileUrl = config.get("profile_url").asString
                val profile = if (accessToken.isNullOrEmpty()) {
                    api.post(profileUrl, JsonObject())
                } else {
                    api.get(profileUrl, accessToken)
                }
                userSubscription.onNext(toUser(profile))
            } catch (e: Exception) {
                Log.e(TAG, "Engagement SDK initialisation failed for client $clientId", e)
            }
        }
    }

    override fun updateChatNickname(nickname: String) {
        updateProfile(JsonObject().apply { addProperty("nickname", nickname) })
    }

    override fun updateChatUserPic(userPic: String) {
        updateProfile(JsonObject().apply { addProperty("user_pic", userPic) })
    }

    /**
     * Opens the session of a program. It starts once the SDK is initialised; widgets are handed
     * out as [timecodeGetter] reaches their publish time.
     */
    fun createContentSession(programId: String, timecodeGetter: TimecodeGetter): MelmeTixContentSession {
        val session = ContentSession(api, programId, timecodeGetter)
        executor.execute {
            val config = application
            val user = userSubscription.latest()
            if (config == null) {
                Log.e(TAG, "No configuration for client $clientId, program $programId has no session")
            } else {
                session.connect(config.get("program_detail_url_template").asString, user?.accessToken)
            }
        }
        return session
    }

    private fun updateProfile(change: JsonObject) {
        executor.execute {
            val config = application ?: return@execute
            try {
                val profile = api.put(config.get("profile_url").asString, change, userAccessToken)
                userSubscription.onNext(toUser(profile))
            } catch (e: Exception) {
                Log.e(TAG, "Profile update failed", e)
            }
        }
    }

    private fun toUser(profile: JsonObject) =
        MelmeTixUserApi(profile.get("nickname").asString, profile.get("access_token").asString)

    companion object {
        /** Setting (system property) that points the SDK at another server. */
        const val CONFIG_URL_PROPERTY = "melmetix.config.url"
        private const val TAG = "EngagementSDK"

        internal fun configUrl(): String = System.getProperty(CONFIG_URL_PROPERTY) ?: BuildConfig.CONFIG_URL
    }
}
