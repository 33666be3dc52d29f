/*
 * Loads the vocabulary bundled with the app for the setup's locale and emits it once as a
 * translation map.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.framework.api.mapper.LanguageMapper
import com.d3.olympiclibrary.framework.api.mapper.VocabularyMapper
import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable

internal class VocabularyFileLoader(private val repository: OlympicRepositoryImpl,
                                    private val setup: OlympicRepositoryImpl.Setup) : (Boolean) -> Observable<HashMap<String, String>> {
    override fun invoke(ignored: Boolean): Observable<HashMap<String, String>> {
        Log.d("D3OlympicSDK", "loading vocabulary from file")
        val vocabularyMapper = VocabularyMapper()
        val languageMapper = LanguageMapper()
        // The locale is mapped to a language id, which selects the raw asset file that the assets
        // data source reads.
        val languageType = languageMapper.getIdEnvironmentLanguageBylocale(setup.languageInfo.locale)
        val vocabularyRawFile = repository.assetsDataSource.loadRawFile(languageType)
        // The file is read and mapped eagerly, before the Observable is created, so failures are
        // thrown from this call rather than emitted.
        return Observable.just(vocabularyMapper.fromRemote(vocabularyRawFile))
    }
}
