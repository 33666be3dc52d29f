package com.veltavo.sonicclient

import com.veltavo.sonicclient.handlers.ISonicTokenHandler
import com.veltavo.sonicclient.model.SUserClientAttributesUpdate
import com.veltavo.sonicclient.model.SonicError
import com.veltavo.sonicclient.rx.RetrofitException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.sonic.SonicServer

/** SonicClient against the back end's stand-in: sign-in and the user's custom attributes. */
@RunWith(RobolectricTestRunner::class)
class SonicClientTest {

    private lateinit var server: SonicServer
    private lateinit var client: SonicClient
    private var storedToken: String? = null

    @Before
    fun setUp() {
        server = SonicServer.start()
        val tokenHandler = object : ISonicTokenHandler {
            override fun getToken(): String? = storedToken
            override fun updateToken(token: String?) {
                storedToken = token
            }
        }
        val params = SonicClient.Params(
            sonicRealm = server.realm(), clientId = "tests", appName = "tests", appVersionName = "1.0",
            deviceId = "device-1", configName = "tests", osName = "android"
        )
        client = SonicClient.instance(false, server.baseUrl(), tokenHandler, null, null, params, null)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun signInWithSeedAccountKeepsItsTokenAndReadsTheUser() {
        client.getTokenSingle().blockingGet()
        val deviceToken = storedToken

        val response = client.getLoginAndUserFlowable("alex@example.test", "Cycling2024").blockingFirst()

        assertEquals(true, response.token.loggedIn)
        assertEquals(response.token.token, storedToken)
        assertNotEquals(deviceToken, storedToken)
        assertEquals("Alex", response.user.firstName)
        assertFalse(response.user.anonymous)
    }

    @Test
    fun wrongPasswordIsRefusedWithTheBackEndsError() {
        val error = assertThrows(RetrofitException::class.java) {
            client.getLoginFlowable("alex@example.test", "cycling2024").blockingFirst()
        }

        assertEquals(RetrofitException.Kind.HTTP, error.kind)
        assertEquals(401, error.httpStatusCode)
        assertEquals(SonicError.InvalidPassword, error.errorCode)
        assertNull(storedToken)
    }

    @Test
    fun customAttributesUpdateIsReadBack() {
        client.getLoginFlowable("sam@example.test", "Tennis2024").blockingFirst()
        // the first read of a namespace finds nothing (404): the client creates it empty
        assertNull(client.getUserCustomAttributes("landing").blockingFirst().userToken)

        client.updateUserCustomAttributes("landing", SUserClientAttributesUpdate("cycling")).blockingFirst()

        assertEquals("cycling", client.getUserCustomAttributes("landing").blockingFirst().userToken)
    }
}
