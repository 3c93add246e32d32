/*
 * Picks its mode from the launching intent: an image_uri extra shows that one picture with a done
 * button, otherwise a ViewPager pages through the url list from the given position. The two start
 * helpers write the extras that onCreate reads. Only the single-picture helper starts for a
 * result, which returnImage sets to the original uri or to a square JPEG copy written to the cache
 * directory. A failed crop keeps the screen open with a toast instead of returning.
 */
package prilatia.net.optixapp.activities.shared

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.image.loadImage
import java.io.File
import java.io.FileOutputStream

/**
 * Shows pictures full screen: a gallery of image addresses to page through, or one local picture
 * that the user confirms and gets back cropped to a centred square (request 16, extra
 * "cropped_image_uri").
 */
class FullscreenImageActivity : GenericActivity() {

    companion object {
        const val REQUEST_CROP_IMAGE = 16
        const val EXTRA_CROPPED_IMAGE_URI = "cropped_image_uri"
        private const val EXTRA_URLS = "urls"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_ZOOM_OUT = "zoom_out"
        private const val EXTRA_IMAGE_URI = "image_uri"
        private const val EXTRA_CROP = "crop"

        /**
         * @param zoomOut show each picture whole (true) or filling the screen (false).
         */
        @JvmStatic
        fun start(context: Context, urls: ArrayList<String>, position: Int, zoomOut: Boolean) {
            val intent = Intent(context, FullscreenImageActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_URLS, urls)
            intent.putExtra(EXTRA_POSITION, position)
            intent.putExtra(EXTRA_ZOOM_OUT, zoomOut)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * @param crop return the picture cropped to a centred square rather than as it is.
         */
        @JvmStatic
        fun start(activity: Activity, imageUri: Uri, crop: Boolean) {
            val intent = Intent(activity, FullscreenImageActivity::class.java)
            intent.putExtra(EXTRA_IMAGE_URI, imageUri)
            intent.putExtra(EXTRA_CROP, crop)
            // Callers match REQUEST_CROP_IMAGE in onActivityResult and read
            // EXTRA_CROPPED_IMAGE_URI, which holds the uri even when crop is false.
            activity.startActivityForResult(intent, REQUEST_CROP_IMAGE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_image)
        setupDefaultToolbar("")

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val imageView = findViewById<ImageView>(R.id.imageView)
        val doneButton = findViewById<Button>(R.id.doneButton)

        val imageUri = intent.getParcelableExtra<Uri>(EXTRA_IMAGE_URI)
        // The presence of an image uri alone selects the single-picture mode; a gallery launch
        // never sets it.
        if (imageUri != null) {
            viewPager.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            doneButton.visibility = View.VISIBLE
            // through the app's image loader, as the other screens show a picked photo
            imageView.loadImage(imageUri.toString(), 0, 0, false, false)
            val crop = intent.getBooleanExtra(EXTRA_CROP, false)
            doneButton.setOnClickListener { returnImage(imageUri, crop) }
        } else {
            // A missing list gives an empty pager rather than a crash.
            val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: arrayListOf()
            val zoomOut = intent.getBooleanExtra(EXTRA_ZOOM_OUT, false)
            viewPager.adapter = ImagePagerAdapter(urls, zoomOut)
            // The start position is clamped into the list: with 3 urls a position of 5 becomes 2,
            // and with no urls the range is 0..0, so 0.
            viewPager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0).coerceIn(0, (urls.size - 1).coerceAtLeast(0))
        }
    }

    private fun returnImage(imageUri: Uri, crop: Boolean) {
        val resultUri = if (crop) cropToSquare(imageUri) else imageUri
        // Null only comes from a failed crop; the screen stays open so the user can try again.
        if (resultUri == null) {
            Toast.makeText(this, R.string.FullscreenImage_crop_failed, Toast.LENGTH_LONG).show()
            return
        }
        setResult(RESULT_OK, Intent().putExtra(EXTRA_CROPPED_IMAGE_URI, resultUri))
        finish()
    }

    private fun cropToSquare(imageUri: Uri): Uri? {
        // Null when the uri cannot be opened or the stream does not decode to a bitmap, which ends
        // as the failure toast.
        val source = contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        val side = minOf(source.width, source.height)
        // Takes the centred square: a 4000x3000 picture gives side 3000, x offset (4000-3000)/2 =
        // 500 and y offset 0.
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        // A millisecond timestamp in the name gives each crop its own cache file; JPEG quality is
        // 90.
        val file = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    private inner class ImagePagerAdapter(private val urls: List<String>, private val zoomOut: Boolean) : PagerAdapter() {

        override fun getCount(): Int = urls.size

        /**
         * instantiateItem returns the ImageView itself, so the page matches its object only when
         * they are the same instance.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            // With zoomOut the whole picture shows letterboxed; otherwise it fills the page and is
            // trimmed.
            imageView.scaleType = if (zoomOut) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val width = AppUtil.getScreenWidth(container.context)
            val height = AppUtil.getScreenHeight(container.context)
            loadImage(imageView, urls[position], width, height, false, !zoomOut)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // item is the ImageView returned by instantiateItem.
            container.removeView(item as View)
        }
    }
}
