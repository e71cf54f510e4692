package com.brimefen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.fun.tallbooth.R;

import java.io.FileNotFoundException;

/**
 * Start screen: the first tab takes a photo with the camera app, the second picks one from the
 * gallery; the picture then opens in MainActivity.
 */
public class MainChooser extends Activity {
    int selectedTab = 1;
    TextView firstTabText;
    TextView secondTabText;
    View tabIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_chooser);
        this.firstTabText = findViewById(R.id.firstTabText);
        this.secondTabText = findViewById(R.id.secondTabText);
        this.tabIndicator = findViewById(R.id.tabIndicator);
        this.firstTabText.setOnClickListener(new ChooserFirstTabClickListener(this));
        this.secondTabText.setOnClickListener(new ChooserSecondTabClickListener(this));
    }

    /** The second tab's action: pick a picture from the gallery. */
    static void access$000(MainChooser chooser) {
        // Request code 2 sends onActivityResult down the gallery branch.
        chooser.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }

    /** The first tab's action: take a photo with the camera app. */
    static void access$100(MainChooser chooser) {
        // Request code 1 makes onActivityResult read the photo from the result's "data" extra.
        chooser.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled request, or one with no result intent, leaves sourceBitmap as it was and
        // opens nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // Without an output URI the camera app returns only a small bitmap in "data". Any code
            // other than 1 is treated as a gallery pick and decoded from the returned URI.
            MainActivity.sourceBitmap = requestCode == 1 ? (Bitmap) data.getExtras().get("data")
                    : BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Opens only after sourceBitmap is set, since MainActivity shows it in onCreate.
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.in, R.anim.out);
    }
}
