/*
 * Empty subclass of MenuGroup that adds no fields or behaviour of its own.
 */
package app.content;

public class PlayableStub extends MenuGroup {
}
