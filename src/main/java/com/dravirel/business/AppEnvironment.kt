/*
 * The back-end environment the app runs against: the development (int) hosts or production.
 */
package com.dravirel.business

enum class AppEnvironment {
    DEVELOPMENT_ENV,
    PRODUCTION_ENV
}
