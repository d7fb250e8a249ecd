/*
 * Page-change listener for a view pager whose callbacks all do nothing; the activity argument is
 * ignored, so attaching it does not affect paging.
 */
package app.gallery2;

import androidx.viewpager.widget.ViewPager;

import photo.editor.cutout.pic.show.view.BpGalleryActivity;

public class GalleryPageListener implements ViewPager.OnPageChangeListener{

    public GalleryPageListener(BpGalleryActivity activity){
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
