/*
 * Shows a grid of media thumbnails from a MediaStore cursor and turns taps into picks for the
 * hosting BpGalleryActivity. On attach, the view builds a loader bundle holding a projection, a
 * content URI and, when a folder is selected, a where clause. It then starts or restarts a loader
 * through LoaderManager with FolderPresenterImpl callbacks, and the resulting cursor arrives in
 * onCursorReady, which creates the GalleryCursorAdapter once and swaps cursors into it afterwards.
 * A global layout listener sizes the square cells from the grid width, a long press shows a cover
 * preview that ends when the finger lifts, and a tap records a BpMediaItem in the adapter and
 * passes its uri to the activity. The view's context must be a BpGalleryActivity, because
 * getActivity is dereferenced while the grid is inflated.
 */
package photo.editor.cutout.pic.show.view;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;

import com.clb.gallery.R;

import app.gallery2.GalleryCursorAdapter;
import app.gallery2.GalleryScreen;
import app.folder.FolderPresenter;
import app.home.data.FolderPresenterImpl;
import app.util.media.AppUtils;

import lib.core.app.AppHolder;

import photo.editor.cutout.pic.show.models.BpMediaItem;
import photo.editor.cutout.pic.show.models.BpMediaOptions;

public class BpGalleryPager extends FrameLayout
        implements GalleryScreen, AdapterView.OnItemClickListener {
    /**
     * Tells onAttachedToWindow to call initLoader on the first attach and restartLoader on every
     * later attach.
     */
    public boolean firstAttach = true;
    /**
     * A value of 1 builds image uris from a cursor row, and any other value builds video uris. It
     * is copied into the adapter each time a new cursor arrives.
     */
    public int pickMode;
    public BpMediaOptions options;
    public String selectFolder;
    public GridView gridView;
    /**
     * Seeds adapter.hideBadges when the adapter is created; a value of 1 also hides the selection
     * badge after each tap.
     */
    public int selectMode;
    public GalleryCursorAdapter adapter;
    public FolderPresenter loaderHelper;

    /**
     * Target cell size, 100dp converted to pixels; the layout listener fits as many cells of this
     * size as the grid width allows.
     */
    public int thumbSize;
    /**
     * Gap subtracted per cell in the size math; with 0 the cells split the width exactly, up to
     * integer rounding.
     */
    public int spacing;

    public BpGalleryPager(Context context) {
        super(context);
        initGrid();
    }

    public BpGalleryPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGrid();
    }

    public BpGalleryPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGrid();
    }

    /**
     * Receives each loaded cursor. The first cursor builds the adapter with the current pickMode
     * and options. Later cursors keep the same adapter, refresh its pickMode and swap the new
     * cursor in. Visibility is restored here because refreshList hides the grid.
     */
    @Override
    public void onCursorReady(Cursor cursor) {
        gridView.setVisibility(VISIBLE);
        if (adapter == null) {
            adapter = new GalleryCursorAdapter(getActivity(), cursor, 0, pickMode, options);
            adapter.hideBadges = selectMode;
        } else {
            adapter.pickMode = pickMode;
            adapter.swapCursor(cursor);
        }
        // setAdapter runs only once, so later cursor swaps never replace the grid's adapter.
        if (gridView.getAdapter() == null) {
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Cursor changes that arrive before the first onCursorReady are dropped, since there is no
     * adapter yet to hold them.
     */
    @Override
    public void onCursorSwapped(Cursor cursor) {
        if (adapter != null) {
            adapter.swapCursor(cursor);
        }
    }

    /**
     * Called from every constructor. The FolderPresenter is built first so that onAttachedToWindow
     * can use it, and inflation attaches bp_fragment_gallery to this view, which needs getActivity
     * to be non-null.
     */
    public void initGrid() {
        loaderHelper = new FolderPresenter(this);

        thumbSize = AppHolder.dpToPx(getContext(), 100.0F);
        spacing = 0;

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View container = layoutInflater.inflate(R.layout.bp_fragment_gallery, this, true);

        gridView = (GridView) container.findViewById(R.id.grid);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener((parent, view, position, id) -> {
            // A long press previews the item by passing the row's uri, image or video depending on
            // pickMode, to showCover; returning true consumes the long click, so no normal click
            // follows it.
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof Cursor) {
                Uri uri;
                if (pickMode == 1) {
                    uri = AppUtils.imageUriFromCursor((Cursor) item);
                } else {
                    uri = AppUtils.videoUriFromCursor((Cursor) item);
                }
                if (getActivity() != null) {
                    getActivity().showCover(true, uri);
                }
            }
            return true;
        });

        gridView.setOnTouchListener((v, event) -> {
            // Ends any cover preview when the finger lifts. Returning false lets the grid still
            // handle the touch for scrolling, clicks and long presses.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    getActivity().showCover(false, null);
                    break;
            }
            return false;
        });
        //For calculate column number
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Sizing runs only while adapter.hideBadges is 0. That field starts as selectMode, so
            // a nonzero selectMode skips sizing; after the first successful pass it holds the
            // column count, so later layouts skip it too.
            if (adapter != null) {
                if (adapter.hideBadges == 0) {
                    // Example: a 1080px grid with a 300px thumbSize and no spacing gives
                    // floor(1080/300) = 3 columns and cells of 1080/3 - 0 = 360px. A zero width
                    // before layout gives 0 columns, and the sizing waits for the next layout.
                    int columns = (int) Math.floor(1f * gridView.getWidth() / (thumbSize + spacing));
                    if (columns > 0) {
                        int itemWidth = gridView.getWidth() / columns - spacing;
                        adapter.hideBadges = columns;
                        // adapter.pendingCount holds the last cell width that was applied; the
                        // shared itemLayoutParams are resized and the grid redrawn only when that
                        // width changes.
                        if (itemWidth != adapter.pendingCount) {
                            adapter.pendingCount = itemWidth;
                            //Update ItemLayout
                            RelativeLayout.LayoutParams params = adapter.itemLayoutParams;
                            params.height = itemWidth;
                            params.width = itemWidth;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public String getSelectFolder() {
        return selectFolder;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FolderPresenter presenter = loaderHelper;
        boolean restart = !firstAttach;
        if (presenter.view != null) {
            FolderPresenterImpl callbacks = (FolderPresenterImpl) presenter.presenter;
            // With a folder selected, the query asks for _id and _data under callbacks.loaderId;
            // otherwise it asks only for _id across all external images under loader id 0.
            if (callbacks.host.getSelectedFolder() != null) {
                // Doubling single quotes keeps a folder such as "/sdcard/My'Pics" inside the SQL
                // string literal. For folder "/a/b", "/a/b/x.jpg" matches, but "/a/bc/x.jpg" does
                // not and "/a/b/c/x.jpg" is excluded by the NOT LIKE pattern.
                String[] projection = {"_id", "_data"};
                // Images directly inside the selected folder, not in its subfolders
                String where = "_data LIKE '" + callbacks.host.getSelectedFolder().replace("'", "''")
                        + "/%' AND _data NOT LIKE '" + callbacks.host.getSelectedFolder().replace("'", "''")
                        + "/%/%'";
                // LoaderManager hands this bundle to the callbacks as the loader's arguments under
                // these keys.
                Bundle bundle = new Bundle();
                bundle.putStringArray("loader_extra_project", projection);
                bundle.putString("loader_extra_uri", MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString());
                bundle.putString("loader_extra_loader_where", where);
                if (restart) {
                    LoaderManager.getInstance(callbacks.host.getActivity()).restartLoader(callbacks.loaderId, bundle, callbacks);
                } else {
                    LoaderManager.getInstance(callbacks.host.getActivity()).initLoader(callbacks.loaderId, bundle, callbacks);
                }
            } else {
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {"_id"};
                Bundle bundle = new Bundle();
                bundle.putStringArray("loader_extra_project", projection);
                bundle.putString("loader_extra_uri", uri.toString());
                if (restart) {
                    LoaderManager.getInstance(callbacks.host.getActivity()).restartLoader(0, bundle, callbacks);
                } else {
                    LoaderManager.getInstance(callbacks.host.getActivity()).initLoader(0, bundle, callbacks);
                }
            }
        }
        firstAttach = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        View selectedView = itemView.findViewById(R.id.layout_selected);
        TextView selectedNum = (TextView) itemView.findViewById(R.id.num_selected);
        Object item = parent.getAdapter().getItem(position);

        if (item instanceof Cursor) {
            Uri uri;
            if (pickMode == 1) {
                uri = AppUtils.imageUriFromCursor((Cursor) item);
            } else {
                uri = AppUtils.videoUriFromCursor((Cursor) item);
            }
            BpMediaItem mediaItem = new BpMediaItem(pickMode, uri);
            // Without multi-select, a new pick replaces the previous ones
            int adapterMode = adapter.pickMode;
            // In adapter pickMode 1 the list is cleared unless multiple photos are allowed, and in
            // pickMode 2 unless multiple videos are allowed; any other mode keeps the earlier
            // picks.
            if (adapterMode != 1) {
                if (adapterMode == 2 && !adapter.options.canSelectMultiVideo) {
                    adapter.mediaItems.clear();
                }
            } else if (!adapter.options.canSelectMultiPhoto) {
                adapter.mediaItems.clear();
            }
            if (!adapter.mediaItems.contains(mediaItem)) {
                adapter.mediaItems.add(mediaItem);
            }

            //Update selected number
            if (!getActivity().selectionHelper.isSelectionFull()) {
                // The badge shows one more than countSelections reports for this uri; when the
                // selection is full, the badge is left as it was.
                selectedNum.setText(String.valueOf(getActivity().countSelections(uri) + 1));
                selectedView.setVisibility(VISIBLE);
            }

            // With selectMode 1 the badge is never shown, even right after the lines above set it
            // visible.
            if (selectMode == 1) {
                selectedView.setVisibility(GONE);
            }
            // A uri in failedUris shows a load-failure toast, hides the badge and returns, so
            // handleImageUri is not called for it.
            if (GalleryCursorAdapter.failedUris.contains(uri)) {
                Toast.makeText(getActivity(), getActivity().getText(R.string.loadPicFailure), Toast.LENGTH_SHORT).show();
                selectedView.setVisibility(GONE);
                return;
            }
            getActivity().handleImageUri(uri, false);
        }
    }

    @Override
    public BpGalleryActivity getActivity() {
        if (getContext() instanceof BpGalleryActivity) {
            return (BpGalleryActivity) getContext();
        } else {
            return null;
        }
    }

    @Override
    public void refreshList() {
        gridView.setVisibility(GONE);
    }

}
