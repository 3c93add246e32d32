package prilatia.net.optixapp.features.teams.ui

import android.os.Bundle
import android.view.MenuItem
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import javax.inject.Inject

/**
 * The teams listed in the venue's directory; a team opens its public profile.
 */
class TeamDirectoryActivity : GenericActivity() {

    @Inject lateinit var teamRepository: TeamRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_team_directory)
        setupDefaultToolbar(R.string.TeamDirectory_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadTeams()
    }

    private fun loadTeams() {
        // Needs the venue's directory of teams (no repository call for it yet).
        TODO("scaffold")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
