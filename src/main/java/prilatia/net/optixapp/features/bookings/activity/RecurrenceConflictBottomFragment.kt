/*
 * Presents recurrence conflicts in a scrollable bottom sheet. newInstance packs the list into the
 * fragment arguments under "recurrenceConflicts", and onCreateView reads it back. onCreateView
 * then logs an analytics event with the count, picks a title by count, and fills a RecyclerView
 * through RecurrenceConflictAdapter. The close button dismisses the sheet.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.widgets.bottomSheets.ScrollableBottomFragment

class RecurrenceConflictBottomFragment : ScrollableBottomFragment() {

    private lateinit var recyclerView: RecyclerView


    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_recurrence_error, container, false)

        // Missing arguments or a missing key give an empty list, so the count-based title and the
        // adapter still work with zero rows.
        val recurrenceConflicts = arguments?.getParcelableArrayList<RecurrenceConflictItem>("recurrenceConflicts") ?: ArrayList()

        val context = context
        if (context != null) {
            AmplitudeAnalytics.trackEvent(context, LogEvents.RECURRENCE_CONFLICTS_MODAL_INIT,
                hashMapOf("conflictsCount" to recurrenceConflicts.count().toString()))
        }

        val titleTextView = rootView.findTextView(R.id.titleTextView)
        // Title choice by count: above 50 uses the over-50 text and exactly 1 uses the singular
        // text. Any other count, including 0 and 2 to 50, is formatted into the general string, so
        // 7 conflicts gives that string with 7 filled in.
        if (recurrenceConflicts.count() > 50)
            titleTextView.text = getString(R.string.RecurrenceErrorActivity_titleTextView_over50)
        else if (recurrenceConflicts.count() == 1)
            titleTextView.text = getString(R.string.RecurrenceErrorActivity_titleTextView_only1)
        else
            titleTextView.text = String.format(getString(R.string.RecurrenceErrorActivity_titleTextView), recurrenceConflicts.count())


        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = RecurrenceConflictAdapter(context!!, recurrenceConflicts)


        rootView.findViewById<Button>(R.id.closeButton).setOnClickListener { dismiss() }

        return rootView
    }

    companion object {
        @JvmStatic
        fun newInstance(recurrenceConflicts: List<RecurrenceConflictItem>?) =
            RecurrenceConflictBottomFragment().apply {
                arguments = Bundle().apply {
                    // A null list is stored as an empty one, and copying into
                    // ArrayList<Parcelable> matches the type that putParcelableArrayList accepts.
                    putParcelableArrayList("recurrenceConflicts", ArrayList<Parcelable>(recurrenceConflicts ?: listOf()))
                }
            }
    }
}
