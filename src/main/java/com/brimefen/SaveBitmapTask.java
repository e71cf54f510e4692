/*
 * Saves ImageStrech.resultBitmap as a PNG at the given path without blocking the UI thread.
 * onPreExecute shows a non-cancelable progress dialog, and doInBackground writes the file.
 * onPostExecute registers the file with the media store and shows a toast when the write worked,
 * and closes the dialog in both cases. The bitmap must be built before execute is called, as
 * SaveCombinedClickListener does.
 */
package com.brimefen;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

final class SaveBitmapTask extends AsyncTask {
    /**
     * This dialog is created in onPreExecute and dismissed in onPostExecute; it is null until the
     * task starts.
     */
    ProgressDialog progressDialog;
    final SaveCombinedClickListener saver;
    private final String path;

    SaveBitmapTask(SaveCombinedClickListener saveCombinedClickListener, String path) {
        this.saver = saveCombinedClickListener;
        this.path = path;
    }

    /**
     * Returns the written file, or null when the write failed.
     */
    private File compressToFile() {
        File file = new File(this.path);
        // Try-with-resources closes the stream whether compress succeeds, returns false or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value.
            if (ImageStrech.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached when compress returns false or any exception is thrown, for example when
        // the path cannot be opened.
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return compressToFile();
    }

    @Override
    protected final void onPostExecute(Object file) {
        // A null result means nothing was written, so the media store insert and the toast are
        // skipped.
        if (file != null) {
            ContentValues values = new ContentValues();
            // The row points the media store's _data column at the written path with a PNG MIME
            // type, so the image is listed among external images.
            values.put("_data", this.path);
            values.put("mime_type", "image/png");
            this.saver.screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Toast.makeText(this.saver.screen.getApplicationContext(), "Image Saved Successfully !", Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed on both the success and failure paths, because it cannot be
        // cancelled by the user.
        this.progressDialog.dismiss();
    }

    @Override
    protected final void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.saver.screen);
        this.progressDialog.setMessage("Just a moment....");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }
}
