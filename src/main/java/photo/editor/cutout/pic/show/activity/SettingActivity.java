/*
 * Shows the settings layout and finishes when the back control is tapped.
 */
package photo.editor.cutout.pic.show.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import photo.editor.cutout.pic.show.R;

/** The settings screen: a title and a back control. */
public class SettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.setting_back).setOnClickListener(v -> finish());
    }
}
