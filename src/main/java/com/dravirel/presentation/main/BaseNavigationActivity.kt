/*
 * Base of the screens that hold the app's bottom navigation: the tabs of the main navigation menu,
 * one of them selected.
 */
package com.dravirel.presentation.main

import android.os.Bundle
import androidx.annotation.IdRes
import com.dravirel.presentation.BaseActivity
import com.dravirel.presentation.R
import com.google.android.material.bottomnavigation.BottomNavigationView

abstract class BaseNavigationActivity : BaseActivity() {

    protected lateinit var bottomNavigationView: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(R.layout.activity_main)
        bottomNavigationView = findViewById(R.id.main_bottom_navigation)
        bottomNavigationView.setOnItemSelectedListener { item ->
            onNavigationItemSelected(item.itemId)
            true
        }
    }

    /** The tab with [itemId] was selected (by the user or by [selectNavigationItem]). */
    protected open fun onNavigationItemSelected(@IdRes itemId: Int) = Unit

    fun selectNavigationItem(@IdRes itemId: Int) {
        bottomNavigationView.selectedItemId = itemId
    }

    @get:IdRes
    val selectedNavigationItemId: Int
        get() = bottomNavigationView.selectedItemId
}
