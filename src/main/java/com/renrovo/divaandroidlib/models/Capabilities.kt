/*
 * Lists which player features are available, one Boolean each; every flag defaults to true, so
 * callers name only the features they turn off.
 */
package com.renrovo.divaandroidlib.models

data class Capabilities(val score : Boolean = true,
                        val commentary : Boolean = true,
                        val timeline : Boolean = true,
                        val multicam : Boolean = true,
                        val multicam360 : Boolean = true,
                        val dataPanels : Boolean = true,
                        val cc : Boolean = true,
                        val xRay : Boolean = true
)
