/*
 * Error fallback with the same pair shape as PremiumCountryPairer, so a failed wrapper load still
 * yields the premium country alongside a placeholder wrapper.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.AnalyticsEntity
import com.d3.olympiclibrary.domain.entity.FooterEntity
import com.d3.olympiclibrary.domain.entity.HeaderEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import org.threeten.bp.LocalDateTime
import java.util.Locale

/**
 * The placeholder has blank header strings stamped with the current local time, no items, the
 * device default locale, zeros for its numeric fields, empty analytics and an empty footer; the
 * throwable is dropped without logging.
 */
internal class DefaultWrapperFallback(
    private val repository: OlympicRepositoryImpl
) : (Throwable) -> Pair<String, WrapperData<*>> {
    // On error, pair the premium country with an empty wrapper
    override fun invoke(th: Throwable) = Pair(
        repository.setup.premiumCountry,
        WrapperData(
            HeaderEntity("", "", LocalDateTime.now(), 0),
            emptyList<Any>(),
            OlympicRepositoryImpl.LanguageInfo(Locale.getDefault()),
            0,
            AnalyticsEntity(HashMap()),
            FooterEntity("")
        )
    )
}
