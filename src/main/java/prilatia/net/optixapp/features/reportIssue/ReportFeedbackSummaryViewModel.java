/*
 * Keeps the issue chosen on the previous screen and the attachments gathered for it, then sends
 * them in one report. setIssue must run before getIssue or reportIssue return anything useful. The
 * location sent is the override location when it is 0 or above, otherwise the first selected
 * location id from the venue repository. Results reach the view only while one is attached, and
 * detaching cancels a pending send.
 */
package prilatia.net.optixapp.features.reportIssue;

import android.content.Intent;

import java.io.File;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.Lifecycle;
import prilatia.net.optixapp.utilities.rx.RxUtils;

/**
 * Holds the issue being reported with its attachments (note, picture, workspace) and sends the
 * report to the venue for the override location, or else the selected one.
 */
public class ReportFeedbackSummaryViewModel implements ReportFeedbackLifecycle.ViewModel {

    private final PrilatiaApplication app;
    private final VenueRepository venueRepository;
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Null while no screen is attached; every view call checks for it first.
     */
    private ReportFeedbackLifecycle.View view;

    private Issue issue;
    private String note = "";
    private File picture;
    /**
     * -1 here means no workspace, and -1 below means no override location.
     */
    private int workspaceId = -1;
    private int overrideLocationId = -1;

    public ReportFeedbackSummaryViewModel(PrilatiaApplication app, VenueRepository venueRepository) {
        this.app = app;
        this.venueRepository = venueRepository;
    }

    @Override
    public void onViewAttached(Lifecycle.View view) {
        this.view = (ReportFeedbackLifecycle.View) view;
    }

    @Override
    public void onViewDetached() {
        disposable.clear();
        view = null;
    }

    @Override
    public void setIssue(Intent intent) {
        // The issue index defaults to 0, the first entry of ALL_ISSUES; an index outside the list
        // throws.
        issue = Issue.ALL_ISSUES.get(intent.getIntExtra(ReportFeedbackSummaryActivity.PICKED_ISSUE_POSITION, 0));
        overrideLocationId = intent.getIntExtra("override_location_id", -1);
        workspaceId = intent.getIntExtra("workspace_id", -1);
    }

    @Override
    public Issue getIssue() {
        return issue;
    }

    @Override
    public void reportIssue(int optionIndex) {
        if (view != null) view.setRefreshing(true, false, false);
        // optionIndex must fall inside the issue's options array, or this throws before anything
        // is sent.
        Issue.IssueOption option = issue.options[optionIndex];
        // take(1) uses only the current selected location, so a later location change cannot send
        // the report twice.
        disposable.add(venueRepository.getSelectedLocationId()
                .take(1)
                .flatMap(selectedId -> venueRepository.reportIssue(issue.title, option.title,
                        overrideLocationId > -1 ? overrideLocationId : selectedId, workspaceId, note, picture))
                .compose(RxUtils.flowableWithDefaultThreading())
                .subscribe(success -> {
                    if (view == null) return;
                    view.setRefreshing(false, false, false);
                    // A false result is shown as a failure, the same as an error.
                    if (success) view.showIssueSuccessfullyReported(); else view.showIssueReportFailed();
                }, error -> {
                    if (view == null) return;
                    view.setRefreshing(false, false, false);
                    view.showIssueReportFailed();
                }));
    }

    @Override
    public void attachNote(String note) {
        // Null becomes empty and the text is trimmed, so a note of spaces only counts as no note
        // and detaches it.
        this.note = note == null ? "" : note.trim();
        if (view == null) return;
        if (this.note.isEmpty()) {
            view.detachAttachment(ReportFeedbackLifecycle.Attachment.NOTE);
        } else {
            view.showAttachmentAdded(ReportFeedbackLifecycle.Attachment.NOTE);
        }
    }

    @Override
    public void attachPicture(File cameraOutput) {
        // A null or nonexistent file keeps the previous picture and reports that the attachment
        // failed.
        if (cameraOutput == null || !cameraOutput.exists()) {
            if (view != null) view.showAttachmentFailed(ReportFeedbackLifecycle.Attachment.PICTURE);
            return;
        }
        picture = cameraOutput;
        if (view != null) view.showAttachmentAdded(ReportFeedbackLifecycle.Attachment.PICTURE);
    }

    /**
     * A workspace id of 0 or less detaches the workspace; an override location of -1 keeps the
     * current one.
     */
    @Override
    public void attachWorkspace(int workspaceId, int overrideLocationId) {
        this.workspaceId = workspaceId;
        // Example: attachWorkspace(0, -1) clears the workspace and keeps the override location;
        // attachWorkspace(12, 5) sets both.
        if (overrideLocationId > -1) this.overrideLocationId = overrideLocationId;
        if (view == null) return;
        if (workspaceId > 0) {
            view.showAttachmentAdded(ReportFeedbackLifecycle.Attachment.WORKSPACE);
        } else {
            view.detachAttachment(ReportFeedbackLifecycle.Attachment.WORKSPACE);
        }
    }

    @Override
    public String getNoteAttachment() {
        return note;
    }

    @Override
    public int getWorkspaceAttachment() {
        return workspaceId;
    }

    @Override
    public int getOverrideLocationId() {
        return overrideLocationId;
    }

    @Override
    public void onAttachmentActionCancelled() {
        // Nothing is pending in the view model; the attachments already made stay.
    }
}
