/*
 * After the config arrives, downloads the vocabulary for it and forwards the config and setup as a
 * pair.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import io.reactivex.Observable

internal class VocabularyDownloadStep(private val repository: OlympicRepositoryImpl,
                                      private val setup: OlympicRepositoryImpl.Setup) : (ConfigEntity) -> Observable<Pair<ConfigEntity, OlympicRepositoryImpl.Setup>> {
    override fun invoke(configEntity: ConfigEntity): Observable<Pair<ConfigEntity, OlympicRepositoryImpl.Setup>> {
        // Emits one pair per vocabulary emission, so an empty download stream emits no pair.
        return repository.downlaodVocabulary(configEntity, setup).map(ConfigSetupPairMapper(configEntity, setup))
    }
}
