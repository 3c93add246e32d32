package prilatia.net.optixapp.services;

import android.net.Uri;

import java.io.File;

/**
 * Clean-up for images picked or taken for an upload.
 */
public final class ImageUploadService {

    private ImageUploadService() {
        // avoids instance creation
    }

    /**
     * Deletes the local copy of an uploaded image. Only file paths are deleted; a null Uri or one
     * without a path is ignored.
     */
    public static void deleteImage(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return;
        }
        File file = new File(uri.getPath());
        if (file.isFile()) {
            file.delete();
        }
    }
}
