/*
 * Declares the image operations a caller can use: decoding a bitmap for a given view width,
 * showing an image into an ImageView with optional size, fallback or default, and cancelling a
 * view's load.
 */
package app.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoader
{
    Bitmap decodeBitmap(int imageViewWidth, String imagePath);

    void displayImage(String imagePath, ImageView imageView);

    void displayImageSized(String imagePath, int sizeInPixel, ImageView imageView);

    void cancelImage(ImageView targetView);

    void displayImageWithFallback(ImageView imageView, String imagePath, String fallbackImagePath);

    void displayImageOrDefault(ImageView imageView, String imagePath);
}
