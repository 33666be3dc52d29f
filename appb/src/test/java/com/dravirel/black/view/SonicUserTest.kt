package com.dravirel.black.view

import com.dravirel.ProgramB
import com.veltavo.sonicclient.model.SonicError
import com.veltavo.sonicclient.rx.RetrofitException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer

/** The app graph's Sonic facade from the start: the user flow, sign-in (a wrong password refused), sign-out. */
@RunWith(RobolectricTestRunner::class)
class SonicUserTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer

    @Before
    fun startBackEnds() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
    }

    @After
    fun stopBackEnds() {
        sonic.stop()
        graphQL.stop()
    }

    @Test
    fun userFlowFollowsSignInAndSignOut() = runBlocking {
        val main = ProgramB.startToMainScreen()
        val graph = (main.application as DravirelApplication).generatedComponent()
            as DaggerDravirelApplication_HiltComponents_SingletonC.SingletonCImpl
        val getUser = graph.getUserUseCaseProvider.get()
        val authManager = graph.sonicSDKProvider.get().authManager

        assertTrue(getUser.execute().first().isAnonymous)

        val refused = assertThrows(RetrofitException::class.java) {
            runBlocking { authManager.login("sam@example.test", "tennis2024") }
        }
        assertEquals(SonicError.InvalidPassword, refused.errorCode)
        assertTrue(getUser.execute().first().isAnonymous)

        authManager.login("sam@example.test", "Tennis2024")
        val user = getUser.execute().first()
        assertFalse(user.isAnonymous)
        assertEquals("Sam", user.firstName)
        assertEquals("gb", user.territoryInfo.currentLocationTerritory)

        authManager.logout()
        assertTrue(getUser.execute().first().isAnonymous)
    }
}
