/*
 * Lets the host react when the user flips the medals filter switch, passing the Panel that should
 * now be shown.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters

interface MedalsFiltersListener {

    /**
     * This method will be invoked when the switch between medalsTable and medalist pages is clicked
     *
     * @param firstItemSelected the panel that should be shown
     */
    fun onSwitchFilterClicked(firstItemSelected: Panel)
}
