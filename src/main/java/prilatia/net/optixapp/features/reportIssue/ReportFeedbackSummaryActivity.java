/*
 * Shows a summary screen for one issue, where the user picks one of two or three option cards, can
 * attach a note, picture or workspace, and then submits the report. onCreate builds a
 * ReportFeedbackSummaryViewModel from the launching Intent, lays out the option cards and wires
 * the submit button and photo delegate before attaching itself to the view model; onDestroy
 * detaches it. Taps on the cards go through onTouch, which animates the new card, restores the
 * previous one and records lastSelectedOptionPos; the first selection reveals the attachment
 * buttons. Attachment results come back through onActivityResult and onReturnText into the view
 * model, and the ReportFeedbackLifecycle.View methods repaint buttons, loading state and result
 * toasts when called.
 */
package prilatia.net.optixapp.features.reportIssue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.fragments.dialogs.TextInputDialogFragment;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.Dialogs;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.analytics.LogEvents;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class ReportFeedbackSummaryActivity extends GenericActivity implements ReportFeedbackLifecycle.View,
        View.OnTouchListener, View.OnClickListener, TextInputDialogFragment.TextInputDialogInterface {

    /**
     * Intent extra key under which getStartingIntent stores the picked issue position.
     */
    public static final String PICKED_ISSUE_POSITION = "extra:picker_issue_position";

    @Inject PrilatiaApplication app;
    @Inject VenueRepository venueRepository;

    private GestureDetector gestureDetector;
    private ReportFeedbackSummaryViewModel viewModel;
    private DoneButtonLayout submitButton;
    /**
     * Index into options of the selected card, or -1 while nothing is selected; submitting is
     * refused while it is -1. With two options, index 2 stands for the second option.
     */
    private int lastSelectedOptionPos = -1;
    private int colorPrimary;
    private int colorBlack;
    private int colorWhite;

    /**
     * The three option cards in layout order; with two options, slot 1 is hidden and slot 2 shows
     * option index 1.
     */
    private final ViewGroup[] options = new ViewGroup[3];
    /**
     * Runs the camera and gallery flow; its state is saved and restored with the activity's
     * instance state.
     */
    private final PhotoPickerActivityDelegate photoDelegate = new PhotoPickerActivityDelegate();

    /**
     * The two ids are stored under the literal keys "override_location_id" and "workspace_id",
     * next to the picked issue position.
     */
    public static Intent getStartingIntent(Context context, int pickedIssuePos, int overrideLocationId, int workspaceId) {
        Intent intent = new Intent(context, ReportFeedbackSummaryActivity.class);
        intent.putExtra(PICKED_ISSUE_POSITION, pickedIssuePos);
        intent.putExtra("override_location_id", overrideLocationId);
        intent.putExtra("workspace_id", workspaceId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what the delegate wrote in onSaveInstanceState; on a first launch
        // savedInstanceState is null.
        photoDelegate.restoreState(savedInstanceState);
        setContentView(R.layout.activity_feedback_summary);
        // Injection must come before the view model is built, because app and venueRepository are
        // passed to it.
        getAppComponent().inject(this);

        viewModel = new ReportFeedbackSummaryViewModel(app, venueRepository);
        // setIssue must run before any getIssue() call below, including those in
        // setupOptionButtons.
        viewModel.setIssue(getIntent());

        TextView titleTextView = findViewById(R.id.titleTextView);
        setupDefaultToolbar(viewModel.getIssue().title);

        // Only GENERIC and BOOKING set the heading text; any other type keeps whatever the layout
        // defines.
        switch (viewModel.getIssue().type) {
        case GENERIC:
            titleTextView.setText(
                    getString(R.string.report_issue_summary_label, viewModel.getIssue().title.toLowerCase()));
            break;
        case BOOKING:
            titleTextView.setText(
                    getString(R.string.report_issue_summary_label2, viewModel.getIssue().title.toLowerCase()));
            break;
        }

        // Colours are cached once for the selection and attachment colour animations.
        colorBlack = ContextCompat.getColor(this, R.color.black_secondary);
        colorWhite = ContextCompat.getColor(this, R.color.white);
        colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary);

        setupOptionButtons();

        // onSingleTapUp returns true, so onTouchEvent reports a completed single tap, which
        // onTouch needs before it changes the selection.
        gestureDetector = new GestureDetector(this, new OptixViewUtils.GestureDetectorListenerAdapter() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        submitButton = findViewById(R.id.submitButton);
        submitButton.setPrimaryButtonClickListener(v -> {

            if (lastSelectedOptionPos == -1) {
                Toast.makeText(this, R.string.report_issue_missing_option, Toast.LENGTH_SHORT).show();
                return;
            }

            AmplitudeAnalytics.trackEvent(this, LogEvents.REPORT_AN_ISSUE_REPORT);

            // With only two options the third view shows the second option, so its index is shifted back.
            if (lastSelectedOptionPos == viewModel.getIssue().options.length) {
                // For example, with two options and the third card selected, 2 equals the length
                // 2, so option 1 is reported.
                viewModel.reportIssue(lastSelectedOptionPos - 1);
            } else {
                viewModel.reportIssue(lastSelectedOptionPos);
            }
        });

        photoDelegate.setResultCallback(new PhotoPickerActivityDelegate.ResultCallback() {
            @Override
            public void onSuccess(File pictureFile) {
                viewModel.attachPicture(pictureFile);
            }

            @Override
            public void onError(Throwable e) {
                showAttachmentFailed(ReportFeedbackLifecycle.Attachment.PICTURE);
            }
        });

        // While the delegate is busy the submit button is disabled; enableScreen is true, so no
        // loading screen is shown.
        photoDelegate.setProgressCallback(show -> setRefreshing(show, true, false));

        // Attaches last, once every view and callback the view model may use is in place.
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        photoDelegate.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the view model stops calling back into a destroyed
        // activity.
        viewModel.onViewDetached();
        photoDelegate.release();
        super.onDestroy();
    }

    @Override
    public void showAttachmentFailed(ReportFeedbackLifecycle.Attachment attachment) {
        // Only picture failures produce a message; other attachment kinds are ignored here.
        if (attachment == ReportFeedbackLifecycle.Attachment.PICTURE) {
            Snackbar.make(
                    findViewById(android.R.id.content),
                    R.string.report_issue_picture_attachment_failed,
                    Snackbar.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public void showAttachmentAdded(ReportFeedbackLifecycle.Attachment attachment) {
        // Maps each attachment kind to its button: NOTE to noteBtn, PICTURE to cameraBtn,
        // WORKSPACE to positionBtn.
        switch (attachment) {
        case NOTE:
            setAttachmentSelected(findViewById(R.id.noteBtn));
            return;
        case PICTURE:
            setAttachmentSelected(findViewById(R.id.cameraBtn));
            return;
        case WORKSPACE:
            setAttachmentSelected(findViewById(R.id.positionBtn));
            return;
        }
    }

    @Override
    public void detachAttachment(ReportFeedbackLifecycle.Attachment attachment) {
        switch (attachment) {
        case NOTE:
            setAttachmentDeselected(findViewById(R.id.noteBtn));
            return;
        case PICTURE:
            setAttachmentDeselected(findViewById(R.id.cameraBtn));
            return;
        case WORKSPACE:
            setAttachmentDeselected(findViewById(R.id.positionBtn));
            return;
        }
    }

    @Override
    public void setRefreshing(boolean enabled, boolean enableScreen, boolean fromEvent) {
        // The submit button is disabled while refreshing; when enableScreen is false, the full
        // loading screen is shown or hidden as well, and fromEvent is passed on to
        // hideLoadingScreen.
        submitButton.enableButtons(!enabled, false);
        if (!enableScreen) {
            if (enabled) showLoadingScreen();
            else hideLoadingScreen(fromEvent);
        }
    }

    @Override
    public void showIssueSuccessfullyReported() {
        // After a 350 ms delay posted on the content view, shows the toast, returns RESULT_OK to
        // the caller and closes.
        findViewById(android.R.id.content).postDelayed(() -> {
            Toast.makeText(this, R.string.report_issue_success, Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }, 350);
    }

    @Override
    public void showIssueReportFailed() {
        // A failure only shows a toast after 250 ms; the screen stays open, so the user can submit
        // again.
        findViewById(android.R.id.content).postDelayed(
                () -> Toast.makeText(this, R.string.report_issue_failed, Toast.LENGTH_SHORT).show(), 250);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positionBtn) {
            OptixNavUtils.ReportIssue.attachWorkspaceLocationToIssue(
                    this, viewModel.getOverrideLocationId(), viewModel.getWorkspaceAttachment());
        } else if (v.getId() == R.id.noteBtn) {
            // The dialog is prefilled with the current note, and the entered text comes back
            // through onReturnText.
            TextInputDialogFragment.newInstance(getString(R.string.report_issue_attach_note), "",
                    viewModel.getNoteAttachment(), 1, 1, false, false, true)
                    .show(getSupportFragmentManager(), "add-note-dialog");
        } else if (v.getId() == R.id.cameraBtn) {
            showImageCaptureDialog();
        }
    }

    private void showImageCaptureDialog() {

        // Nothing is shown while checkPermission reports false; onRequestPermissionsResult reopens
        // this dialog once the permission is granted.
        if (!AppUtil.checkPermission(this)) return;
        viewModel.onAttachmentActionCancelled();

        CharSequence[] items = new CharSequence[]{
                getString(R.string.report_issue_capture_photo),
                getString(R.string.report_issue_pick_from_gallery)
        };

        Dialogs.with(this)
                .items(getString(R.string.report_issue_attach_picture_dialog_title), items, (dialog, item) -> {
                    // Item positions follow the items array: 0 takes a photo, 1 picks from the
                    // gallery. If the camera cannot be opened, the failure snackbar is shown.
                    switch (item) {
                    case 0:
                        if (!photoDelegate.openCamera(this)) {
                            showAttachmentFailed(ReportFeedbackLifecycle.Attachment.PICTURE);
                        }
                        return;
                    case 1:
                        photoDelegate.openGallery(this);
                        return;
                    default:
                        return;
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 123 is handled; an empty grantResults or a denial leaves the dialog
        // closed.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImageCaptureDialog();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The workspace selector's result is handled whatever the resultCode, using the ids read
        // from data, and returns before the photo handling.
        if (WorkspaceSelectorActivity.WORKSPACE_SELECTOR == requestCode) {
            viewModel.attachWorkspace(
                    WorkspaceSelectorActivity.getSelectedWorkspaceId(data),
                    WorkspaceSelectorActivity.getOverrideLocationId(data));
            return;
        }

        // Any other non-OK result, such as a cancelled camera or gallery, is reported to the view
        // model as a cancelled action.
        if (resultCode != RESULT_OK) {
            viewModel.onAttachmentActionCancelled();
        }

        // super.onActivityResult is called only when the delegate's onActivityResult returns true.
        if (photoDelegate.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onReturnText(TextInputDialogFragment dialog, int code, String text) {
        // The code argument is ignored, because the note dialog is the only text dialog this
        // screen opens.
        viewModel.attachNote(text);
    }

    @Override
    public boolean onTouch(View pressedView, MotionEvent pressEvent) {

        // Every path returns false, so the pressed view still runs its own touch handling; events
        // that do not end a single tap are skipped.
        if (!gestureDetector.onTouchEvent(pressEvent)) {
            return false;
        }

        // Finds which card was pressed by comparing view ids with the options array.
        int selectedViewIndex = -1;
        for (int i = 0; i < options.length; i += 1) {
            if (pressedView.getId() == options[i].getId()) {
                selectedViewIndex = i;
                break;
            }
        }

        // Tapping the card that is already selected changes nothing.
        if (selectedViewIndex == lastSelectedOptionPos) {
            return false;
        }

        // The new card is animated first, then the old one is restored, then the index is stored;
        // for example, with card 0 selected, tapping card 2 reveals 2, restores 0 and sets
        // lastSelectedOptionPos to 2.
        selectOption(pressedView, pressEvent);

        if (lastSelectedOptionPos != -1) {
            deselectOption(lastSelectedOptionPos);
        }

        lastSelectedOptionPos = selectedViewIndex;

        return false;
    }

    private void selectOption(View selectedView, MotionEvent touchEvent) {
        // The touch coordinates are relative to the card, so the reveal grows from the point the
        // user tapped.
        circularReveal(selectedView.findViewById(R.id.revealView), (int) touchEvent.getX(), (int) touchEvent.getY());
        selectedView.animate()
                .scaleX(1.06f)
                .scaleY(1.06f)
                .setDuration(250)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .start();
        // The selected card is raised to 8 dp; deselectOption sets it back to 0.
        ViewCompat.setElevation(selectedView, AppUtil.dpToPixel(8));
        animateColorForSelectedOption((ViewGroup) selectedView, colorBlack, colorWhite);
        // Only the first selection does anything here, because showAttachmentButtons returns early
        // once the buttons are visible.
        showAttachmentButtons();
    }

    private void deselectOption(int i) {
        options[i].animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(250)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
        ViewCompat.setElevation(options[i], 0);
        // Fades the reveal layer out and hides it, so the next circularReveal starts from an
        // invisible view.
        fadeOut(options[i].findViewById(R.id.revealView));
        animateColorForSelectedOption(options[i], colorWhite, colorBlack);
    }

    private void setAttachmentSelected(ImageView imageView) {
        // Pops the icon to 1.4× after 150 ms and then back to 1.0×, while the tint moves from
        // black to the primary colour with the same 150 ms delay.
        imageView.animate()
                .scaleX(1.4f)
                .scaleY(1.4f)
                .setDuration(150)
                .setStartDelay(150)
                .setInterpolator(new FastOutSlowInInterpolator())
                .withEndAction(() -> imageView.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(250)
                        .setStartDelay(0)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .start()).start();

        ValueAnimator valueAnimator = animateAttachmentColor(imageView, colorBlack, colorPrimary);
        valueAnimator.setStartDelay(150);
        valueAnimator.start();
    }

    private void setAttachmentDeselected(ImageView imageView) {
        // A deselected button gets the backdrop tint and the dimmed alpha of 0.478.
        imageView.setColorFilter(ContextCompat.getColor(this, R.color.black_backdrop));
        setImageViewAlpha(imageView, false);
    }

    /**
     * viewIndex picks the card slot and optionsIndex the issue option, which lets the two-option
     * layout put option 1 in slot 2.
     */
    private void setLabels(int viewIndex, int optionsIndex) {
        Issue.IssueOption option = viewModel.getIssue().options[optionsIndex];
        TextView textView = options[viewIndex].findViewById(R.id.titleTextView);
        Drawable drawable = ContextCompat.getDrawable(this, option.drawableResID);
        textView.setText(option.title);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    private void showAttachmentButtons() {

        ImageView[] views = new ImageView[]{
                findViewById(R.id.positionBtn), findViewById(R.id.cameraBtn), findViewById(R.id.noteBtn)};

        // The first button's visibility stands for all three, so the reveal animation runs only
        // once.
        if (views[0].getVisibility() == View.VISIBLE) return;

        int delay = 250;
        int duration = 300;
        int targetColor = ContextCompat.getColor(this, R.color.black_backdrop);

        int i = 0, length = views.length;

        // Staggers the three buttons: delays of 250, 330 and 410 ms, with durations of 300, 450
        // and 600 ms.
        for (; i < length; i += 1, delay += 80, duration += 150) {
            views[i].setOnClickListener(this);
            // Each button starts with the unselected backdrop tint before it fades in.
            OptixViewUtils.tintDrawable(views[i].getDrawable(), targetColor);
            views[i].setAlpha(0);
            views[i].setVisibility(View.VISIBLE);
            views[i].setTranslationY(-80f);
            views[i].animate()
                    .alpha(1.0f)
                    .translationY(0)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .setInterpolator(new FastOutSlowInInterpolator())
                    .start();
        }

        // if a workspace is attached, the attach button for the workspace will resume its selected state.
        if (viewModel.getWorkspaceAttachment() > 0) {
            setAttachmentSelected((ImageView) findViewById(R.id.positionBtn));
        }
    }

    private void setupOptionButtons() {

        options[0] = findViewById(R.id.option1);
        options[1] = findViewById(R.id.option2);
        options[2] = findViewById(R.id.option3);
        options[0].setOnTouchListener(this);
        options[1].setOnTouchListener(this);
        options[2].setOnTouchListener(this);

        // With two options the middle card is hidden, both outer cards get 60 dp margins, and
        // option 1 goes into slot 2; otherwise each slot shows the option with the same index.
        if (viewModel.getIssue().options.length == 2) {
            options[1].setVisibility(View.GONE);

            ConstraintLayout.LayoutParams leftButtonLayoutParams =
                    (ConstraintLayout.LayoutParams) options[0].getLayoutParams();
            leftButtonLayoutParams.setMarginStart(AppUtil.dpToPixel(60));
            options[0].setLayoutParams(leftButtonLayoutParams);

            ConstraintLayout.LayoutParams rightButtonLayoutParams =
                    (ConstraintLayout.LayoutParams) options[2].getLayoutParams();
            rightButtonLayoutParams.setMarginEnd(AppUtil.dpToPixel(60));
            options[2].setLayoutParams(rightButtonLayoutParams);

            setLabels(0, 0);
            setLabels(2, 1);
        } else {
            setLabels(0, 0);
            setLabels(1, 1);
            setLabels(2, 2);
        }
    }

    private void circularReveal(View view, int x, int y) {
        // Ends the radius at the view's diagonal, so the circle covers the whole view from any
        // touch point inside it.
        Animator anim = ViewAnimationUtils.createCircularReveal(
                view, x, y, 0, (float) Math.hypot(view.getWidth(), view.getHeight()));
        anim.setInterpolator(new LinearOutSlowInInterpolator());
        anim.setDuration(500);
        // The colour, full alpha and visibility are set before the animation starts, undoing a
        // previous fadeOut.
        view.setBackgroundColor(colorPrimary);
        view.setAlpha(1.0f);
        view.setVisibility(View.VISIBLE);
        anim.start();
    }

    private void fadeOut(View view) {

        // A view that is already invisible, such as a card that was never selected, is left alone.
        if (view.getVisibility() == View.INVISIBLE) {
            return;
        }

        view.animate()
                .alpha(0f)
                .setDuration(150)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animation.removeAllListeners();
                        // The view ends up INVISIBLE, which is the state the guard above and
                        // circularReveal rely on.
                        view.setVisibility(View.INVISIBLE);
                    }
                }).start();
    }

    /**
     * Moves the card's text colour and drawable tint from one colour to the other over 150 ms:
     * black to white on select, white to black on deselect.
     */
    private void animateColorForSelectedOption(ViewGroup parentView, int from, int to) {
        final TextView textView = parentView.findViewById(R.id.titleTextView);

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int animatedValue = (int) valueAnimator1.getAnimatedValue();
            textView.setTextColor(animatedValue);
            OptixViewUtils.tintTextViewDrawables(textView, animatedValue);
        });
        valueAnimator.start();
    }

    /**
     * Sets full alpha at once and returns the animator without starting it, so the caller can add
     * a start delay first.
     */
    private ValueAnimator animateAttachmentColor(final ImageView imageView, int from, int to) {
        setImageViewAlpha(imageView, true);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        valueAnimator.setDuration(150);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            final int animatedValue = (int) valueAnimator1.getAnimatedValue();
            imageView.setColorFilter(animatedValue);
        });
        return valueAnimator;
    }

    /**
     * true gives full opacity; false dims the view to alpha 0.478, the deselected look.
     */
    public void setImageViewAlpha(ImageView imageView, boolean enabled) {
        if (enabled) {
            imageView.setAlpha(1.0f);
        } else {
            imageView.setAlpha(0.478f);
        }
    }
}
