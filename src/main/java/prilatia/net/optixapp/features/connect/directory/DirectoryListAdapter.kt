/*
 * Feeds a RecyclerView with directory members, optionally preceded by one header row of filter
 * chips. setMembers keeps the full list, and each query rebuilds a displayed subset. A member is
 * shown when the query matches its name, surname, email and, where the profile options mark them
 * public, its company, title and city. Member rows show a name, a company-or-title subtitle, a
 * photo or initial-based avatar, and a coloured presence badge, and blocked users are masked. Chip
 * and member taps go to the listener, which is also told whether the filtered list is empty.
 */
package prilatia.net.optixapp.features.connect.directory

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import prilatia.net.optixapp.R
import prilatia.net.optixapp.authUser.BlockedUsers
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.isNotNull
import prilatia.net.optixapp.utilities.image.InitialAvatarImage
import prilatia.net.optixapp.utilities.image.cancelImage
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.widgets.ChipView

/**
 * showFilters decides whether position 0 is the chip header, and the row counts and position maths
 * below depend on it.
 */
class DirectoryListAdapter(
    private val context: Context,
    private val onClickListener: DirectoryListClickListener,
    private val showFilters: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Implemented by the host. showErrorMessage receives true whenever filtering leaves no members
     * and false otherwise.
     */
    interface DirectoryListClickListener {
        fun onClearChipClicked()
        fun onPresenceChipClicked()
        fun onSkillChipClicked()
        fun onMemberClicked(member: Member)
        fun showErrorMessage(show: Boolean)
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * The last query passed to setQueryString, applied again whenever setMembers replaces the
     * list.
     */
    private var query = ""
    /**
     * Used only to style the header chips and to decide whether the Clear chip appears. The member
     * rows are not narrowed by them here.
     */
    private var locationIds: List<Int> = listOf()
    private var skills: List<String> = listOf()
    /**
     * memberList holds every member from setMembers, and displayMemberList is the query-matched
     * subset that rows index into.
     */
    private val memberList = ArrayList<Member>()
    private val displayMemberList = ArrayList<Member>()

    companion object {
        const val DIRECTORY_ITEM_FLEX = 0
        const val DIRECTORY_ITEM_MEMBER = 1

        // Number of rows before the first member when showFilters is true.
        const val NUMBER_OF_HEADERS = 1
    }

    fun setQueryString(query: String) {
        this.query = query
        displayMemberList.clear()
        // An empty query shows all members. A query of only spaces takes the else branch, where
        // trimming reduces it to an empty string that every searchable text contains, so all
        // members match there too.
        if (TextUtils.isEmpty(query) && "" == query.trim { it <= ' ' }) {
            displayMemberList.addAll(memberList)
        } else {
            for (member in memberList) {
                // Fields are joined with spaces, so a query spanning two fields can match. For
                // example, "ann lee" matches name Ann with surname Lee.
                var searchable = member.name + " " + member.surname + " " + member.email
                // Company, title and city join the searchable text only when ProfileOptions
                // reports that field as public.
                if (ProfileOptions.isFieldPublic(context, ProfileOptions.Companion.ProfileItemType.COMPANY)
                    && member.company.isNotNull()
                ) {
                    searchable += " " + member.company
                }
                if (ProfileOptions.isFieldPublic(context, ProfileOptions.Companion.ProfileItemType.TITLE)
                    && member.title.isNotNull()
                ) {
                    searchable += " " + member.title
                }
                if (ProfileOptions.isFieldPublic(context, ProfileOptions.Companion.ProfileItemType.CITY)
                    && member.city.isNotNull()
                ) {
                    searchable += " " + member.city
                }
                // Both sides are lowercased with Locale.ROOT, so matching ignores case regardless
                // of device locale. The test is a plain substring check on the trimmed query.
                searchable = searchable.lowercase(Locale.ROOT)
                if (searchable.contains(query.lowercase(Locale.ROOT).trim { it <= ' ' })) {
                    displayMemberList.add(member)
                }
            }
        }

        // Reported on every query change, so the host can show or hide its empty state.
        if (displayMemberList.isEmpty()) {
            onClickListener.showErrorMessage(true)
        } else {
            onClickListener.showErrorMessage(false)
        }

        notifyDataSetChanged()
    }

    /**
     * Replaces the full list and the stored chip filters, then applies the current query again.
     * This keeps the displayed subset and the empty-state callback in step with the new data.
     */
    fun setMembers(
        members: List<Member>,
        locationIds: List<Int> = listOf(),
        skills: List<String> = listOf()
    ) {
        memberList.clear()
        memberList.addAll(members)

        this.locationIds = locationIds
        this.skills = skills

        setQueryString(query)

        notifyDataSetChanged()

    }

    /**
     * With filters on, the header is counted as well, so 3 matches give 4 rows and an empty result
     * still leaves the header.
     */
    override fun getItemCount(): Int {
        if (showFilters) {
            return displayMemberList.size + NUMBER_OF_HEADERS
        } else {
            return displayMemberList.size
        }
    }

    /**
     * Only position 0 with filters on is the chip header; every other row is a member.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && showFilters) {
            DIRECTORY_ITEM_FLEX
        } else {
            DIRECTORY_ITEM_MEMBER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = if (viewType == DIRECTORY_ITEM_FLEX) {
            val view = inflater.inflate(R.layout.list_item_horizontal_flex_box, parent, false)
            FlexViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false)
            MembersViewHolder(view)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MembersViewHolder) {

            // Positions are shifted by the header count, so with filters on, position 1 maps to
            // displayMemberList[0].
            var member: Member = if (showFilters) {
                displayMemberList[position - NUMBER_OF_HEADERS]
            } else {
                displayMemberList[position]
            }

            // Blocked users get a fixed label, an empty subtitle and an initial-based avatar in
            // place of their photo.
            if (BlockedUsers.isBlocked(member.userId)) {
                holder.titleTextView.text = "Blocked user"
                holder.subtitleTextView.text = ""
                holder.avatarImageView.setImageBitmap(
                    InitialAvatarImage.getBitmapFromInitial(
                        context,
                        member.userId, User.getInitial(
                            member.name,
                            member.surname, member.email
                        ),
                        AppUtil.dpToPixel(40f),
                        14
                    )
                )
            } else {
                holder.titleTextView.text = AppUtil.formatUserName(member.name, member.surname)
                holder.subtitleTextView.text = getSubtitle(member)

                // Members on the default photo get a generated initial avatar, and everyone else
                // gets their image loaded at 40 with the blue avatar drawable passed along.
                if (User.isUsingDefaultPhoto(member.imageUrl)) {
                    holder.avatarImageView.cancelImage()
                    holder.avatarImageView.setImageBitmap(
                        InitialAvatarImage.getBitmapFromInitial(
                            context,
                            member.userId,
                            User.getInitial(member.name, member.surname, member.email),
                            AppUtil.dpToPixel(40f),
                            14
                        )
                    )
                } else {
                    val photoSize = 40
                    holder.avatarImageView.loadImage(
                        member.imageUrl,
                        R.drawable.sd_avatar_blue,
                        photoSize,
                        photoSize,
                        true,
                        true
                    )
                }
            }

            // The status badge is set on every member row, blocked or not. Its drawable and tint
            // both come from the member's status string.
            OptixViewUtils.addTextViewDrawable(
                holder.titleTextView,
                null,
                null,
                getStatusDrawable(member.status),
                null,
                getStatusColor(member.status),
                R.dimen.activityCommunity_directoryStatusBadgePadding
            )

            // The listener is replaced on each bind, so a recycled row reports the member it
            // currently shows.
            holder.contentLayout.setOnClickListener {
                onClickListener.onMemberClicked(member)
            }
        }
        if (holder is FlexViewHolder) {
            // The chips are rebuilt on each bind, and clearing first stops a rebound header from
            // collecting duplicate chips.
            holder.flexboxLayout.removeAllViews()
            val locationString: String = context.getString(R.string.filter_user_presence_chip)
            val presenceChip = ChipView(
                context,
                locationString,
                ChipView.ChipType.CHIP_TYPE_USER_PRESENCE
            )
            // The presence chip looks selected whenever any location id is stored.
            if (locationIds.isNotEmpty()) {
                presenceChip.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
            } else {
                presenceChip.setChipStyle(ChipView.Companion.ChipStyle.OUTLINED)
            }
            val locationSelected = locationIds.isNotEmpty()

            presenceChip.setOnChipListener(object : ChipView.ChipActionListener {
                override fun onChipClicked(title: String, type: ChipView.ChipType) {
                    onClickListener.onPresenceChipClicked()
                }

                override fun onChipAddClicked(title: String) {
                }

                override fun onChipDeleteClicked(title: String) {
                }
            })

            holder.flexboxLayout.addView(presenceChip)

            val skillsString: String = context.getString(R.string.filter_user_skills_chip)
            val skillsChip = ChipView(context, skillsString, ChipView.ChipType.CHIP_TYPE_USER_SKILLS)
            // When skills are stored, the chip shows their count, so two skills show 2.
            var skillsSelected = skills.isNotEmpty()
            if (skillsSelected) {
                skillsChip.setMoreFilterNumber(skills.size)
                skillsChip.setChipStyle(ChipView.Companion.ChipStyle.SELECTED)
            } else {
                skillsSelected = false
                skillsChip.setChipStyle(ChipView.Companion.ChipStyle.OUTLINED)
            }
            skillsChip.setOnChipListener(object : ChipView.ChipActionListener {
                override fun onChipClicked(title: String, type: ChipView.ChipType) {
                    onClickListener.onSkillChipClicked()
                }

                override fun onChipAddClicked(title: String) {
                }

                override fun onChipDeleteClicked(title: String) {
                }
            })
            // The skills chip is added only when skills are a public profile field. Its selection
            // still counts toward showing Clear.
            if (ProfileOptions.isFieldPublic(context, ProfileOptions.Companion.ProfileItemType.SKILLS)) {
                holder.flexboxLayout.addView(skillsChip)
            }

            val clearChip = ChipView(context, "Clear", ChipView.ChipType.CHIP_TYPE_BOOKING_CLEAR_FILTER)
            clearChip.setChipStyle(ChipView.Companion.ChipStyle.CLEAR)
            // ONLY show clear chip if one of the other chips is modified.
            if (locationSelected || skillsSelected) {
                holder.flexboxLayout.addView(clearChip, 0)
            }
            clearChip.setOnChipListener(object : ChipView.ChipActionListener {
                override fun onChipClicked(title: String, type: ChipView.ChipType) {
                    // Only the adapter's copies are reset here, and the host resets its own
                    // through onClearChipClicked. No notify call follows, so chip styles change
                    // when the adapter is next refreshed.
                    locationIds = listOf()
                    skills = listOf()
                    onClickListener.onClearChipClicked()
                }

                override fun onChipAddClicked(title: String) {
                }

                override fun onChipDeleteClicked(title: String) {
                }
            })
        }
    }

    /**
     * Company takes priority over title. The result is an empty string when AppUtil.isNull holds
     * for both.
     */
    private fun getSubtitle(member: Member): String {
        var subtitle = ""
        if (!AppUtil.isNull(member.company)) {
            subtitle = member.company
        } else if (!AppUtil.isNull(member.title)) {
            subtitle = member.title!!
        }
        return subtitle
    }

    /**
     * Maps status strings to badge tint colours. Unlisted values, "unknown" included, fall back to
     * presence_unknown.
     */
    private fun getStatusColor(memberStatus: String): Int {
        return when (memberStatus) {
            "in_location" -> {
                R.color.checkin_green
            }
            "in_venue" -> {
                R.color.princeton_orange
            }

            "away" -> {
                R.color.timeline_gray
            }

            else -> {
                R.color.presence_unknown
            }
        }
    }

    /**
     * Only the exact string "unknown" gets the empty badge; every other status gets the filled
     * badge.
     */
    private fun getStatusDrawable(memberStatus: String): Drawable? {
        return if ("unknown" == memberStatus) {
            ContextCompat.getDrawable(context, R.drawable.status_badge_empty)
        } else {
            ContextCompat.getDrawable(context, R.drawable.status_badge_fill)
        }
    }
}
