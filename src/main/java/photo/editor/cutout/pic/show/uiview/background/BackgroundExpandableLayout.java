/*
 * A group tile in the background picker: a header with the group icon and name, and a content area
 * whose width is animated open and shut. Clicking a closed header first tells the listener, then
 * takes the group from BackgroundData by groupPosition and loads its items. A local group is
 * loaded directly; a remote one goes through a cached pipeline that downloads and parses a file
 * off the main thread. The loaded group is passed to a BackgroundSizeObserver that receives this
 * layout. The opening animation feeds updateWidth, which marks the group expanded once the width
 * reaches childCount * itemWidth. Clicking an expanded header animates the width back to zero and
 * hides the content.
 */
package photo.editor.cutout.pic.show.uiview.background;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import photo.editor.cutout.pic.show.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import app.background.model.BackgroundData;
import app.background.adapter.BackgroundSizeObserver;

import com.editor.square.databinding.BackgroundExpandableBinding;

import photo.editor.cutout.pic.show.uiview.BaseRecyclerView;
import photo.editor.cutout.pic.show.uiview.filterbar.RoundedCornerImageView;

/**
 * Background group layout View
 */
public class BackgroundExpandableLayout extends LinearLayout {
    /**
     * Holds the group last set or loaded; the click handler replaces it with the entry at
     * groupPosition in BackgroundData.
     */
    public BackgroundData.BackgroundGroup group;
    public Disposable subscription;
    public BackgroundExpandableBinding binding;

    /**
     * Boxed flag. It becomes true only when the content reaches full width, and false again when a
     * collapse reaches zero. BackgroundView also resets it when another group opens.
     */
    public Boolean expanded = false;
    /**
     * Set to 500 ms in the constructor, except in the layout editor, where it stays null.
     */
    public Integer animDuration;
    /**
     * childCount * itemWidth is the fully opened width in pixels; for example, 6 items of 150 px
     * give 900. Neither value is assigned in this class.
     */
    public int childCount;
    public int itemWidth;

    /**
     * Index into BackgroundData.groups; it must be set before the header is clicked.
     */
    public int groupPosition;


