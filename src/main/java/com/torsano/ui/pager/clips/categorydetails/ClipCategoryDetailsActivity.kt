/*
 * Shows the clip details for one category, taking the category, scope and ids from the launching
 * intent. During onCreate it pulls dependencies from the service locator, obtains a container for
 * the intent's scope, binds the layout, attaches the details fragment, styles the window and
 * toolbar from the resolved theme and asks the view model to load the category. Each emission of
 * the state holder's updates re-applies the theme. The container must be obtained before any theme
 * is resolved, and it is released in onDestroy under the same handle.
 */
package com.torsano.ui.pager.clips.categorydetails

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commitNow
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.torsano.R
import com.torsano.ui.common2.ClipDetailsHost
import com.torsano.clip.ClipCategoryDetailsViewModel
import com.torsano.clip.ClipCategoryDetailsViewModelFactory
import com.torsano.container.ComponentEntry
import com.torsano.databinding.ClipCategoryDetailsBinding
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.di.StorytellerComponent
import com.torsano.domain.entities.Category
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.scope.ClipScope
import com.torsano.scope.DatasourceManager
import com.torsano.scope.ScopeHandle
import com.torsano.ui.list.clips.StorytellerClipsControllerManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** Activity for showing category details. */
internal class ClipCategoryDetailsActivity : ClipDetailsHost() {

    /** ViewModel for category details. */
    private val viewModel: ClipCategoryDetailsViewModel by viewModels { viewModelFactory }

    /** Handle under which this activity registers and releases its scope. */
    private val scopeHandle = ScopeHandle("CategoryDetailsActivity")

    /** Scope passed to the scope manager and to the details fragment. */
    private val containerScope: ClipScope by lazy { intent.getSerializableExtra("scope") as ClipScope }


    // Injected dependencies
    /** Tracks scopes. */
    private lateinit var scopeManager: DatasourceManager

    /** Container obtained from [scopeManager] for this activity's scope. */
    private lateinit var scopeContainer: ComponentEntry

    /** Manager for the clips controllers. */
    private lateinit var clipsControllerManager: StorytellerClipsControllerManager

    /** Category details view model factory. */
    private lateinit var viewModelFactory: ClipCategoryDetailsViewModelFactory


    /** View bindings. */
    private lateinit var binding: ClipCategoryDetailsBinding

    /** The category details. */
    private val category: Category by lazy { intent.getSerializableExtra("category") as Category }

    /** Collection id passed with the launching intent. */
    private val collectionId by lazy { intent.getStringExtra("collectionId") }

    /** Clip id passed with the launching intent. */
    private val clipId by lazy { intent.getStringExtra("clipId") }

