package app.base.core.common.api;

/** Marker for pluggable editor parts. */
public interface Component {
}
