/*
 * Loading-indicator states that Resource.postLoading publishes to its loading LiveData.
 */
package com.d3.olympiclibrary.framework.ui.base

enum class HdxLoader { SHOW, HIDE }
