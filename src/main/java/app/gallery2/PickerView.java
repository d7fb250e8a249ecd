package app.gallery2;

import android.content.Context;
import android.net.Uri;

import java.util.List;

/**
 * Screen operations used while picking: counts, selection display and progress.
 */
public interface PickerView {

    void setMaxCount(int count);

    int getSelectedCount();

    void setCount(int count);

    void clearSelection();

    Context getContext();

    void finishPicking();

    void notifyDataChanged();

    void showSelected(List<Uri> uris);

    void showProgress();

    void hideProgress();

}
