/*
 * One no-argument callback; whatever it needs must be held by the implementation itself.
 */
package lib.photo.core.widget.action;

/** What a view runs once an asynchronous render has landed. */
public interface RefreshAction {
    void refresh();
}
