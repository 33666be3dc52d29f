/*
 * Declares a MenuGroup subtype that adds no members of its own.
 */
package app.content;

public class ContentRowC extends MenuGroup {
}
