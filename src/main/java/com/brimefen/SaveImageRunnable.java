/*
 * Registers an image already written at the given path with the media store as a JPEG, then shows
 * a success toast using the ImageEffect screen as its context.
 */
package com.brimefen;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.widget.Toast;

final class SaveImageRunnable implements Runnable {
    final ImageEffect effect;
    private final String path;

    SaveImageRunnable(ImageEffect imageEffect, String path) {
        this.effect = imageEffect;
        this.path = path;
    }

    @Override
    public final void run() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_data", this.path);
        // This entry is typed as JPEG, unlike the PNG entry that SaveBitmapTask inserts.
        contentValues.put("mime_type", "image/jpeg");
        this.effect.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Toast.makeText(this.effect, "Image Saved Successfully !", Toast.LENGTH_SHORT).show();
    }
}
