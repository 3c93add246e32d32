package prilatia.net.optixapp.features.teams.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import javax.inject.Inject

/**
 * A team's public profile, as members of the venue see it.
 */
class TeamProfileActivity : GenericActivity() {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository

    private var organizationId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_team_profile)
        setupDefaultToolbar("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        organizationId = intent.getIntExtra(ORGANIZATION_ID, -1)
        loadTeamProfile()
    }

    private fun loadTeamProfile() {
        // Needs the team's public profile and people from the backend (no repository call here).
        TODO("scaffold")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val ORGANIZATION_ID = "organization_id"

        @JvmStatic
        fun getStartingIntent(context: Context, organizationId: Int): Intent =
            Intent(context, TeamProfileActivity::class.java).putExtra(ORGANIZATION_ID, organizationId)
    }
}
