/*
 * Declares nothing of its own; all behaviour comes from MenuGroup.
 */
package app.content;

public class ContentVariantA extends MenuGroup {
}
