/*
 * Helps handle user photos: checking external storage, creating image files in the app's external
 * Pictures directory, and exposing them through a FileProvider URI. It also decodes a content URI
 * at a reduced size, rotates it upright from its EXIF orientation, scales it and encodes it as
 * Base64 JPEG. decodeSampledBitmapFromUri chains the sample-size calculation, the decode and the
 * rotation. It opens the URI three times because each read uses up its stream.
 */
package prilatia.net.optixapp.utilities.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoUtil {

    public static boolean isExternalDirMounted() {
        String state = Environment.getExternalStorageState();

        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public static Bitmap rotatePhoto(Bitmap source, String url) {
        return rotatePhoto(source, url, null);
    }

    /**
     * Returns null for a null source and the unchanged source when EXIF cannot be read. Only the
     * three plain rotations set a degree; normal, mirrored and unknown orientations use 0.
     */
    private static Bitmap rotatePhoto(Bitmap source, String url, InputStream stream) {
        if (source == null) {
            return null;
        }

        try {

            // Without a stream, url must be a file system path. Uri.getPath() is a real path
            // only for file URIs.
            ExifInterface exif = stream != null ? new ExifInterface(stream) : new ExifInterface(url);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            int degree = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

            Matrix matrix = new Matrix();
            // Rotates about the centre, and createBitmap fits the rotated bounds, so 90 and 270
            // swap width and height.
            matrix.setRotate(degree, (float) source.getWidth() / 2, (float) source.getHeight() / 2);
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);


        } catch (IOException e) {
            e.printStackTrace();
        }

        return source;
    }

    /**
     * Divides the shorter side by its requested size and rounds the result, which need not be a
     * power of two. A 4000x3000 image with a 1000x1000 request gives 3, and 1400x1000 with 800x800
     * gives round(1.25) = 1. When both sides fit, the result is 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }

        return inSampleSize;
    }

    /**
     * The first decode only fills outWidth and outHeight and returns no pixels, and the second
     * decodes at the chosen sample size. Any exception, such as an unopenable URI, returns null.
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri selectedImage, int reqWidth, int reqHeight) {
        Bitmap bitmap;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeStream(context.getContentResolver().openInputStream(selectedImage), null, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(selectedImage), null, options);

            try (InputStream exifStream = context.getContentResolver().openInputStream(selectedImage)) {
                // When the stream opens, EXIF is read from the content itself and the URI path is
                // not used.
                bitmap = rotatePhoto(bitmap, selectedImage.getPath(), exifStream);
            }

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Compresses as JPEG at quality 80; Base64.DEFAULT breaks the output into lines. Any
            // failure, including a null bitmap, returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();

            return Base64.encodeToString(byteArray, Base64.DEFAULT);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Scales so the shorter side equals size and keeps the aspect ratio with truncating integer
     * math, without filtering. A 300x600 image with size 100 becomes 100x200, and a square image
     * becomes size x size.
     */
    public static Bitmap createBitmapWithSizeAndBitmap(int size, Bitmap bitmap) {

        int width, height;
        int scaleSide;

        if (bitmap.getHeight() > bitmap.getWidth()) {
            scaleSide = bitmap.getHeight() * size / bitmap.getWidth();
            height = scaleSide;
            width = size;
        } else {
            scaleSide = bitmap.getWidth() * size / bitmap.getHeight();
            width = scaleSide;
            height = size;
        }

        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    /**
     * Returns null when external storage is not mounted. Otherwise it makes the Pictures directory
     * if needed and creates a new empty file. The name has a timestamp prefix in the default
     * locale plus a unique part added by createTempFile.
     */
    public static File createFileInExternalPictureFilesDir(Context context) throws IOException {
        // Create an image file name
        if (PhotoUtil.isExternalDirMounted()) {
            File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

            String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";

            return File.createTempFile(imageFileName, ".jpg", storageDir);
        }

        return null;
    }

    /**
     * createTempFile needs a prefix of at least three characters and throws
     * IllegalArgumentException for a shorter fileName.
     */
    public static File createFileInExternalPictureFilesDir(Context context, String fileName) throws IOException {
        // Create an image file name
        if (PhotoUtil.isExternalDirMounted()) {
            File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

            return File.createTempFile(fileName, ".jpg", storageDir);
        }

        return null;
    }

    /**
     * Only builds the path fileName.png and neither creates nor checks the file.
     */
    public static File getPNGFileFromExternalDirectory(Context context, String fileName) throws IOException {
        // Create an image file name
        if (PhotoUtil.isExternalDirMounted()) {
            File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            return new File(storageDir, fileName + ".png");
        }

        return null;
    }

    /**
     * The authority must match the app's declared FileProvider, and the file must sit in a path it
     * exposes; otherwise getUriForFile throws IllegalArgumentException.
     */
    public static Uri contentUriFromFile(Context context,File file) {
        return FileProvider.getUriForFile(context,
                "prilatia.net.optixapp.summitgolfschool.fileprovider",
                file);
    }
}
