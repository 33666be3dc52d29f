/*
 * Subclass of MenuGroup that declares no members, so it behaves exactly like MenuGroup.
 */
package app.content;

public class ContentItemVariant extends MenuGroup {

}
