/*
 * Shows terms of service in a tabbed pager: the organization's own terms, when there are any, and
 * the app's software terms loaded from a fixed web page. onCreate reads an optional "type" query
 * parameter from the launching URI and passes it to the adapter. The adapter works out the page
 * count, titles and fragments from that type and from the organization terms held by
 * APIVenueService. Every adapter method re-evaluates the same condition, so they agree only while
 * those terms stay unchanged between calls. When the activity is launched by a VIEW intent, it
 * either jumps to the software tab or hides the tab strip.
 */
package prilatia.net.optixapp.activities.termsAndStatuses

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.util.Linkify
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.widgets.OptixWebViewFragment

class TermsOfServiceActivity : GenericActivity() {
    companion object {
        /**
         * When the activity is opened by a link and there are two pages, this type selects the
         * software terms tab.
         */
        const val TERMS_TYPE_OPTIX : String = "optix"
        const val TERMS_TYPE_VENUE : String = "venue"
        /**
         * This type makes the adapter show only the software terms page, even when organization
         * terms exist.
         */
        const val TERMS_TYPE_ONLY_OPTIX : String = "only_optix"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are set before super.onCreate, so they are already in place when the base
        // class's onCreate runs.
        requireVenueInfo = false
        setAllowTermsAndConditionsCheck(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_of_service)

        setupDefaultToolbar(R.string.activityTermsOfService_title)

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)

        tabLayout.setBackgroundColor(getColor(R.color.white))
        // A missing URI or a missing parameter gives an empty type, which is not only_optix, so
        // the pager shows two pages whenever organization terms exist.
        val type = intent.data?.getQueryParameter("type") ?: ""

        val adapter = ViewPagerAdapter(supportFragmentManager, type)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)

        // Opened from a link: jump to the software terms if requested, otherwise hide the tabs
        if (Intent.ACTION_VIEW == intent.action) {
            // Outside link launches the tabs always stay visible and open on page 0.
            val viewPagerAdapter = viewPager.adapter as ViewPagerAdapter
            // Index 1 is the software page only in the two-page layout, so the count is checked
            // first; a single page or any other type hides the tabs instead.
            if (viewPagerAdapter.count > 1 && type == TERMS_TYPE_OPTIX) {
                viewPager.setCurrentItem(1, false)
            } else {
                tabLayout.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed. With no
     * organization terms, or type only_optix, there is one page; otherwise page 0 holds the
     * organization terms and page 1 the software terms.
     */
    private inner class ViewPagerAdapter(fm: FragmentManager, val type: String) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return when {
                // In the single-page case every position returns the software page, and getCount
                // limits requests to position 0.
                venueTerms().isNullOrEmpty() || type == TERMS_TYPE_ONLY_OPTIX -> {
                    OptixWebViewFragment.instance("https://login.termsvendor.example/terms?webview=1")
                }

                else -> {
                    when (position) {
                        0 -> {
                            // Complete HTML documents are shown as they are; plain text gets line breaks and links
                            if (venueTerms()?.contains("<head>") == true) {
                                OptixWebViewFragment.instance(null, venueTerms())
                            } else {
                                // Newlines become <br> so that fromHtml keeps the line breaks it
                                // would otherwise collapse; for example, "a\nb" becomes "a<br>b".
                                val sanitizedHtml = venueTerms()?.replace("\n", "<br>")
                                val spannedHtml = when {
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                                        Html.fromHtml(sanitizedHtml ?: "", Html.FROM_HTML_MODE_LEGACY)
                                    }
                                    else -> {
                                        @Suppress("DEPRECATION")
                                        Html.fromHtml(sanitizedHtml ?: "")
                                    }
                                }
                                // The Spanned is copied into a SpannableString so that Linkify can
                                // attach URL spans to bare web addresses, which toHtml then writes
                                // out as anchor tags.
                                val stringAsHtml = SpannableString(spannedHtml)
                                Linkify.addLinks(stringAsHtml, Linkify.WEB_URLS)
                                val html = when {
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                                        Html.toHtml(stringAsHtml, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                                    }
                                    else -> {
                                        @Suppress("DEPRECATION")
                                        Html.toHtml(stringAsHtml)
                                    }
                                }
                                // The converted text is wrapped in a body element and passed to
                                // the fragment as HTML content instead of a URL.
                                OptixWebViewFragment.instance(null, "<body>$html</body>")
                            }
                        }

                        1 -> {
                            OptixWebViewFragment.instance("https://login.termsvendor.example/terms?webview=1")
                        }
                        else -> { throw IllegalArgumentException("Huh? More fragments?") }
                    }
                }
            }
        }

        /**
         * Titles follow the same condition as getItem, so each tab label matches its page.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when {
                venueTerms().isNullOrEmpty() || type == TERMS_TYPE_ONLY_OPTIX -> {
                    "Software Terms"
                }
                else -> {
                    when (position) {
                        0 -> { "Organization Terms" }
                        1 -> { "Software Terms" }
                        else -> { throw IllegalArgumentException("Huh? More fragments?") }
                    }
                }
            }

        }

        override fun getCount(): Int {
            return when {
                venueTerms().isNullOrEmpty() || type == TERMS_TYPE_ONLY_OPTIX -> {
                    1
                }
                else -> {
                    2
                }
            }
        }

        /**
         * This is read fresh on every call, so a change to the organization between calls can make
         * the count and the items disagree.
         */
        private fun venueTerms() : String? {
            return APIVenueService.organization?.terms?.value
        }
    }
}
