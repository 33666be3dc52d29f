package hi

/**
 * A provider of values of type V (what reactive.Supplier joins to Source).
 */
interface a_2<V>
