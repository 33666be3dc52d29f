/*
 * Hosts a Compose UI inside a classic Android view: each instance creates a full-size ComposeView,
 * makes the subclass's Content() its content and adds it as its only child. isScrollable and
 * searchInputState are Compose state, so writing them recomposes Content. List callbacks reach the
 * public delegate through the fixed internalDelegate forwarder, and coroutine work uses the
 * lifecycle scope found by walking the context chain.
 */
package com.torsano.ui.list

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.StorytellerListViewCellType
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.theme.builders.UiTheme
import com.torsano.search.AdSelection
import com.torsano.util.MissingLifecycleOwnerException

@Keep
abstract class StorytellerListView : FrameLayout {

    var delegate: StorytellerListViewDelegate? = null
    val isScrollable = mutableStateOf(false)
    val searchInputState = mutableStateOf<AdSelection?>(null)

    /**
     * Reads delegate on each call, so a delegate assigned after the content is set still receives
     * callbacks; while delegate is null, callbacks are dropped by the safe calls.
     */
    val internalDelegate: StorytellerListViewDelegate = object : StorytellerListViewDelegate {
        override fun onDataLoadComplete(success: Boolean, error: Error?, dataCount: Int) {
            delegate?.onDataLoadComplete(success, error, dataCount)
        }

        override fun onDataLoadStarted() {
            delegate?.onDataLoadStarted()
        }

        override fun onPlayerDismissed() {
            delegate?.onPlayerDismissed()
        }
    }

    @Composable
    abstract fun Content()

    /**
     * Built by the property initializer before the constructor body runs, and that body then
     * configures it and adds it as a child.
     */
    val composeView = ComposeView(context).apply {
        id = generateViewId()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.setContent {
            Content()
        }
        addView(composeView)
    }

    /**
     * Looked up again on each read, and throws MissingLifecycleOwnerException if no context in the
     * chain is a LifecycleOwner.
     */
    val lifecycleScope: LifecycleCoroutineScope
        get() = getLifecycleOwner().lifecycleScope

    abstract var configuration: StorytellerListConfiguration?

    fun setScrollable(isScrollable: Boolean) {
        this.isScrollable.value = isScrollable
    }

    /**
     * For a view held by a recycling parent: swaps the dispose-on-detach strategy set in the
     * constructor for the library default, and gives composeView the parent's ViewModelStore
     * owner.
     */
    fun setViewHolderParent(parent: ViewGroup) {
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.Default)
        composeView.setViewTreeViewModelStoreOwner(parent.findViewTreeViewModelStoreOwner())
    }

    /**
     * Example: a theme wrapper around an activity that is a LifecycleOwner returns the activity on
     * the second pass, while a chain that ends in a non-wrapper context throws.
     */
    private fun getLifecycleOwner(): LifecycleOwner {
        var context: Context = context
        while (context is ContextWrapper) {
            if (context is LifecycleOwner) {
                return context
            }
            context = context.baseContext
        }
        throw MissingLifecycleOwnerException()
    }

    /**
     * Reloads the current data model
     */
    abstract fun reloadData()

    abstract class StorytellerListConfiguration(
        open val theme: UiTheme?,
        open val uiStyle: StorytellerListViewStyle = StorytellerListViewStyle.AUTO,
        open val displayLimit: Int = Int.MAX_VALUE,
        open val cellType: StorytellerListViewCellType = StorytellerListViewCellType.SQUARE
    ) {
        internal var isSearch = false
    }
}
