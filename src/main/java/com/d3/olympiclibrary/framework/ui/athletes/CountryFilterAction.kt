/*
 * Function object that opens the country filter dialog on the given fragment.
 */
package com.d3.olympiclibrary.framework.ui.athletes

class CountryFilterAction (private val fragment:OlympicAthletesMainFragment):() -> Unit {
    override fun invoke() {
        fragment.showCountryFilterDialog()
    }

}
