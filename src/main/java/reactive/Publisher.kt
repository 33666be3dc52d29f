package reactive

/**
 * A source of values of type T; Source, Deferred and Supplier are its kinds.
 */
interface Publisher<T>
