/*
 * Hosts the user's favourites (FavoriteFragment); the search (FavoriteSearchFragment) opens over it.
 */
package com.dravirel.presentation.userprofile.favorites.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.presentation.R
import com.dravirel.presentation.userprofile.favorites.ui.search.FavoriteSearchFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Sets the favourites layout, puts FavoriteFragment in its container on first creation, and on
 * request swaps in FavoriteSearchFragment with a back-stack entry, so Back returns to the list.
 */
@AndroidEntryPoint
class FavoriteActivity : Hilt_FavoriteActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is already finishing at this point, no layout is set and no fragment
        // is added.
        if (isFinishing) return
        setContentView(R.layout.activity_favorite)
        // Only on first creation: after recreation the fragment manager restores the fragment
        // already there, and adding another would give a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.favorite_fragment_container, FavoriteFragment())
                .commit()
        }
    }

    /**
     * Called from FavoriteFragment's add button; addToBackStack(null) lets Back undo this replace.
     */
    fun openSearch() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.favorite_fragment_container, FavoriteSearchFragment())
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, FavoriteActivity::class.java)
    }
}
