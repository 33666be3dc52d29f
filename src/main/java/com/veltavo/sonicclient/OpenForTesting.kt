/*
 * Marks a class that tests may subclass or mock; it changes nothing at run time.
 */
package com.veltavo.sonicclient

@Target(AnnotationTarget.CLASS)
annotation class OpenForTesting
