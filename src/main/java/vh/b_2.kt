package vh

/**
 * A value of type R that is given later (what reactive.Deferred joins to Publisher).
 */
interface b_2<R>
