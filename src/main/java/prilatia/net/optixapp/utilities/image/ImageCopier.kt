/*
 * Decodes the picked image downsampled through PhotoUtil and shrinks it to fit the bounds while
 * keeping its aspect ratio. It then writes the image as a JPEG at quality 90 to a new file and
 * emits that file's uri. The work starts on the io scheduler when the Single is subscribed. If
 * decoding fails or no file can be created, the Single fails with an IOException.
 */
package prilatia.net.optixapp.utilities.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min

/**
 * Copies a picked image into the app's pictures folder as a JPEG no larger than the given size,
 * off the main thread; emits the file uri on the main thread.
 */
object ImageCopier {

    @JvmStatic
    fun copy(context: Context, uri: Uri, maxWidth: Int, maxHeight: Int): Single<Uri> {
        // The application context keeps the background work from holding on to an activity.
        val appContext = context.applicationContext
        return Single.fromCallable {
            val decoded = PhotoUtil.decodeSampledBitmapFromUri(appContext, uri, maxWidth, maxHeight)
                ?: throw IOException("Cannot decode image $uri")
            val bitmap = scaleToFit(decoded, maxWidth, maxHeight)
            val file = PhotoUtil.createFileInExternalPictureFilesDir(appContext)
                ?: throw IOException("External storage is not available")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(file)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun scaleToFit(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        // The smaller ratio keeps both sides within bounds. For example, a 4000×3000 image fitted
        // to 1000×1000 gives min(0.25, 0.333) = 0.25, which makes it 1000×750.
        val scale = min(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        if (scale >= 1f) {
            return bitmap
        }
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }
}
