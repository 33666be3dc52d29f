/*
 * The dedicated competition's (the Olympics') analytics, for the screens that also show it.
 */
package com.dravirel.analytics.competition

interface DedicatedCompetitionAnalyticsProvider
