/*
 * Keeps a final reference to one activity for the code that uses it.
 */
package lib.base.basic.ui;

import android.app.Activity;

/** Holds the activity it was made for. */
public class ActivityHelper {
    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
