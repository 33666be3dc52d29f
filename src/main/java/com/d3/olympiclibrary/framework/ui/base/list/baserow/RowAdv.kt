/*
 * Models an ad slot row (view type -9) holding an id, an AdvType and a mutable parameter map,
 * which the companion builds from the section, ad type and extras.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.AdvType
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.toOgSection

/**
 * Row describing an advertising slot and its parameters.
 */
open class RowAdv( val parameters : HashMap<String, String>,
                   val idTo : String,
                   val advType :  AdvType): Row {

    val id : String get() = idTo

    /**
     * Reading params has a side effect: when the shared map has no position yet, it stores "1"
     * there, so later readers of parameters see it too.
     */
    val params : HashMap<String, String> get(){
        if(parameters["position"] == null)
            parameters["position"] = "1"
        return parameters
    }

    /**
     * Overwrites any position, including the default "1" that the params getter may have inserted.
     */
    fun setPositionIndex(index: Int){
        parameters["position"] = index.toString()
    }

    override fun getItemViewType() : Int {
        return -9
    }

    companion object{
        fun getAdvParams(screen: SectionType, advType: AdvType, extra : AdvExtraParamsEntity) : HashMap<String, String>{
            val params = HashMap<String, String>()
            params["type"] = advType.type
            params["size"] = advType.size.sizeName
            val ogSection = screen.toOgSection()
            if(ogSection.sectionName.isNotEmpty())
                params["og_section"] = ogSection.sectionName
            if(ogSection.pageType.isNotEmpty())
                params["page_type"] = ogSection.pageType
            // Extras are copied last, so an extra key such as type replaces the value set above.
            extra.getMapParams().forEach {
                params[it.key] = it.value
            }
            return params
        }

        fun createTopAdv(sectionType: SectionType,
                         subSection: String = "top",
                         isTablet : Boolean?,
                         extra : AdvExtraParamsEntity)
                : RowAdv {
            // With the default subSection this gives the section type's string form followed by
            // "_top".
            val id = "${sectionType}_${subSection}"
            // Both null and false select the non-tablet sponsorship banner.
            val type = if(isTablet == true)
                    AdvType.Adv_Banner_Sponsorship_Tablet
                else
                    AdvType.Adv_Banner_Sponsorship
            val params = getAdvParams(sectionType, type, extra)
            return RowAdv(params, id, type)
        }

    }
}
