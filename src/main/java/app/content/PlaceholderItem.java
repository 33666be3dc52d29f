/*
 * Declares no members of its own, so it behaves exactly as MenuGroup.
 */
package app.content;

public class PlaceholderItem extends MenuGroup {
}
