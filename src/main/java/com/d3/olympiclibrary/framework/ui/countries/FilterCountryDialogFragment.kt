/*
 * Shows a dialog that lists countries, narrows them by search text and returns the user's pick: a
 * single country, their own country, or all countries. onCreateView builds the toolbar, the
 * adapter and the sticky-header grid. It then observes the view model's country resource and turns
 * success, error and loading states into adapter rows. After every data update the current search
 * text is applied again, so the list stays narrowed. A row click stores the choice in the view
 * model's countrySelection, tells the listening activity or fragment, and dismisses the dialog.
 */
package com.d3.olympiclibrary.framework.ui.countries

import androidx.recyclerview.widget.RecyclerView

import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout

import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyEditText

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.framework.ui.base.BaseDialogFragment
import com.d3.olympiclibrary.framework.ui.base.ContextActionListener
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersGridLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.widgets.OlympicToolbar
import com.d3.olympiclibrary.framework.ui.countries.list.OlympicCountryFilterAdapter
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowAllCountries
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowCountry
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowMyCountry
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicCountriesViewModel

class FilterCountryDialogFragment : BaseDialogFragment() {

    val viewModel : OlympicCountriesViewModel by viewModels()
    // Stays null when no context is available in onCreateView, and every use is a safe call, so
    // search, data updates and clicks then do nothing.
    var adapter : OlympicCountryFilterAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.olympic_dialog_filter_country, container, false)
        val toolbar = rootView.findViewById<View>(R.id.toolbar) as OlympicToolbar
        toolbar.hideBack()
        toolbar.hideMenu()
        toolbar.showIconRight(R.drawable.close)
        toolbar.setTitle(getString(R.string.d3_olympic_mobile_countries_title))
        toolbar.setListener(object : OlympicToolbar.ToolBarListener{
            override fun onClickOnRightIcon() {
                super.onClickOnRightIcon()
                this@FilterCountryDialogFragment.dismiss()
            }
        })
        context?.let {
            // The edit action goes to the fragment listener if one exists and only otherwise to
            // the activity listener; either one is cast to ContextActionListener.
            adapter = OlympicCountryFilterAdapter(it, onEditMyCountry = {
                if( listenerContextFragment!=null){
                    (listenerContextFragment as ContextActionListener).changeFavouriteCountry()
                }
                else if ( listenerContextActivity!=null){
                    (listenerContextActivity as ContextActionListener).changeFavouriteCountry()
                }
            }, viewModel.sdkIntance)
            rootView.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
            val manager = StickyHeadersGridLayoutManager(it, 1, 1, false)
            manager.setSpanSizeLookup(object :
                androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
                // View types -3, -1 and -8 span the whole row by returning manager.spanCount;
                // every other type, and the case of a null adapter, takes one span.
                override fun getSpanSize(position: Int): Int {
                    val viewType : Int? = adapter?.getItemViewType(position)
                    viewType?.let{
                        if( viewType==-3 || viewType==-1 || viewType==-8){
                            return manager.spanCount
                        }else{
                            return 1
                        }
                    }
                    return 1
                }
            })
            rootView.findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        }

        // Each text change filters the adapter's current rows again with the new text.
        rootView.findViewById<VocabularyEditText>(R.id.search_country).setTextChangeListener {
            adapter?.getFilter()?.filter(it)
        }

        observe(viewModel.analyticsResource,this@FilterCountryDialogFragment::sendAnalytics)
        observe(viewModel.countryResource, {
            // An empty result is replaced by one translated empty-state row, so the user sees a
            // message instead of a blank list.
            if( it.isEmpty()){
                val listRow = ArrayList<Row>()
                listRow.add(RowEmpty(Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_title)),Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_message))))
                adapter?.setData(listRow,rowClicklistener)
            }else{
                adapter?.setData(it,rowClicklistener)
            }
            // setData replaces the rows without filtering them, so the text already in the search
            // box is applied again here.
            adapter?.getFilter()?.filter(rootView.findViewById<VocabularyEditText>(R.id.search_country)?.currentTextInSearch)
        }, {

            // ErrorsUtils returns a pair whose first and second values become the two texts of the
            // single error row.
            val error = ArrayList<Row>()
            val messageTuple = ErrorsUtils.getErrorMessage(it,resources)
            error.add(RowError(messageTuple.first,messageTuple.second))
            adapter?.setData(error,rowClicklistener)
        }, {
            // While loading, the list is cleared so old rows don't show under the spinner, and the
            // refresh indicator is shown only in the SHOW state.
            if( it == HdxLoader.SHOW) {
                val newArray = ArrayList<Row>()
                adapter?.setData(newArray,rowClicklistener)
            }
            rootView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setRefreshing(it==HdxLoader.SHOW)
        })

        rootView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            // A pull to refresh calls getCountries(false), while the retry rows in
            // rowClicklistener call getCountries() with its default argument.
            viewModel.getCountries(false)
        }

        return rootView
    }

    override fun onPause() {
        super.onPause()

        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResume()
        // Runs on every resume, after the view model's own onResume.
        viewModel.afterEditMyCountry()
    }

    // Passed to every setData call, so each row the adapter shows sends its clicks here.
    val rowClicklistener : BaseRowClickListener = object : BaseRowClickListener{
        override fun clickOnRow(
            currRow: Row,
            index: Int
        ) {
            // Each of the three selection rows follows the same order: store the entity (null for
            // all countries), redraw the adapter so the selection mark moves, notify both
            // listeners with an empty Bundle, then dismiss.
            if(currRow is RowMyCountry){
                viewModel.countrySelection.countryEntity = currRow.myCountry
                this@FilterCountryDialogFragment.adapter?.notifyDataSetChanged()
                listenerActivity?.clickOnRow(currRow,index, Bundle())
                listenerFragment?.clickOnRow(currRow,index, Bundle())
                this@FilterCountryDialogFragment.dismiss()
            }else if(currRow is RowCountry){
                viewModel.countrySelection.countryEntity = currRow.countryEntity
                this@FilterCountryDialogFragment.adapter?.notifyDataSetChanged()
                listenerActivity?.clickOnRow(currRow,index, Bundle())
                listenerFragment?.clickOnRow(currRow,index, Bundle())
                this@FilterCountryDialogFragment.dismiss()
            }else if(currRow is RowAllCountries){
                viewModel.countrySelection.countryEntity = null
                this@FilterCountryDialogFragment.adapter?.notifyDataSetChanged()
                listenerActivity?.clickOnRow(currRow,index,Bundle())
                listenerFragment?.clickOnRow(currRow,index, Bundle())
                this@FilterCountryDialogFragment.dismiss()
            }else if(currRow.getItemViewType()== -3){
                viewModel.getCountries()
            }else if(currRow.getItemViewType()== -1){
                viewModel.getCountries()
            }
        }
    }



    @Keep
    companion object {

        const val TAG = "FilterCountryDialogFragment"

        @Keep
        fun newInstance(currentSelectedCountry : CountryEntity?): FilterCountryDialogFragment {

            // The arguments Bundle is always set, even when no country is passed.
            val fragment = FilterCountryDialogFragment()
            val bundle = Bundle()
            currentSelectedCountry?.let {
                // The whole CountryEntity is stored as a Serializable under "EXTRA_COUNTRY_CODE",
                // and nothing is stored when it is null.
                bundle.putSerializable("EXTRA_COUNTRY_CODE", currentSelectedCountry)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

}
