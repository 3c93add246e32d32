/*
 * Declares the contract between a report-an-issue view model and its view, extending the shared
 * Lifecycle interfaces. The view model holds the chosen issue and collects a note, a picture file
 * and a workspace as attachments before reporting. The view shows whether the report succeeded or
 * failed and the outcome for each attachment, identified by the Attachment kinds.
 */
package prilatia.net.optixapp.features.reportIssue;

import android.content.Intent;

import java.io.File;

import prilatia.net.optixapp.utilities.Lifecycle;

interface ReportFeedbackLifecycle {
    interface ViewModel extends Lifecycle.ViewModel {
        void reportIssue(int adapterPosition);

        void attachNote(String note);

        void attachPicture(File cameraOutput);

        void attachWorkspace(int workspaceId, int overrideLocationId);

        String getNoteAttachment();

        void setIssue(Intent intent);

        Issue getIssue();

        int getWorkspaceAttachment();

        int getOverrideLocationId();

        void onAttachmentActionCancelled();
    }

    interface View extends Lifecycle.View {
        void showIssueSuccessfullyReported();

        void setRefreshing(boolean refreshing, boolean immediate, boolean adapterListener);

        void showIssueReportFailed();

        void showAttachmentAdded(Attachment attachment);

        void detachAttachment(Attachment attachment);

        void showAttachmentFailed(Attachment attachment);
    }

    enum Attachment {
        NOTE, PICTURE, WORKSPACE
    }
}
