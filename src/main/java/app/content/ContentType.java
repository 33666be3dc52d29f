/*
 * Lists the content kinds and tests a string against their constant names.
 */
package app.content;

public enum ContentType {
    
    BRAND,COLLECTION,PROGRAM,EVENT,ARTICLE;
    
    /**
     * Matches exactly and case-sensitively: "PROGRAM" matches and "program" does not; null returns
     * false before the loop.
     */
    public static boolean contains(String tested) {
        if (tested == null) return false;
                
        for (ContentType value : ContentType.values()) {
            if(value.name().equals(tested)) {
               return true;
            }
        }
        return false;
    }
    
}
