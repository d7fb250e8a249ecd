/*
 * Inflates the creation panel and wires its two entries to the photo gallery. Each entry passes a
 * photo limit and the activity that takes the picked photos next.
 */
package photo.editor.cutout.pic.show;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import photo.editor.cutout.pic.show.activity.HomeActivity;
import photo.editor.cutout.pic.show.activity.SquareMainActivity;
import photo.editor.cutout.pic.show.activity.TemplateCollageActivity;
import photo.editor.cutout.pic.show.view.BpGalleryActivity;

/** The panel the home screen's add button slides open: the collage and square entries. */
public class CreationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_creation, container, false);
        // The collage takes up to 9 photos, its largest template count; the square editor one.
        view.findViewById(R.id.creation_collage).setOnClickListener(v -> openGallery(TemplateCollageActivity.class, 9));
        view.findViewById(R.id.creation_square).setOnClickListener(v -> openGallery(SquareMainActivity.class, 1));
        return view;
    }

    /** Opens the gallery with next as the activity that receives the picked photos. */
    public void openGallery(Class<?> next, int maxPhotos) {
        Intent intent = new Intent(getActivity(), BpGalleryActivity.class);
        // Extras for the gallery: the photo limit, the intent for the next activity, and false for
        // the start_activity_for_result flag.
        intent.putExtra("max_select_pic_number_key", maxPhotos);
        intent.putExtra("next_activity_intent", new Intent(getActivity(), next));
        intent.putExtra("start_activity_for_result", false);
        // After the gallery starts, the host is cast to HomeActivity to close the panel; any other
        // host throws ClassCastException.
        startActivity(intent);
        ((HomeActivity) getActivity()).hidePanel();
    }
}
