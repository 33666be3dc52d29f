/*
 * Maps action text onto one of four action kinds, matching without regard to case.
 */
package com.renrovo.divaandroidlib.services.PushEngine

enum class ActionType {
    companion, external, inapp, noaction;

    companion object {
        fun parse(string: String): ActionType {
            // Text is uppercased before matching, so "inapp" without the hyphen falls through to
            // noaction.
            when (string.uppercase()) {
                "EXTERNAL" -> return external
                "COMPANION" -> return companion
                "IN-APP" -> return inapp
                else -> return noaction
            }
        }
    }
}
