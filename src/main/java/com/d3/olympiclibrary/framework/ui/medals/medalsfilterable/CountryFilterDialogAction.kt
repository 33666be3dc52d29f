/*
 * A zero-argument callback that opens the country filter dialog on the given fragment.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable

class CountryFilterDialogAction(
    private val fragment: OlympicMedalsFilterableFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.showCountryFilterDialog()
    }
}
