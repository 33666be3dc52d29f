/*
 * Shows a web page for the menu item at `position` and forwards clicked e-commerce items to that
 * page. It exposes an `ECommerceJsInterface` to the page's scripts and adds a `templateName` query
 * parameter to the link before loading it. In the callback passed to `load`, it subscribes to
 * clicked-item changes, posts the items' ids to the page, and then clears them. Subscriptions
 * collect in `disposables` until `onDestroyView` disposes them, and `newInstance` must set
 * `engine` and `position` before the view is created.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.ui.DivaWebView
import com.renrovo.divaandroidlib.ui.ExtendedWebView

class AdditionalInfoECommerceWebViewFragment: AdditionalInfoWebViewFragmentBase() {
    var disposables = emptyList<Disposable>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = context ?: return View(context)
        val rootView = DivaWebView(ctx)
        rootView.inflateIfNeeded()

        // If there is no engine or no menu item at `position`, the empty `DivaWebView` is returned
        // and nothing loads.
        engine?.let { e ->
            e.menuService.items.getOrNull(position)?.let { menuItem ->
                val webView = rootView.findViewById<ExtendedWebView?>(R.id.webView) ?: return View(ctx)

                webView.addJavascriptInterface(ECommerceJsInterface(e.activityService.applicationContext!!), "DivaAndroidJsInterface")

                val navigationLink = e.stringResolverService.resolve(menuItem.navigationLink)
                // Example: a resolved link whose query is `a=1` loads with `a=1&templateName=T`,
                // where T is the resolved `{P.currentTemplate}`.
                val updatedLink = Uri.parse(navigationLink).buildUpon()
                    .appendQueryParameter("templateName", e.stringResolverService.resolve("{P.currentTemplate}"))
                    .build().toString()

                rootView.load(updatedLink) {
                    // The returned `Disposable` is kept so that `onDestroyView` can end this
                    // subscription.
                    disposables += e.eCommerceService.clickedItemsChange.subscribe(true) { clickedEvents ->
                        if (clickedEvents.size == 0) {
                            return@subscribe
                        }

                        // Example: items with extIds a and b give `"a","b"`, so the payload is
                        // `extId: ["a","b"]`.
                        val extIds = clickedEvents.map { "\"${it.extId}\"" }.joinToString(",")
                        val js = """
                            |window.postMessage({ 
                            |    event: "ecommerce-item-select", 
                            |    payload: { extId: [${extIds}] }
                            |}, "*")
                            """.trimMargin()

                        webView.evaluateJavascript (js) { Logger.debug(it) }

                        // reset the clicked items once they have been sent
                        e.eCommerceService.clickedItems = listOf()
                    }
                }
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        
        disposables.forEach {
            it.dispose()
        }

        // Emptying the list means a second `onDestroyView` finds nothing to dispose again.
        disposables = listOf()
    }

    companion object {
        @JvmStatic
        fun newInstance(engine: DivaEngine, position: Int): AdditionalInfoECommerceWebViewFragment {
            val fragment = AdditionalInfoECommerceWebViewFragment()
            fragment.position = position
            fragment.engine = engine

            return fragment
        }
    }
}
