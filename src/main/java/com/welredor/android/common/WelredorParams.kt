/*
 * Declares equals, hashCode and toString as part of the parameter contract.
 */
package com.welredor.android.common

interface WelredorParams {
    override fun equals(other: Any?): Boolean
    override fun hashCode(): Int
    override fun toString(): String
}
