/*
 * Interface for objects that offer a dispose operation; it defines no behaviour itself.
 */
package com.renrovo.divaandroidlib.events

interface Disposable {
    fun dispose()
}
