/*
 * A base layout for the library's components that ties their lifecycle to a DivaEngine.
 * initializeComponents and disposeComponents walk the view tree depth first and handle nested
 * UIViews before the current one. Subclasses hook in through inflateLayout, initialize and
 * dispose. Subscriptions collected in disposables and the visibilityChanged event are released on
 * disposal.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event

abstract class UIView @JvmOverloads constructor (context: Context, attrs: AttributeSet ?= null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    var engine: DivaEngine? = null
    /**
     * Entries may be null because unsubscribeOnDispose stores whatever its lambda returns.
     */
    var disposables: List<Disposable?> = listOf()
    var visibilityChanged = Event<Int>()
    var contesto: Context ?= null
    var attributes: AttributeSet ?= null

    init {
        // Runs before contesto and attributes are assigned, so overrides cannot read them yet.
        this.inflateLayout(context)
        contesto = context
        attributes = attrs
    }

    open fun inflateLayout(context: Context) { }

    open fun initialize(divaEngine: DivaEngine) { }

    open fun dispose() { }

    /** The subscription made by [subscribe] is released with this view's other disposables. */
    fun unsubscribeOnDispose(subscribe: () -> Disposable?) {
        disposables = disposables + subscribe()
    }

    fun autoUnsubscribeOnDispose(disposable: Disposable) {
        disposables = disposables + disposable
    }

    /**
     * Returns the string at attrId from the styled attributes, or null when no context is set or
     * the lookup throws. The typed array is recycled either way, because the finally block also
     * runs on the early return.
     */
    fun readAttribute(styleAttribute: IntArray, attrId: Int): String? {
        var attributeValue: String? = null

        contesto?.let { context ->
            attributeValue = null
            context.obtainStyledAttributes(attributes, styleAttribute, 0, 0).apply {
                try {
                    attributeValue = this.getString(attrId)
                }catch (ex: Throwable){
                    return null
                }
                finally {
                    this.recycle()
                }
            }
        }
        return attributeValue
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Listeners get the new value after the view has applied it.
        visibilityChanged.trigger(visibility)
    }

    fun initializeComponents(divaEngine: DivaEngine) {
        this.engine = divaEngine

        //first set children
        initializeSubViews(this, divaEngine)

        //then set current component
        this.initialize(divaEngine)
    }

    fun disposeComponents() {

        //first remove the children
        disposeSubViews(this)

        //then remove current component
        this.dispose()
        this.visibilityChanged.dispose()
        // Runs after the children and this view's dispose() have finished.
        for (d in this.disposables) {
            d?.dispose()
        }
        // Cleared so a second disposeComponents call does not dispose the same items again.
        this.disposables = listOf()
        this.engine = null
    }

    private fun initializeSubViews(viewGroup: ViewGroup, engine: DivaEngine) {
        for (i in 0 until viewGroup.childCount) {
            val element = viewGroup.getChildAt(i)

            // A nested UIView initializes its own subtree, so the recursion stops there. Other
            // groups are searched through to find UIViews deeper down.
            if (element is UIView) {
                element.initializeComponents(engine)
            }
            else if (element is ViewGroup) {
                initializeSubViews(element, engine)
            }
        }
    }

    private fun disposeSubViews(containerView: ViewGroup) {

        for (i in 0 until containerView.childCount) {
            val element = containerView.getChildAt(i)

            if (element is UIView) {
                element.disposeComponents()
            }
            else if (element is ViewGroup) {
                this.disposeSubViews(element)
            }
        }
    }
}
