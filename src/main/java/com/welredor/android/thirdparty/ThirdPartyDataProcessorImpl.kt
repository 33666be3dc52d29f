/*
 * Keeps third-party data in step with the stored aliases and the configuration. process combines
 * both, keeps the aliases whose tag is listed in tpdAliases, and asks the provider for data
 * whenever that filtered list changes. Each result goes to a subject that thirdPartyDataObservable
 * exposes read-only, so nothing reaches it until process is subscribed.
 */
package com.welredor.android.thirdparty

import com.welredor.android.config.ConfigProvider
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

internal class ThirdPartyDataProcessorImpl(
    private val configProvider: ConfigProvider,
    private val provider: ThirdPartyDataProvider,
    private val tracker: ThirdPartyDataTracker,
    private val dao: AliasDao,
    private val logger: Logger
) : ThirdPartyDataProcessor {
    /**
     * A BehaviorSubject replays the latest map, so subscribers that join after a fetch get it at
     * once.
     */
    private val subject = BehaviorSubject.create<Map<String, List<String>>>()

    override fun process(): Completable {
        return Observables.combineLatest(
            dao.aliases().toObservable(),
            configProvider.configuration
        )
            .map {
                // Identical filtered lists are dropped next, so a configuration emission that
                // leaves the matching aliases unchanged starts no new request.
                it.first.filter { alias ->
                    alias.tag in it.second.tpdAliases
                }
            }
            .distinctUntilChanged()
            .map { it.map { alias -> alias.tag to alias.name }.toMap() }
            .switchMap(provider::thirdPartyData)
            .doOnNext { new ->
                subject.onNext(new.first)

                when (new.second) {
                    ThirdPartyDataProvider.Source.API -> tracker.track(new.first)
                    ThirdPartyDataProvider.Source.CACHE -> Unit
                }
            }
            .ignoreElements()
    }

    override fun thirdPartyDataObservable(): Observable<Map<String, List<String>>> =
        subject.hide()
}
