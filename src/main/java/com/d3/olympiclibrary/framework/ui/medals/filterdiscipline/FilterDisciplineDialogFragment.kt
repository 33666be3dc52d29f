/*
 * Shows a dialog listing sports from OlympicDisciplineViewModel so the user can pick one as a
 * filter, or clear the filter. onCreateView builds the toolbar and list adapter, then observes the
 * view model's analytics, favourite-change, sports, error and loader streams. SportsErrorObserver
 * and LoaderStateObserver share this fragment's adapter and rowClicklistener, so every path that
 * fills the list uses the same click handling. A row click stores the choice in the view model's
 * sportSelection, forwards the row to listenerFragment and dismisses the dialog. onResume requests
 * sports each time the dialog comes back, and swipe-to-refresh requests them again.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.BaseDialogFragment
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersLinearLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.base.widgets.OlympicToolbar
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.OlympicDisciplineFilterAdapter
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowAddFavouriteSport
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicDisciplineViewModel

/**
 * A fragment representing a list of Items.
 */
class FilterDisciplineDialogFragment : BaseDialogFragment() {
    @Keep
    companion object {
        const val TAG =
            "BottomSheetFragment"

        /**
         * Swipe-to-refresh reload; it passes false to getSports, while onResume and the reload
         * rows call it with its default argument.
         */
        private fun refreshSports(fragment: FilterDisciplineDialogFragment) {
            fragment.olympicSportsViewModel.getSports(false)
        }

        @Keep
        fun newInstance(currentSportSelected: SportEntity?): FilterDisciplineDialogFragment {
            val fragment =
                FilterDisciplineDialogFragment()
            val args = Bundle()
            if (currentSportSelected != null) {
                args.putSerializable(SportEntity.EXTRA_SPORT_CODE, currentSportSelected.code)
                // The sport's code and the whole entity go under separate keys, and both go
                // through putSerializable.
                args.putSerializable(SportEntity.EXTRA_SPORT_ENTITY, currentSportSelected)
            }
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Stays null until onCreateView runs with a non-null context; every use goes through ?., so
     * data updates before then are dropped.
     */
    var adapter: OlympicDisciplineFilterAdapter? = null
    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * but not the fragment.
     */
    val olympicSportsViewModel: OlympicDisciplineViewModel by viewModels()

    /**
     * The fragment listener wins over the activity listener; with neither set, nothing happens.
     */
    fun changeFavouriteSports() {
        if (listenerContextFragment != null) {
            listenerContextFragment?.changeFavouriteSports()
        } else if (listenerContextActivity != null) {
            listenerContextActivity?.changeFavouriteSports()
        }
    }

    fun login(callback: () -> Unit) {
        if (listenerContextFragment != null) {
            listenerContextFragment?.login(callback)
        } else if (listenerContextActivity != null) {
            listenerContextActivity?.login(callback)
        }
    }

    /**
     * Shared with both observers, which pass it to setData, so rows built on error or while
     * loading are handled here too.
     */
    val rowClicklistener = object : BaseRowClickListener {
        override fun clickOnRow(currRow: Row, index: Int) {
            if (currRow is RowSport) {
                olympicSportsViewModel.setSportSelection(currRow.sportEntity)
                // All rows are redrawn after sportSelection changes, before the dialog closes.
                adapter?.notifyDataSetChanged()
                // A new empty Bundle is sent; the chosen sport travels inside the row itself.
                listenerFragment?.clickOnRow(currRow, index, Bundle())
                dismiss()
            } else if (currRow is RowNoFilterSport) {
                // A null selection means no sport filter.
                olympicSportsViewModel.setSportSelection(null)
                adapter?.notifyDataSetChanged()
                listenerFragment?.clickOnRow(currRow, index, Bundle())
                dismiss()
            } else if (currRow is RowAddFavouriteSport) {
                // Hands off to the host and closes the dialog without touching sportSelection.
                changeFavouriteSports()
                dismiss()
            } else if (currRow.getItemViewType() == -3) {
                olympicSportsViewModel.getSports()
            } else if (currRow.getItemViewType() == -1) {
                olympicSportsViewModel.getSports()
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.olympic_dialog_filter_discipline, container, false)

        // Only the right close icon is shown, and tapping it dismisses the dialog.
        view.findViewById<OlympicToolbar>(R.id.toolbar).apply {
            hideBack()
            hideMenu()
            showIconRight(R.drawable.close)
            setTitle(getString(R.string.d3_olympic_mobile_sports_title))
            setListener(object : OlympicToolbar.ToolBarListener {
                override fun onClickOnRightIcon() {
                    super.onClickOnRightIcon()
                    dismiss()
                }
            })
        }


        context?.let {
            // Login gets a SportsReloadAction bound to this fragment as its callback, while
            // sign-up gets a SportsRetryAction; both pick whichever host listener is set.
            val loginAction: ()->Unit =  { login(SportsReloadAction(this)) }
            val signUpAction: ()->Unit =  {
                val retryAction = SportsRetryAction(this)
                if (listenerContextFragment != null) {
                    listenerContextFragment?.signUp(retryAction)
                } else if (listenerContextActivity != null) {
                    listenerContextActivity?.signUp(retryAction)
                }
            }
            adapter = OlympicDisciplineFilterAdapter(it, { changeFavouriteSports() }, loginAction, signUpAction)
            view.findViewById<RecyclerView>(R.id.recycler).adapter = this.adapter
            // The sticky-header layout manager is typed to this adapter.
            val recyclerLayoutManager = StickyHeadersLinearLayoutManager<OlympicDisciplineFilterAdapter>(it, RecyclerView.VERTICAL, false)
            view.findViewById<RecyclerView>(R.id.recycler).layoutManager = recyclerLayoutManager
        }

            observe(olympicSportsViewModel.analyticsResource, {
                sendAnalytics(it)
            })

            // A favourites change only redraws the rows already in the adapter.
            observe(olympicSportsViewModel.changedFav, {
                adapter?.notifyDataSetChanged()
            })


            observe(olympicSportsViewModel.sportsResource, {
                // An empty result is replaced by a single RowEmpty with translated title and
                // message, so the list never goes blank. Errors go to SportsErrorObserver, and
                // loader states go to LoaderStateObserver together with this layout.
                if (it.isEmpty()) {
                    val dataRow = arrayListOf<Row>()
                    val titleEmpty = Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_title))
                    val subTitleEmpty =
                        Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_message))
                    dataRow.add(RowEmpty(titleEmpty, subTitleEmpty))

                    adapter?.setData(dataRow, rowClicklistener)
                } else {
                    adapter?.setData(it, rowClicklistener)
                }

            }, SportsErrorObserver(olympicSportsViewModel, this), LoaderStateObserver(olympicSportsViewModel, this, view))




        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            refreshSports(this)
        }

        // A tap on the outer container closes the dialog.
        view.findViewById<RelativeLayout>(R.id.container).click { dismiss() }

        return view
    }


    override fun onPause() {
        super.onPause()
        olympicSportsViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        olympicSportsViewModel.onResume()
        // Sports are requested on every resume, the first showing included.
        olympicSportsViewModel.getSports()
    }
}
