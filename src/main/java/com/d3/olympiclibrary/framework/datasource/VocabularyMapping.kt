/*
 * Turns a raw vocabulary string into its mapped form with a new VocabularyMapper on each call, so
 * the object keeps no state.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.framework.api.mapper.VocabularyMapper

object VocabularyMapping : (String) -> Any {

    override fun invoke(response: String): Any {
        val vocabularyMapper = VocabularyMapper()
        return vocabularyMapper.fromRemote(response)
    }
}
