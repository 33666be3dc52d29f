package com.d3.olympiclibrary.framework.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.data.D3Configurations
import com.d3.olympiclibrary.data.D3OlympicEnvironment
import com.d3.olympiclibrary.data.repository.D3OlympicSDKImpl
import com.d3.olympiclibrary.data.repository.OlympicD3SdkProvider
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.domain.repository.D3OlympicsFavouritesProvider
import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationProvider
import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationStatus
import com.d3.olympiclibrary.domain.repository.OlympicsFavourites
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.ContextActionListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.utils.OlympicProvider
import org.robolectric.Robolectric
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The host app as the SDK needs it: an Application that hands out the SDK. */
class OlympicTestApp : Application(), OlympicD3SdkProvider {
    override fun provideD3OlympicSdk(): D3OlympicSDKImpl = D3OlympicSDKImpl.getInstance(this)
}

/**
 * The host's Olympics screen: holds the SDK fragment OlympicProvider builds, answers the SDK's
 * callbacks (row clicks are recorded, banners and players get a plain view) and its favourites and
 * log-in requests.
 */
class OlympicHostActivity : FragmentActivity(), BaseFragment.OlympicListener, ContextActionListener {
    val clicks = mutableListOf<Pair<Row, Bundle>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.d3.olympiclibrary.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    fun show(bundle: Bundle): Fragment {
        val fragment = OlympicProvider.provideOlympifragmentByBundle(bundle)
        supportFragmentManager.beginTransaction().replace(CONTAINER, fragment).commitNow()
        return fragment
    }

    override fun requestVideoPlayer(id: String, params: HashMap<String, String>, callback: (View) -> Unit, videoPlayerType: VideoType, lifecycle: Lifecycle) =
        callback(View(this))

    override fun requestAdvBanner(first: HashMap<String, String>, callback: (View) -> Unit) = callback(View(this))

    override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) {
        clicks.add(currRow to bundle)
    }

    override fun event(event: Map<String, String>) {}
    override fun changeFavouriteCountry() {}
    override fun changeFavouriteSports() {}
    override fun login(completion: () -> Unit) {}
    override fun signUp(completion: () -> Unit) {}

    companion object {
        const val CONTAINER = 0x7f0f0001

        /** Sets the SDK up as the host app does (favourite country Italy, favourite sport athletics). */
        fun setUpSdk(app: Application, auth: D3UserAuthenticationStatus = D3UserAuthenticationStatus.LOGGED_IN) {
            D3OlympicSDKImpl.lazyD3OlympicSDK = null
            D3OlympicSDKImpl.getInstance(app).setup(
                D3OlympicEnvironment.PROD, "GB", D3Configurations(), "IT",
                object : D3OlympicsFavouritesProvider {
                    override fun favourites(completion: (OlympicsFavourites) -> Unit) =
                        completion(OlympicsFavourites("ITA", listOf("ATH")))
                },
                object : D3UserAuthenticationProvider {
                    override fun userState(closure: (D3UserAuthenticationStatus) -> Unit) = closure(auth)
                },
                OlympicHostActivity::class.java
            )
        }

        fun launch(): OlympicHostActivity = Robolectric.buildActivity(OlympicHostActivity::class.java).setup().get()

        fun bundleFor(section: SectionType, vararg extras: Pair<String, java.io.Serializable>) = Bundle().apply {
            putSerializable("EXTRA_SECTION_TYPE", section)
            extras.forEach { putSerializable(it.first, it.second) }
        }

        /** Runs the main looper until [done] holds (the SDK loads on io threads and posts back). */
        fun waitFor(what: String, done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 30_000
            while (!done()) {
                if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        /** The texts of the shown views under [view], in layout order. */
        fun texts(view: View): List<String> = if (view.visibility != View.VISIBLE) emptyList() else when (view) {
            is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The rows the adapter of [list] holds. */
        fun rowsOf(list: RecyclerView): List<Row> =
            (list.adapter as? com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter)?.getFilteredData() ?: emptyList()

        /** The view that shows [row] in [list] (the list laid out at full length first). */
        fun itemViewOf(list: RecyclerView, row: Row): View {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width.coerceAtLeast(400), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, list.measuredWidth, 20000)
            return list.findViewHolderForAdapterPosition(rowsOf(list).indexOf(row))!!.itemView
        }

        /** Taps the list item that shows [row]. */
        fun tap(list: RecyclerView, row: Row) {
            val position = rowsOf(list).indexOf(row)
            // lists take one tap a second: the tap comes after that pause
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val holder = list.findViewHolderForAdapterPosition(position)
            // a row the list has not laid out gets the click its item view would give
            if (holder != null) holder.itemView.performClick()
            else (list.adapter as com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter).listener!!.clickOnRow(row, position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
}
