/*
 * Lets a host activity take a photo with the camera or pick one from the gallery, and hands the
 * result back as a File through resultCallback. openCamera creates the target file and remembers
 * its path, which the host must carry across recreation with saveState and restoreState. The host
 * forwards its onActivityResult here: a camera result returns the remembered path at once, while a
 * gallery pick is copied asynchronously by ImageCopier. During the copy, progressCallback reports
 * loading, and release disposes the copy subscription.
 */
package prilatia.net.optixapp.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.image.ImageCopier
import prilatia.net.optixapp.utilities.image.PhotoUtil
import timber.log.Timber

class PhotoPickerActivityDelegate {

    /**
     * These request codes tell this delegate's results apart from the host's own, so the host
     * should not reuse 2 or 3.
     */
    private val REQUEST_CODE_CAPTURE_IMAGE = 2
    private val REQUEST_CODE_PICK_GALLERY = 3

    /**
     * These width and height bounds are passed to ImageCopier for gallery copies only; camera
     * files are returned untouched.
     */
    private val RESIZE_WIDTH_IN_PX = 1280
    private val RESIZE_HEIGHT_IN_PX = 960

    /**
     * Set by openCamera and read when the capture result arrives. The activity may be recreated in
     * between, hence the save and restore under "photo_delegate_photo_path".
     */
    private var currentPhotoPath: String? = null
    var disposable: Disposable? = null

    var resultCallback: ResultCallback? = null
    var progressCallback: ProgressCallback? = null

    /**
     * Call this inside of the {@link Activity#onActivityResult(int requestCode, int resultCode, Intent resultData)}
     * @return *true* if this delegate handles the request (regardless of success, so that invoker knows to expect async result)
     * otherwise *false*.
     */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, resultData: Intent?): Boolean {
        // Cancelled results return false even for this delegate's codes, so no callback fires.
        if (resultCode != Activity.RESULT_OK) {
            return false
        }

        if (requestCode == REQUEST_CODE_CAPTURE_IMAGE) {
            // The camera writes to the EXTRA_OUTPUT file, so resultData is not read here. A null
            // path yields File("").
            resultCallback?.onSuccess(File(currentPhotoPath.orEmpty()))
            return true
        } else if (requestCode == REQUEST_CODE_PICK_GALLERY) {
            copyFromGallery(activity, resultData)
            return true
        }
        return false
    }

    fun release() {
        disposable?.dispose()
    }

    /**
     * The key check keeps an earlier path from being overwritten with null when the bundle lacks
     * the key.
     */
    fun restoreState(outState: Bundle?) {
        if (outState != null && outState.containsKey("photo_delegate_photo_path")) {
            currentPhotoPath = outState.getString("photo_delegate_photo_path")
        }
    }

    /**
     * Call this inside of the host's onSaveInstanceState so that restoreState can read the path back.
     */
    fun saveState(outState: Bundle) {
        outState.putString("photo_delegate_photo_path", currentPhotoPath)
    }

    fun openCamera(activity: Activity): Boolean {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no file can be created, nothing is launched and false is returned.
        val photoFile = PhotoUtil.createFileInExternalPictureFilesDir(activity)
        if (photoFile != null) {
            currentPhotoPath = photoFile.path
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoUtil.contentUriFromFile(activity, photoFile))
            // Grants the camera app write access to the content URI, so it can store the photo
            // there.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            activity.startActivityForResult(takePictureIntent, REQUEST_CODE_CAPTURE_IMAGE)
        } else {
            return false
        }
        return true
    }

    fun openGallery(activity: Activity): Boolean {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.report_issue_select_file)),
                REQUEST_CODE_PICK_GALLERY)
        // Always returns true, since launching the chooser has no failure path here.
        return true
    }

    private fun copyFromGallery(context: Context, resultData: Intent?) {
        // If the result carries no URI, nothing happens and no callback fires, even though
        // onActivityResult has already returned true.
        resultData?.data?.let { uri ->
            disposable = ImageCopier.copy(context, uri, RESIZE_WIDTH_IN_PX, RESIZE_HEIGHT_IN_PX)
                    .subscribe({
                        progressCallback?.onLoading(false)
                        resultCallback?.onSuccess(File(it.path.orEmpty()))
                    }, {
                        Timber.e(it)
                        progressCallback?.onLoading(false)
                        resultCallback?.onError(it)
                    })
            progressCallback?.onLoading(true)
        }
    }

    interface ResultCallback {
        fun onSuccess(file: File)
        fun onError(e: Throwable)
    }

    interface ProgressCallback {
        fun onLoading(loading: Boolean)
    }
}
