/*
 * The app's entry to the Sonic back end: the SonicClient, built against the back end's base URL
 * (setting `sonic.base.url`) with this object as its token store (the token is kept in the app's
 * preferences, so a signed-in user stays signed in across starts), and the AuthManager that holds
 * the user and signs them in and out.
 */
package com.dravirel.sonic.sdk

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import com.dravirel.sonic.sdk.mappers.UserMapper
import com.dravirel.sonic.sdk.usecase.GetUserAttributesUseCase
import com.dravirel.sonic.sdk.usecase.GetUserUseCase
import com.dravirel.sonic.sdk.usecase.IGetUserAttributesUseCase
import com.dravirel.sonic.sdk.usecase.ISetUserAttributesUseCase
import com.dravirel.sonic.sdk.usecase.LogoutUseCase
import com.dravirel.sonic.sdk.usecase.SetUserAttributesUseCase
import com.veltavo.sonicclient.SonicClient
import com.veltavo.sonicclient.handlers.ISonicTokenHandler
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SonicSDK @Inject constructor(@ApplicationContext context: Context) : ISonicTokenHandler {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val baseUrl: String = checkNotNull(System.getProperty(BASE_URL_SETTING)) { "$BASE_URL_SETTING is not set" }

    /** The back end's sign-in page, which hands the credentials to the app to sign in with. */
    val signInPageUrl: String
        get() = baseUrl + SIGN_IN_PAGE

    val sonicClient: SonicClient = SonicClient.instance(
        isDebug = false,
        baseUrl = baseUrl,
        tokenHandler = this,
        sonicMetaHandler = null,
        sonicLog = null,
        params = SonicClient.Params(
            clientId = context.packageName,
            appName = context.packageName,
            appVersionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
            deviceId = deviceId(),
            configName = context.packageName,
            osName = "android"
        ),
        cacheDir = null
    )

    val authManager: AuthManager = SonicApiCallTransformer.Factory().let { transformerFactory ->
        AuthManager(
            sonicClient,
            UserMapper(),
            transformerFactory,
            GetUserUseCase(sonicClient, UserMapper(), transformerFactory),
            LogoutUseCase(sonicClient, transformerFactory)
        )
    }

    /** The signed-in user's custom attributes, one token per namespace. */
    val getUserAttributesUseCase: IGetUserAttributesUseCase =
        GetUserAttributesUseCase(sonicClient, SonicApiCallTransformer.Factory())

    val setUserAttributesUseCase: ISetUserAttributesUseCase =
        SetUserAttributesUseCase(sonicClient, SonicApiCallTransformer.Factory())

    override fun getToken(): String? = preferences.getString(KEY_TOKEN, null)

    override fun updateToken(token: String?) {
        preferences.edit().putString(KEY_TOKEN, token).apply()
    }

    /** The id this install presents to the back end, made once and kept. */
    private fun deviceId(): String = preferences.getString(KEY_DEVICE_ID, null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_DEVICE_ID, it).apply() }

    companion object {
        const val BASE_URL_SETTING = "sonic.base.url"
        private const val SIGN_IN_PAGE = "login"
        private const val PREFERENCES = "sonic_sdk"
        private const val KEY_TOKEN = "token"
        private const val KEY_DEVICE_ID = "device_id"
    }
}
