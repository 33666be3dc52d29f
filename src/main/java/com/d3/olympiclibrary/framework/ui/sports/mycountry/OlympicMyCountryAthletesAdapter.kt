/*
 * Lists a country's athletes, with a count row and a footer, and mixes adverts in among the
 * athletes. setCountry should run before results are checked, because the advert key and the
 * empty-state message both read the country. checkResultForAdv reorders the rows before passing
 * them to BaseAdapter, and onCreateViewHolderExtended maps each view type to its holder.
 */
package com.d3.olympiclibrary.framework.ui.sports.mycountry

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.ui.athletes.list.AthleteViewHolder
import com.d3.olympiclibrary.framework.ui.athletes.list.CountViewHolder
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.FooterViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.manageAdvPositionGroupedByType
import com.d3.olympiclibrary.framework.ui.utils.mergeWithAdv

open class OlympicMyCountryAthletesAdapter(context: Context) : BaseAdapter(context) {
  /**
   * Stays null until setCountry runs; while it is null no adverts are merged and the generic empty
   * message is shown.
   */
  private var country: CountryEntity? = null
  val context: Context = context

  /**
   * Keeps the non-athlete rows first and merges the adverts into the athlete rows that follow them
   */
  override fun checkResultForAdv(original: ArrayList<Row>): ArrayList<Row> {
    val athletes = ArrayList<Row>(original.filterIsInstance<RowAthlete>())
    // subtract returns an order-keeping set, so non-athlete rows keep their order but equal rows
    // collapse into one.
    val nonAthletes = original subtract athletes
    // The country code is appended to the section key, for example "_ITA" for code "ITA", and is
    // also sent as an extra advert parameter.
    country?.let { country ->
      athletes.mergeWithAdv(
        SectionType.ATHLETES_MAIN,
        "_${country.code}",
        context.isTablet(),
        "OlympicMyCountryAthletesMainFragment",
        AdvExtraParamsEntity(country = country.code))
    }
    // Non-athlete rows come first and athletes with their adverts after, so any interleaving in
    // the original list is lost.
    val allRows = ArrayList(nonAthletes).also { it.addAll(athletes) }
    allRows.manageAdvPositionGroupedByType()

    return super.checkResultForAdv(allRows)
  }
  override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return when (viewType) {
      ItemViewType.ROWCOUNT -> {
        val view = layoutInflater.inflate(R.layout.olympic_item_athlete_count, parent, false)
        CountViewHolder(view, this)
      }

      ItemViewType.ATHLETE -> {
        val view = layoutInflater.inflate(R.layout.olympic_item_athlete, parent, false)
        AthleteViewHolder(view, this)
      }

      -26 -> {
        val view = layoutInflater.inflate(R.layout.olympic_footer, parent, false)
        FooterViewHolder(view)
      }
      else -> {
        // Any other view type gets a bare View holder instead of an exception.
        val view = View(context)
        BaseViewHolder(view)
      }
    }
  }

  /**
   * With a country set, the title is empty and the message fills country_name, using "" for a null
   * name. Without one, the generic title and message are returned.
   */
  override fun getEmptyMessage(constraint: CharSequence):Pair<String, String> {
    return country?.let {
      Pair("",
      Vocabulary.format(ctx.getString(R.string.d3_olympic_mobile_athletes_search_noresult_country),
        arrayOf(Pair("country_name", it.name
          ?: ""))))
    }

      ?: Pair(ctx.getString(R.string.d3_olympic_mobile_generic_empty_title), ctx.getString(R.string.d3_olympic_mobile_generic_empty_message))
  }

  fun setCountry(country: CountryEntity) {
    this.country = country
  }


  object ItemViewType {
    const val ROWCOUNT = 1
    const val ATHLETE = 0
  }

}
