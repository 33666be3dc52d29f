/*
 * Wraps the vocabulary object so Gson can read its single vocabularyURL string.
 */
package com.d3.olympiclibrary.framework.api.models.response.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VocabularyWrapper(
        @Expose
        @SerializedName("vocabularyURL")
        val vocabularyURL: String
)