    public BackgroundExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View mContentView = View.inflate(getContext(), R.layout.background_view_expandable, this);
        FrameLayout contentLayout = (FrameLayout) mContentView.findViewById(R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: contentLayout");
        }
        RoundedCornerImageView groupIcon = (RoundedCornerImageView) mContentView.findViewById(R.id.groupIcon);
        if (groupIcon == null) {
            throw new NullPointerException("Missing required view with ID: groupIcon");
        }
        TextView groupName = (TextView) mContentView.findViewById(R.id.groupName);
        if (groupName == null) {
            throw new NullPointerException("Missing required view with ID: groupName");
        }
        LinearLayout headerLayout = (LinearLayout) mContentView.findViewById(R.id.headerLayout);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: headerLayout");
        }
        BaseRecyclerView listView = (BaseRecyclerView) mContentView.findViewById(R.id.listView);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: listView");
        }
        ProgressBar progressBar = (ProgressBar) mContentView.findViewById(R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: progressBar");
        }
        // View.inflate attaches to this layout and returns it, so the root cast to LinearLayout is
        // this view itself.
        binding = new BackgroundExpandableBinding((LinearLayout) mContentView, contentLayout, groupIcon, groupName,
                headerLayout, listView, progressBar);

        // In the layout editor, no click handling is set up and the content stays visible.
        if (isInEditMode()) {
            return;
        }

        animDuration = 500;

        binding.headerLayout.setOnClickListener((v) -> {
            if (expanded) {
                if (expanded) {
                    // Collapses from full width to zero, for example 900 to 0 over 500 ms. The
                    // flag flips only on the last frame, so a click during the collapse starts
                    // another collapse.
                    ValueAnimator widthAnimator = ValueAnimator.ofInt(childCount * itemWidth, 0);
                    widthAnimator.addUpdateListener((animation) -> {
                        int value = (Integer) animation.getAnimatedValue();
                        binding.contentLayout.getLayoutParams().width = value;
                        binding.contentLayout.requestLayout();
                        if (value == 0) {
                            expanded = false;
                            binding.contentLayout.setVisibility(View.GONE);
                        }
                    });
                    widthAnimator.setDuration(animDuration.intValue());
                    widthAnimator.start();
                }
            } else {
                // The listener is told before loading starts, so BackgroundView can collapse the
                // other groups and adjust the scroll first.
                if (expandableLayoutListener != null) {
                    expandableLayoutListener.onExpandableLayoutOpened(groupPosition, itemWidth);
                }

                // While an opening animation is running, expanded is still false, so a click
                // during it starts a new load.
                if (!expanded) {
                    BackgroundData backgroundData = BackgroundData.getInstance(getContext());
                    group = backgroundData.groups.get(groupPosition);
                    // Only groups with a url show the spinner; local groups load at once.
                    if (group.url != null) {
                        //下载模式
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                    final BackgroundData.BackgroundGroup currentGroup = group;
                    Observable observable;
                    if (currentGroup.url != null) {
                        // Build the download-and-parse pipeline once and keep it on the group
                        if (currentGroup.observable == null) {
                            final BackgroundData.Loader.FileFetcher fetcher =
                                    BackgroundData.Loader.FileFetcher.getInstance(backgroundData.context);
                            final String url = currentGroup.url;
                            Observable<String> source = Observable.just(url);
                            // The fetch and the parse both run on an io scheduler thread. Only the
                            // emitted list is delivered on the main thread, so the next step can
                            // touch views.
                            currentGroup.observable = source.subscribeOn(Schedulers.io())
                                    .map((Function<String, File>) path -> fetcher.fetch(url, path))
                                    .map((Function<File, List>) file -> currentGroup.loadFromFile(file))
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                        observable = currentGroup.observable;
                    } else {
                        // Local groups emit their items list at once, on the thread that handled
                        // the click.
                        observable = Observable.just(currentGroup.items);
                    }
                    // The emitted list is dropped; the observer receives the group instead, after
                    // the spinner is hidden.
                    observable.map((Function<List, BackgroundData.BackgroundGroup>) o -> {
                        binding.progressBar.setVisibility(View.GONE);
                        return group;
                    }).subscribe(new BackgroundSizeObserver(this));
                }
            }
        });

        binding.contentLayout.setVisibility(View.GONE);
    }

    public FrameLayout getContentLayout() {
        return binding.contentLayout;
    }

    public LinearLayout getHeaderLayout() {
        return binding.headerLayout;
    }

    /**
     * Runs with each animation value while the group opens, and asks the listener to scroll on
     * every call. The flag is set only when the value exactly equals childCount * itemWidth, so
     * the animator must end on that value.
     */
    public void updateWidth(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        binding.contentLayout.getLayoutParams().width = value;
        binding.contentLayout.requestLayout();
        if (value == childCount * itemWidth) {
            expanded = true;
        }
        if (expandableLayoutListener != null) {
            expandableLayoutListener.onExpandableLayoutUpdate(groupPosition);
        }
    }

    public void setBackgroundGroup(BackgroundData.BackgroundGroup backgroundGroup) {
        if (backgroundGroup == null) {
            return;
        }
        this.group = backgroundGroup;
        // Casting the icon's context to Activity requires this layout to be built with an Activity
        // context.
        if (!((Activity) binding.groupIcon.getContext()).isFinishing() && binding.groupIcon != null) {
            try {
                Glide.with(getContext()).load(backgroundGroup.icon).into(binding.groupIcon);
                binding.groupName.setText(backgroundGroup.name);
            } catch (Exception ex) {
                // A failed icon load leaves the header unchanged
            }
        }
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    /***
     * Listener for expandable layout event
     */

    public interface OnExpandableLayoutListener {
        void onExpandableLayoutUpdate(int position);
        void onExpandableLayoutOpened(int position, int width);
    }

    public OnExpandableLayoutListener expandableLayoutListener;

    public void setonExpandableLayoutListener(OnExpandableLayoutListener listener) {
        expandableLayoutListener = listener;
    }


}
