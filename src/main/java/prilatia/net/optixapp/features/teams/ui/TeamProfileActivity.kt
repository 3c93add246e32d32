/*
 * Loads one team's profile by organization id and fills the screen with it: the name in the
 * toolbar and header, the logo, the about text, a details block, the specialties and one tappable
 * row per member. The id comes from the extra that getStartingIntent sets; without it the id stays
 * -1 and is requested as is. The request is held in a composite disposable that is cleared on
 * destroy, and a failure shows an error dialog.
 */
package prilatia.net.optixapp.features.teams.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import javax.inject.Inject

/**
 * A team's public profile, as members of the venue see it.
 */
class TeamProfileActivity : GenericActivity() {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository

    /**
     * Stays -1 until onCreate reads the extra.
     */
    private var organizationId = -1
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_team_profile)
        setupDefaultToolbar("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Read before loadTeamProfile, which sends it to the repository.
        organizationId = intent.getIntExtra(ORGANIZATION_ID, -1)
        loadTeamProfile()
    }

    override fun onDestroy() {
        // Disposes a load still in flight so it cannot update a destroyed screen.
        disposable.clear()
        super.onDestroy()
    }

    private fun loadTeamProfile() {
        showLoadingScreen(false)
        disposable.add(userRepository.getTeamProfile(organizationId)
            .withDefaultThreading()
            .subscribe({
                hideLoadingScreen(false)
                showTeam(it)
            }, {
                hideLoadingScreen(false)
                ErrorInfoDialogUtil(this, ErrorHandling.parseError(it), ErrorInfoDialogUtil.Ok())
            }))
    }

    private fun showTeam(team: Organization) {
        supportActionBar?.title = team.name
        findViewById<TextView>(R.id.teamNameTextView).text = team.name
        findViewById<ImageView>(R.id.teamLogoImageView).loadImage(team.logo, R.drawable.sd_avatar_blue, 128, 128, true, true)
        findViewById<TextView>(R.id.teamProfileTextView).text = team.profile
        // Null, blank and the literal text "null" are dropped, and the rest are joined one per
        // line. Example: industry "Design", headquarter null, website "" and twitter "@team" give
        // the two lines "Design" and "@team".
        findViewById<TextView>(R.id.teamDetailsTextView).text = listOf(team.industry, team.headquarter, team.website, team.twitter)
            .filter { !it.isNullOrBlank() && it != "null" }.joinToString("\n")
        // An empty specialty list leaves the text empty.
        findViewById<TextView>(R.id.teamSpecialtiesTextView).text = team.specialties.joinToString(", ")
        val people = findViewById<LinearLayout>(R.id.teamPeopleLayout)
        // Cleared first so showing the team again does not duplicate member rows.
        people.removeAllViews()
        // A null member list is treated as no members.
        team.members.orEmpty().forEach { member ->
            val row = layoutInflater.inflate(R.layout.list_item_team_profile_person, people, false)
            row.findViewById<TextView>(R.id.titleTextView).text = member.fullName
            // A null title shows empty text instead of the word null.
            row.findViewById<TextView>(R.id.subtitleTextView).text = member.title ?: ""
            row.setOnClickListener { OptixNavUtils.Connect.showMemberProfile(this, member) }
            people.addView(row)
        }
        // The people heading is hidden exactly when no member rows were added.
        findViewById<View>(R.id.teamPeopleTitleTextView).visibility = if (team.members.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Shared by getStartingIntent and onCreate, so both use the same extra key.
         */
        private const val ORGANIZATION_ID = "organization_id"

        @JvmStatic
        fun getStartingIntent(context: Context, organizationId: Int): Intent =
            Intent(context, TeamProfileActivity::class.java).putExtra(ORGANIZATION_ID, organizationId)
    }
}
