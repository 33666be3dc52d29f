/*
 * Robolectric test of favourites with stub GraphQL and Sonic servers around it. It signs in
 * through ProfileSteps, opens FavoriteActivity from the profile and finds the list empty. It then
 * searches, adds "Grand Tour" and waits for Sonic to hold it in user USR-1001's favorites
 * attribute. After going back, it removes the entry and waits for the list to be empty and the
 * attribute to drop it.
 */
package com.dravirel.presentation.userprofile.favorites

import com.dravirel.presentation.R
import com.dravirel.presentation.userprofile.ProfileSteps.click
import com.dravirel.presentation.userprofile.ProfileSteps.open
import com.dravirel.presentation.userprofile.ProfileSteps.signedInProfile
import com.dravirel.presentation.userprofile.ProfileSteps.texts
import com.dravirel.presentation.userprofile.ProfileSteps.type
import com.dravirel.presentation.userprofile.ProfileSteps.waitUntil
import com.dravirel.presentation.userprofile.favorites.ui.FavoriteActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.graphql.GraphQLServer
import stubs.sonic.SonicServer

/**
 * Favourites from the start: a signed-in user opens them from the profile, searches,
 * adds a competition (kept in the favourites database and sent to the user's attributes), sees it
 * listed and removes it.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesTest {

    private lateinit var graphQL: GraphQLServer
    private lateinit var sonic: SonicServer

    @Before
    fun startBackEnds() {
        graphQL = GraphQLServer.start()
        sonic = SonicServer.start()
    }

    @After
    fun stopBackEnds() {
        // The servers stop in the reverse of their start order.
        sonic.stop()
        graphQL.stop()
    }

    @Test
    fun addSearchedFavoriteThenRemoveIt() {
        val profile = signedInProfile()
        val screen = open(profile, profile.getString(R.string.userprofile_favorites), FavoriteActivity::class.java)
        // The empty text shows that the list has loaded with no favourites before anything is
        // added.
        waitUntil { screen.getString(R.string.favorites_empty) in texts(screen) }
        click(screen, screen.getString(R.string.favorites_add))
        waitUntil { "Champions Cup" in texts(screen) }
        type(screen, "grand")
        // Both conditions must hold, so the list must have been narrowed by "grand" and not merely
        // still be loading.
        waitUntil { "Grand Tour" in texts(screen) && "Champions Cup" !in texts(screen) }
        click(screen, screen.getString(R.string.favorites_add_one, "Grand Tour"))
        waitUntil { screen.getString(R.string.favorites_added) in texts(screen) }
        // Polls the server copy, because the confirmation text on screen does not show that Sonic
        // has the attribute.
        waitUntil { attribute().contains("COMPETITION:re-grand-tour") }

        screen.onBackPressedDispatcher.onBackPressed()
        waitUntil { "Grand Tour" in texts(screen) }
        assertFalse(screen.getString(R.string.favorites_empty) in texts(screen))
        click(screen, screen.getString(R.string.favorites_remove, "Grand Tour"))
        waitUntil { screen.getString(R.string.favorites_empty) in texts(screen) }
        // Only the id is matched, so the entry counts as present under any prefix.
        waitUntil { !attribute().contains("re-grand-tour") }
    }

    /**
     * A null attribute becomes an empty string, so the contains checks give false instead of
     * throwing.
     */
    private fun attribute(): String = sonic.customAttributes("USR-1001", "favorites")?.toString().orEmpty()
}
