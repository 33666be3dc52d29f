/*
 * Contract for a vocabulary fetched by URL, reporting through dataLoaded and dataError events;
 * getTranslation is non-null, so Misc.getVideoCamId uses the raw key only when it has no service.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Event0
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.models.VocabularyModel

interface VocabularyService : DivaService {
    val vocabularyData: VocabularyModel
    fun getWord(key: String): VocabularyModel.Word?
    fun getTranslation(versionKey: String): String
    fun dataLoaded(): Event0
    fun dataError(): Event<DivaException>
    fun loadFromUrl(url: String)
}
