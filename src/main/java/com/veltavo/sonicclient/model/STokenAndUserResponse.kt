package com.veltavo.sonicclient.model

/**
 * Response holding a token together with its user.
 *
 * @property token   SToken object
 * @property user SUser object
 */
class STokenAndUserResponse(var token: SToken, var user: SUser)
