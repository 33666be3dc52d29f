/*
 * Holds nothing: no fields, no methods, just the implicit public constructor.
 */
package com.torsano.pageevents;

public final class PageEventUtils {
}
