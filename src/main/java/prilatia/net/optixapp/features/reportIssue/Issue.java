package prilatia.net.optixapp.features.reportIssue;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.R;

/**
 * A kind of issue a member can report, with the 2 or 3 options that say what exactly is wrong.
 * App bugs and app improvements go to the in-app bug reporter; the others are sent to the venue.
 */
public class Issue {

    /**
     * APP_BUG and APP_IMPROVEMENT are the two types that do not go to the venue.
     */
    public enum IssueType {
        GENERIC,
        BOOKING,
        APP_BUG,
        APP_IMPROVEMENT
    }

    public static class IssueOption {
        public final String title;
        @DrawableRes
        public final int drawableResID;

        public IssueOption(String title, @DrawableRes int drawableResID) {
            this.title = title;
            this.drawableResID = drawableResID;
        }
    }

    /** The grid order; positions in this list are the issue indexes passed between screens. */
    public static final List<Issue> ALL_ISSUES = Collections.unmodifiableList(Arrays.asList(
            new Issue(IssueType.GENERIC, "Facilities", R.drawable.ic_issue_facilities, R.color.colorPrimary,
                    "Broken", "Dirty", "Missing"),
            new Issue(IssueType.GENERIC, "Internet", R.drawable.ic_issue_internet, R.color.checkin_green,
                    "Slow", "No connection"),
            new Issue(IssueType.GENERIC, "Temperature", R.drawable.ic_issue_temperature, R.color.princeton_orange,
                    "Too hot", "Too cold"),
            new Issue(IssueType.BOOKING, "Booking", R.drawable.ic_issue_booking, R.color.light_salmon,
                    "Room not ready", "Equipment missing", "Double booked"),
            new Issue(IssueType.APP_BUG, "App bug", R.drawable.ic_issue_app_bug, R.color.alert_red,
                    "Crash", "Wrong information"),
            new Issue(IssueType.APP_IMPROVEMENT, "App improvement", R.drawable.ic_issue_app_improvement, R.color.ash_grey,
                    "New feature", "Improvement")
    ));

    public final IssueType type;
    public final String title;
    @DrawableRes
    public final int drawableResID;
    @ColorRes
    public final int colorResID;
    public final IssueOption[] options;

    /**
     * Option order is kept; reportIssue reads options by this index.
     */
    public Issue(IssueType type, String title, @DrawableRes int drawableResID, @ColorRes int colorResID, String... optionTitles) {
        this.type = type;
        this.title = title;
        this.drawableResID = drawableResID;
        this.colorResID = colorResID;
        // With no option titles the array is empty.
        this.options = new IssueOption[optionTitles.length];
        for (int i = 0; i < optionTitles.length; i++) {
            // Every option shows its issue's icon.
            options[i] = new IssueOption(optionTitles[i], drawableResID);
        }
    }
}