    /** External id passed with the launching intent. */
    private val externalId by lazy { intent.getStringExtra("externalId") }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is assigned before super.onCreate, so it is already set whenever the
        // viewModels delegate first reads it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // Phones are kept in portrait; tablets may rotate.
        if (!application.resources.getBoolean(R.bool.storyteller_isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
        // This must come before configureSystemBars, because resolveTheme reads the lateinit
        // scopeContainer and would throw if it were unset; a missing "scope" extra makes the cast
        // of containerScope fail here.
        injectDependencyScopes()
        binding = run {
            val view = layoutInflater.inflate(R.layout.storyteller_activity_category_details, null, false)
            // missingId always holds the id currently being looked up, so the exception names the
            // first absent view; for example, if the toolbar is absent, the message names
            // R.id.toolbar.
            var missingId = R.id.bottomBorder
            val bottomBorder = ViewBindings.findChildViewById<View>(view, missingId)
            if (bottomBorder != null) {
                missingId = R.id.storyteller_fragment_container_view
                val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, missingId)
                if (fragmentContainer != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId)
                    if (toolbar != null) {
                        missingId = R.id.toolbar_icon
                        val toolbarIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (toolbarIcon != null) {
                            missingId = R.id.toolbar_icon_container
                            // The icon container is only checked for presence and is not stored in
                            // the binding.
                            if (ViewBindings.findChildViewById<FrameLayout>(view, missingId) != null) {
                                missingId = R.id.toolbar_title
                                val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (toolbarTitle != null) {
                                    // The cast requires the layout's root to be a
                                    // ConstraintLayout, or it throws ClassCastException.
                                    return@run ClipCategoryDetailsBinding(
                                        view as ConstraintLayout,
                                        bottomBorder,
                                        fragmentContainer,
                                        toolbar,
                                        toolbarIcon,
                                        toolbarTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        setContentView(binding.root)
        // This runs after setContentView, so the fragment container view is already in the
        // hierarchy when the fragment is added to it.
        addFragmentIfNeeded()
        // This resolves the theme, so it depends on injectDependencyScopes having run above.
        configureSystemBars()

        (ServiceLocator.component() as AppComponent).stateHolderProvider.get().updates
            .onEach { applyTheme(theme = resolveTheme()) }
            .launchIn(lifecycleScope)

        // Loading runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { viewModel.loadCategory(category) }
    }


    /**
     * Inflates the activity's main fragment, if necessary.
     */
    private fun addFragmentIfNeeded() {
        // Reuse the details fragment if it is already attached; otherwise replace any other fragments.
        val fragments = supportFragmentManager.fragments
        // After recreation the fragment manager has already restored the details fragment, so
        // returning here avoids adding a second copy.
        if (fragments.firstOrNull() is CategoryDetailsFragment) return

        // commitNow applies the transaction at once, and allowStateLoss keeps it from throwing if
        // state was already saved.
        supportFragmentManager.commitNow(allowStateLoss = true) {
            // Any other fragments are removed before the details fragment is added, so it ends up
            // alone in the container.
            supportFragmentManager.fragments.forEach { fragment -> remove(fragment) }
            add(binding.storytellerFragmentContainerView.id, CategoryDetailsFragment.create(containerScope, category))
        }
    }


    /**
     * Makes the status bar transparent with icons matching the theme, then applies the theme.
     */
    private fun configureSystemBars() {
        WindowCompat.getInsetsController(window, binding.root).apply {
            // Dark status bar icons are requested only for light themes, so the icons contrast
            // with the background drawn behind the transparent bar.
            isAppearanceLightStatusBars = !resolveTheme().isDark
        }
        window.statusBarColor = Color.TRANSPARENT
        applyTheme(theme = resolveTheme())
    }


    /**
     * Resolves the UI theme.
     */
    private fun resolveTheme(): UiTheme.Theme {
        // This cast throws ClassCastException if the scope's container is not a
        // StorytellerComponent.
        val component: StorytellerComponent = scopeContainer as StorytellerComponent
        return component.homeUseCase().let { homeUseCase ->
            homeUseCase.uiTheme().activeTheme(this, homeUseCase.uiStyle)
        }
    }


    /**
     * Applies the theme to the window, the toolbar and the bottom border.
     */
    private fun applyTheme(theme: UiTheme.Theme) {
        // Background and foreground are opposites: a dark theme gives a black background with
        // white text and icons, and a light theme gives the reverse.
        val background: Int = (if (theme.isDark) theme.colors.black.primary else theme.colors.white.primary)
        val foreground: Int = (if (theme.isDark) theme.colors.white.primary else theme.colors.black.primary)
        window.setBackgroundDrawable(ColorDrawable(background))

        binding.apply {
            root.setBackgroundColor(background)

            toolbar.apply {
                navigationIcon?.setTint(foreground)
                setTitleTextColor(foreground)
                // This runs again on every theme update, so the action bar and the back listener
                // are re-set each time.
                setSupportActionBar(this)
                // Routing back through the dispatcher lets any registered back callbacks handle it
                // first.
                setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            }

            // The title is also rewritten on every theme update, with the same category.
            toolbarTitle.text = category.displayTitle


            bottomBorder.apply {
                val border =
                    if (theme.isDark) R.color.storyteller_categories_bottom_border_dark
                    else R.color.storyteller_categories_bottom_border_light

                // The border color resource is resolved against the context theme, for resources
                // that vary by theme.
                setBackgroundColor(
                    ResourcesCompat.getColor(resources, border, context?.theme)
                )
            }
        }
    }


    /**
     * Injects dependency scopes.
     */
    private fun injectDependencyScopes() {
        scopeManager = (ServiceLocator.component() as AppComponent).scopeManager()
        scopeContainer = scopeManager.containerOf(containerScope, scopeHandle)
    }


    /**
     * Injects dependencies.
     */
    private fun injectDependencies() {
        val component = ServiceLocator.component() as AppComponent
        clipsControllerManager = component.clipsControllerManagerProvider.get()
        viewModelFactory = component.viewModelFactoryProvider.get()
    }


    /**
     * Releases this activity's scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The scope is released with the same handle that was passed to containerOf.
        scopeManager.release(scopeHandle)
    }


    companion object
}
