/*
 * Holds one static SharedPreferences field for the process, which is null until some code assigns
 * it.
 */
package n.a.a.a.a.imagecache;

import android.content.SharedPreferences;

public class PrefsHolder {

    public static SharedPreferences prefs;

}
