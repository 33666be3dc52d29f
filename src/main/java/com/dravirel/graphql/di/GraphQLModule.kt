/*
 * Builds the GraphQL client: OkHttp with the country, domain and time-zone header interceptors,
 * Apollo with an in-memory normalized cache, pointed at the back end's URL (the setting
 * GRAPHQL_URL_PROPERTY).
 */
package com.dravirel.graphql.di

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.network.okHttpClient
import com.dravirel.graphql.interceptors.CountryInterceptor
import com.dravirel.graphql.interceptors.DomainInterceptor
import com.dravirel.graphql.interceptors.TimeZoneInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object GraphQLModule {

    const val GRAPHQL_URL_PROPERTY = "graphql.url"
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the ceiling for the in-memory cache.
     */
    private const val CACHE_SIZE_BYTES = 10 * 1024 * 1024

    @Provides
    @Singleton
    fun provideApolloClient(
        countryInterceptor: CountryInterceptor,
        domainInterceptor: DomainInterceptor,
        timeZoneInterceptor: TimeZoneInterceptor
    ): ApolloClient {
        // OkHttp runs application interceptors in the order they were added: country, then domain,
        // then time zone on every request.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(countryInterceptor)
            .addInterceptor(domainInterceptor)
            .addInterceptor(timeZoneInterceptor)
            .build()
        // checkNotNull throws IllegalStateException with "graphql.url is not set" when the system
        // property is missing, at the moment Hilt first builds the client.
        return ApolloClient.Builder()
            .serverUrl(checkNotNull(System.getProperty(GRAPHQL_URL_PROPERTY)) { "$GRAPHQL_URL_PROPERTY is not set" })
            .okHttpClient(okHttpClient)
            .normalizedCache(MemoryCacheFactory(maxSizeBytes = CACHE_SIZE_BYTES))
            .build()
    }

    /**
     * The factory wraps the singleton client, so its queries share that client's interceptors and
     * cache.
     */
    @Provides
    @Singleton
    fun provideGraphQLFactory(apolloClient: ApolloClient): GraphQLFactory = GraphQLFactory(apolloClient)
}
