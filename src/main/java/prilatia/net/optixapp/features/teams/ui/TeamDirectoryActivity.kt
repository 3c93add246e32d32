/*
 * Loads the venue's team directory once on creation and lists the teams alphabetically; each row
 * opens that team's profile page by organization id. The request goes through the repository on
 * the default threading. Its subscription is held in a composite disposable that is cleared on
 * destroy, so a response after the screen is gone is dropped. A failure hides the loading screen
 * and shows an error dialog with an OK button.
 */
package prilatia.net.optixapp.features.teams.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import javax.inject.Inject

/**
 * The teams listed in the venue's directory; a team opens its public profile.
 */
class TeamDirectoryActivity : GenericActivity() {

    @Inject lateinit var teamRepository: TeamRepository

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        // Injection must come before loadTeams, which uses teamRepository.
        appComponent.inject(this)
        setContentView(R.layout.activity_team_directory)
        setupDefaultToolbar(R.string.TeamDirectory_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadTeams()
    }

    override fun onDestroy() {
        // Clearing disposes a load still in flight, so its callbacks never touch the views of a
        // destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    private fun loadTeams() {
        showLoadingScreen(false)
        disposable.add(teamRepository.getTeamDirectory()
            .withDefaultThreading()
            .subscribe({ teams ->
                hideLoadingScreen(false)
                // The empty-state text shows only for an empty list; otherwise it is hidden.
                findViewById<View>(R.id.emptyTextView).visibility = if (teams.isEmpty()) View.VISIBLE else View.GONE
                val list = findViewById<RecyclerView>(R.id.recyclerView)
                list.layoutManager = LinearLayoutManager(this)
                // Sorting on lowercased names makes the order ignore case, so "alpha" comes before
                // "Beta".
                list.adapter = TeamAdapter(teams.sortedBy { it.name.lowercase() })
            }, {
                hideLoadingScreen(false)
                ErrorInfoDialogUtil(this, ErrorHandling.parseError(it), ErrorInfoDialogUtil.Ok())
            }))
    }

    /**
     * Inner, so rows can use the activity's layoutInflater and start the profile page from this
     * activity.
     */
    private inner class TeamAdapter(private val teams: List<Organization>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = teams.size

        /**
         * The holder keeps no view references; each bind looks up its text views on the row again.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.list_item_team_profile_person, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val team = teams[position]
            holder.itemView.findViewById<TextView>(R.id.titleTextView).text = team.name
            // A null industry sets empty text, so a recycled row never shows the previous team's
            // industry.
            holder.itemView.findViewById<TextView>(R.id.subtitleTextView).text = team.industry ?: ""
            holder.itemView.setOnClickListener { OptixNavUtils.Organizations.showTeamProfilePage(this@TeamDirectoryActivity, team.organizationId) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
