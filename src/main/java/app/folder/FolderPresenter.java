/*
 * Holds a GalleryScreen and hands itself to a new FolderPresenterImpl; both accessors forward to
 * that screen and return null when the view field is null.
 */
package app.folder;

import androidx.fragment.app.FragmentActivity;

import app.gallery2.GalleryScreen;
import app.home.data.FolderPresenterContract;
import app.home.data.FolderPresenterImpl;

public class FolderPresenter {

    public GalleryScreen view;
    public FolderPresenterContract presenter;

    public FolderPresenter(GalleryScreen view) {
        this.view = view;
        this.presenter = new FolderPresenterImpl(this);
    }

    public FragmentActivity getActivity() {
        return view != null ? view.getActivity() : null;
    }

    public String getSelectedFolder() {
        return view != null ? view.getSelectFolder() : null;
    }
}
