/*
 * Wraps a PhaseEntity as a row of view type -25; createPhaseRow just calls the constructor.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

import com.d3.olympiclibrary.domain.entity.PhaseEntity

class RowPhase(val parameters: PhaseEntity) : Row {

    override fun getItemViewType(): Int {
        return -25
    }

    companion object {
        fun createPhaseRow(phase: PhaseEntity): RowPhase {
            return RowPhase(phase)
        }
    }
}
