/*
 * Implements Component with no members, adding no behavior of its own.
 */
package app.filter.ui;

import app.base.core.common.api.Component;

public class NoOpFilter
        implements Component {
}
