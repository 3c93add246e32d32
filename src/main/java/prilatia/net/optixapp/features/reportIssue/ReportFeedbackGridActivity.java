/*
 * Shows the issue types from Issue.ALL_ISSUES as a three-column grid, each with a tinted icon
 * above its title. Tapping an item passes its position, together with the workspace id and
 * override location id read from the launching intent, to
 * OptixNavUtils.ReportIssue.specifyReportedIssue, and that call waits for a result. When the
 * result comes back RESULT_OK under REQUEST_CODE_REPORT_ISSUE, this screen finishes. The help text
 * opens an FAQ page when the help-center feature flag is on; otherwise it is hidden.
 */
package prilatia.net.optixapp.features.reportIssue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;

public class ReportFeedbackGridActivity extends GenericActivity {
    static final int NUMBER_OF_COLUMNS = 3;
    /**
     * Request code checked in onActivityResult, where a successful result is consumed here and not
     * passed to the base class.
     */
    static final int REQUEST_CODE_REPORT_ISSUE = 2;
    private RecyclerView recyclerView;
    /**
     * These hold their defaults until onCreate reads the intent extras. -1 is the value used when
     * no override location is given.
     */
    int selectedWsId = WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE;
    int overrideLocationId = -1;

    /**
     * The extra keys written here must match the keys read back in onCreate.
     */
    public static void start(Context context, int overrideLocationId, int workspaceId) {
        Intent intent = new Intent(context, ReportFeedbackGridActivity.class);
        intent.putExtra("workspace_id", workspaceId);
        intent.putExtra("override_location_id", overrideLocationId);
        context.startActivity(intent);
    }

    /**
     * Convenience overload that passes -1, so no override location is sent on.
     */
    public static void start(Context context, int workspaceId) {
        start(context, -1, workspaceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so that it is already in place while the base
        // class's onCreate runs.
        requireVenueInfo = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_grid);

        setupDefaultToolbar("Report an issue");

        recyclerView = findViewById(R.id.gridView);
        // The adapter is attached before the extras are read. This still works because the click
        // listeners read selectedWsId and overrideLocationId only at click time.
        setupRecycler();

        Intent intent = getIntent();
        selectedWsId = intent.getIntExtra("workspace_id", WorkspaceSelectorActivity.DEFAULT_SELECTED_WORKSPACE);
        overrideLocationId = intent.getIntExtra("override_location_id", -1);

        TextView helpTextView = findViewById(R.id.helpTextView);
        if (Features.with(this).hasFeature("feature.enable_app_help_center")) {
            helpTextView.setOnClickListener(view -> openFAQ());
        } else {
            helpTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful report closes the grid. A cancelled report or any other request code
        // falls through to the base handling.
        if (REQUEST_CODE_REPORT_ISSUE == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, NUMBER_OF_COLUMNS);
        recyclerView.setLayoutManager(layoutManager);
        // 4 dp is converted to pixels and used as the spacing for all three columns.
        recyclerView.addItemDecoration(new GridViewSpacingItemDecorator(AppUtil.dpToPixel(4), NUMBER_OF_COLUMNS));
        // The grid's contents come from a fixed list, so the RecyclerView can skip relayout when
        // adapter contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new IssueAdapter());
    }

    private void openFAQ() {
        OptixNavUtils.Misc.openCustomExtensions(this, "https://help.example/for-users/the-basics/how-do-i-report-an-issue-in-my-venue", "Report issue FAQ");
        showLoadingScreen();
    }

    private final class IssueAdapter extends RecyclerView.Adapter<IssueViewHolder> {
        private final LayoutInflater inflater = LayoutInflater.from(ReportFeedbackGridActivity.this);

        IssueAdapter() {
        }

        @NonNull
        @Override
        public IssueViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.grid_item_issue, viewGroup, false);
            return new IssueViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull IssueViewHolder issueViewHolder, int i) {
            // The position indexes Issue.ALL_ISSUES directly. getItemCount returns that list's
            // size, which keeps positions in range.
            Issue issue = Issue.ALL_ISSUES.get(i);
            Drawable drawable = ContextCompat.getDrawable(ReportFeedbackGridActivity.this, issue.drawableResID);
            OptixViewUtils.tintDrawable(drawable, ContextCompat.getColor(ReportFeedbackGridActivity.this, issue.colorResID));
            issueViewHolder.titleTextView.setText(issue.title);
            issueViewHolder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            issueViewHolder.itemView.setOnClickListener(view -> {
                // The position is looked up from the view when it is clicked, not taken from the
                // bound index i, so a recycled holder reports the position it currently shows.
                int adapterPosition = recyclerView.getChildAdapterPosition(view);
                OptixNavUtils.ReportIssue.specifyReportedIssue(ReportFeedbackGridActivity.this, adapterPosition, overrideLocationId, selectedWsId, REQUEST_CODE_REPORT_ISSUE);
            });
        }

        @Override
        public int getItemCount() {
            return Issue.ALL_ISSUES.size();
        }
    }

    /**
     * Caches the title view so that binding does not repeat findViewById.
     */
    static final class IssueViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;

        IssueViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
        }
    }

    /**
     * Adds spacing below every cell and horizontal spacing that depends on the cell's column.
     */
    private static class GridViewSpacingItemDecorator extends RecyclerView.ItemDecoration {
        private final int space;
        private final int columns;

        GridViewSpacingItemDecorator(int space, int columns) {
            this.space = space;
            this.columns = columns;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            // With 3 columns, position 3 gives 3 % 3 = 0 (left only), position 5 gives 2 (right
            // only), and position 4 gives 1 (both sides). A NO_POSITION of -1 gives -1 % 3 = -1 in
            // Java and so lands in the both-sides branch.
            int position = parent.getChildAdapterPosition(view);
            // First column pads left, third column pads right, others pad both sides
            if (position % columns == 0) {
                outRect.left = space;
                outRect.right = 0;
            } else if (position % columns == 2) {
                outRect.right = space;
                outRect.left = 0;
            } else {
                outRect.left = space;
                outRect.right = space;
            }
        }
    }
}
