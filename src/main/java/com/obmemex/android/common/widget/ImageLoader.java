package com.obmemex.android.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.dortenor.common.utilities.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Puts contact photos into image views.
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Shows the photo that uri points to. When uri is empty or its photo cannot be read, shows the
     * placeholder resource instead, or no image when placeholder is not a resource id (0 or -1).
     */
    public void loadBitmap(String uri, ImageView imageView, int placeholder) {
        Bitmap bitmap = null;
        if (uri != null && !uri.isEmpty()) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri))) {
                if (in != null) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException | SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "cannot read photo " + uri + ": " + e);
            }
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (placeholder > 0) {
            imageView.setImageResource(placeholder);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
