/*
 * Holds the catalogue screen's views as final fields. All of them are passed in by the caller, so
 * it finds no views itself and relies on each argument coming from the inflated layout.
 */
package app.cutout.editor.main.home.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import photo.editor.cutout.pic.show.CutResSaveView;

/** The views of the effect catalogue layout. */
public class HomeBinding {
    public final ConstraintLayout rootView;
    public final TextView clickRefresh;
    public final ViewPager cutHomePager;
    public final TabLayout cutTabTop;
    public final ConstraintLayout lyNetworkError;
    public final ProgressBar progressBar;
    public final CutResSaveView saveViewCut;
    public final LinearLayout setting;
    public final TextView txtNetwork1;
    public final TextView txtNetwork2;

    /**
     * Arguments are positional and several share a type, so swapping two TextViews or two
     * ConstraintLayouts still compiles but binds the wrong view.
     */
    public HomeBinding(ConstraintLayout rootView, TextView clickRefresh, ViewPager cutHomePager, TabLayout cutTabTop, LinearLayout homeTopTt, ImageView imgNetwork, ConstraintLayout lyNetworkError, ProgressBar progressBar, CutResSaveView saveViewCut, LinearLayout setting, TextView txtNetwork1, TextView txtNetwork2) {
        this.rootView = rootView;
        this.clickRefresh = clickRefresh;
        this.cutHomePager = cutHomePager;
        this.cutTabTop = cutTabTop;
        this.lyNetworkError = lyNetworkError;
        this.progressBar = progressBar;
        this.saveViewCut = saveViewCut;
        this.setting = setting;
        this.txtNetwork1 = txtNetwork1;
        this.txtNetwork2 = txtNetwork2;
    }
}
