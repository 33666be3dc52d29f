/*
 * Lists the three ways theme text casing can be set: forced lower, forced upper, or left
 * unchanged.
 */
package com.torsano.domain.entities.theme.builders

import androidx.annotation.Keep

@Keep
enum class TextCaseTheme {
    /**
     * Text is transformed into all lower case.
     */
    LOWER,

    /**
     * Text is transformed into UPPER CASE.
     */
    UPPER,

    /**
     * Text case is left as is.
     */
    DEFAULT,
}
