package app.content;

/**
 * A packshot that carries a numeric code of its own, passed on with a playback request.
 */
public interface CodedPlayable {
    Integer getNumericCode();
}
