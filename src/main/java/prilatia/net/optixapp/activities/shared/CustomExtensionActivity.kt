/*
 * Shows a web page named by the intent's url extra in a web view fragment, titled with the title
 * extra. The isClosable extra is read once in onCreate. It sets whether the up arrow shows and how
 * back is handled, and its negation is passed to the fragment.
 */
package prilatia.net.optixapp.activities.shared

import android.os.Bundle
import android.widget.Toast
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.widgets.OptixWebViewFragment

class CustomExtensionActivity : GenericActivity() {

    private var isClosable: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_extension)

        // Get the data
        val url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        isClosable = intent.getBooleanExtra("isClosable", true)

        // Setup the action bar
        setupDefaultToolbar(title)

        if (!isClosable) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }

        var usingUrl = url
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            usingUrl = "http://$url"
        }
        if (!usingUrl.isHttpUrl()) {
            Toast.makeText(this, R.string.CustomExtension_invalid_url, Toast.LENGTH_LONG).show()
            return
        }

        // Attach the web view fragment
        if (savedInstanceState == null) {
            // This runs only on first creation, because after recreation the fragment manager
            // restores the fragment it already holds.
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, OptixWebViewFragment.instance(usingUrl, !isClosable))
                    .commit()
        }

    }

    override fun onBackPressed() {
        if (isClosable) {
            super.onBackPressed()
        } else {
            finish()
        }
    }
}
