package app.content;

/**
 * Enumerate the states of entitlement according to information returned from the catalogue.
 */
public enum EntitlementState {

    /**
     * The user must log in
     */
    UNENTITLED_LOGIN,

    /**
     * The user may make a purchase to gain entitlement to this content.
     */
    UNENTITLED_PURCHASE,
    /**
     * Entitled to a text item.
     */
    ENTITLED_TEXT,
    /**
     * The item is a duration based subscription.
     */
    ENTITLED_DURATION,
    /**
     * The entitlement shows a collection of content.
     */
    ENTITLED_COLLECTION,
    /**
     * The user should continue browsing content provided by articles.
     */
    ARTICLES_CTA,

    /** user is unable to watch */
    ENTITLED_NOT_WATCHABLE

}
