package com.torsano.settings

/** The SDK settings that the back end sends for the API key (search on/off, share method). */
interface SettingsService
