/*
 * Pairs each known error case with its dotted string code, so a string code can be matched to a
 * constant by comparing it with value.
 */
package com.veltavo.sonicclient.model

/**
 * Known error codes and their string values
 */
enum class SonicError(val value: String) {
    Geoblocked("access.denied.geoblocked"),
    /**
     * The three playable-window codes differ only in their middle word, so telling them apart
     * needs an exact comparison.
     */
    OutsidePlayableWindow("access.denied.outside.playable.windows"),
    AfterPlayableWindow("access.denied.after.playable.windows"),
    BeforePlayableWindow("access.denied.before.playable.windows"),
    MissingPackage("access.denied.missingpackage"),
    ConcurrentStreams("concurrentstreams.exceeded"),
    AgeRestricted("access.denied.age.restricted"),
    NotFound("not.found"),
    PasswordReset("password.needs.reset"),
    InvalidMethod("invalid.method"),
    InvalidPassword("invalid.password"),
    InvalidPayload("invalid.payload"),
    InvalidToken("invalid.token"),
    Unauthorized("unauthorized"),
    ArkoseInvalidToken("arkose.invalid.token"),
    CaptchaInvalidToken("captcha.invalid.token"),
    CaptchaRequired("captcha.required"),
    ArkoseRequired("arkose.required"),
    InvalidParameter("invalid.parameter"),
    MissingResource("missing.resource")
}
