package app.gallery2;

import android.content.Context;
import android.net.Uri;

import java.util.List;

/**
 * Screen operations used while picking: the selection limit, selection display and progress.
 */
public interface PickerView {

    void onItemInserted(int position);

    int getMaxSelectCount();

    void onItemRemoved(int position);

    void showSelectionLimit();

    Context getContext();

    void requestCameraPermission();

    void notifyDataChanged();

    void startNextActivity(List<Uri> uris);

    void openSystemGallery();

    void hideProgress();

}
