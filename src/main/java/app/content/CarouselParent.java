package app.content;

/**
 * An item that can head a carousel row; its text is the id the row is keyed by.
 */
public interface CarouselParent {
    String getText();
}
