package app.content;

/**
 * Marks content played as video on demand.
 */
public interface VodContent {
}
