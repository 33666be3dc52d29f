/*
 * Empty final class: no fields or methods, only the implicit constructor.
 */
package com.torsano.pageevents;

public final class PageEventsHolder {
}
