/*
 * Reads the saved image's path and uri from the intent, shows the image through Glide, and wires
 * the back, home and share controls.
 */
package photo.editor.cutout.pic.show.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import photo.editor.cutout.pic.show.R;

/**
 * Shown after a save: the saved image (extra "keyShareBmpPath"), the system share sheet for its
 * uri (extra "keyShareBmp"), back, and home.
 */
public class BpShareActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Intent intent = getIntent();
        // keyShareBmp must be present, since Uri.parse throws on null.
        Uri uri = Uri.parse(intent.getStringExtra("keyShareBmp"));
        Glide.with(this).load(intent.getStringExtra("keyShareBmpPath")).into((ImageView) findViewById(R.id.share_image));
        findViewById(R.id.share_back).setOnClickListener(v -> finish());
        findViewById(R.id.share_home).setOnClickListener(v -> {
            // CLEAR_TOP with SINGLE_TOP returns to the existing home screen and closes the screens
            // above it, instead of opening a new one.
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });
        findViewById(R.id.share_send).setOnClickListener(v -> {
            // The read grant lets the receiving app open a content uri it could not otherwise
            // read.
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, getString(R.string.share)));
        });
    }
}
