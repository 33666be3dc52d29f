/*
 * Joins Publisher and b_2 into one type over R, adding no members.
 */
package reactive

import vh.b_2

interface Deferred<R> : Publisher<R>, b_2<R>
