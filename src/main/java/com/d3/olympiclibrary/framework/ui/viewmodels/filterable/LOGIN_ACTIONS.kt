/*
 * Four login actions: my country or my sports, each logged in or not.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.filterable

enum class LOGIN_ACTIONS { MY_COUNTRY_LOGGED, MY_COUNTRY_NOT_LOGGED, MY_SPORTS_LOGGED, MY_SPORTS_NOT_LOGGED }
