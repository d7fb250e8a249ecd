/*
 * Decides on and shows the rate prompt from stored prefs. show parses the stored config and then
 * checks, in order, the stop conditions, the interval and a random chance; only after all three
 * pass does it count a show and build the dialog. Each failing check returns false without showing
 * anything.
 */
package photo.editor.cutout.pic.show.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;

import app.util.media.AppUtils;
import lib.core.app.AppHolder;
import photo.editor.cutout.pic.show.R;

/**
 * The rate prompt. Its rules are the remote value "rate_js" that RateConfigStore keeps in the
 * prefs "bcoe_rate_prefs": {"enter": percent, "back": percent, "interval": chances, "max": shows}.
 * It never shows again once the user chose to rate, nor more than max times; each show waits
 * for interval skipped chances, then shows with the percent of its occasion (back or enter).
 */
public class RateDialog {
    /**
     * When true, the prompt is skipped for users whom AppUtils.hasUserEntered reports as not
     * entered.
     */
    public final boolean returningUserOnly;
    /**
     * Chooses which percent applies: "back" when true, "enter" otherwise.
     */
    public final boolean onBack;

    public RateDialog(boolean returningUserOnly, boolean onBack) {
        this.returningUserOnly = returningUserOnly;
        this.onBack = onBack;
    }

    /** Shows the prompt if the rules allow it; returns whether it showed. */
    public boolean show(Activity activity) {
        JSONObject config;
        try {
            config = new JSONObject(AppHolder.getString(activity, "bcoe_rate_prefs", "rate_js"));
        } catch (Exception e) {
            // A missing or malformed config means no prompt.
            return false;
        }
        // optLong returns 0 for a missing key, so an absent "max", "interval" or percent acts as
        // 0.
        if ("1".equals(AppHolder.getString(activity, "bcoe_rate_prefs", "bcoe_rate_dont_show_again"))
                || (returningUserOnly && !AppUtils.hasUserEntered(activity))
                || AppUtils.getTotalShowCount(activity) >= config.optLong("max")) {
            return false;
        }
        if (AppUtils.getShowInterval(activity) < config.optLong("interval")) {
            // The false call is made for each chance skipped while waiting; the true call below
            // follows a show.
            AppUtils.updateShowInterval(activity, false);
            return false;
        }
        if (!AppUtils.rollChance(config.optLong(onBack ? "back" : "enter"))) {
            return false;
        }
        AppUtils.updateShowInterval(activity, true);
        // The total is stored as text and read back as a number, so "2" becomes "3".
        AppHolder.putString(activity, "bcoe_rate_prefs", "bcoe_total_show", String.valueOf(AppUtils.getTotalShowCount(activity) + 1));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // Marked before the store is opened, so the prompt stops even if no activity
                    // can handle the intent.
                    AppUtils.setRateDontShowAgain(activity);
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .show();
        return true;
    }
}
