package app.home.data;

/**
 * The source of the gallery's folders.
 */
public interface ImageSource {
}
