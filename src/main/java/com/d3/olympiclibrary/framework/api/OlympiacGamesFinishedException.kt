package com.d3.olympiclibrary.framework.api

import com.d3.olympiclibrary.domain.entity.CountryEntity

/**
 * Exception for managing the finished Olympiace Games state.
 *
 */
class OlympiacGamesFinishedException(val t: String, val country: CountryEntity) : IllegalArgumentException(t)
