/*
 * Edits a team's profile: text fields for industry, city, website, Twitter and about, a set of
 * specialty chips, and a logo photo. onCreate injects the repository, builds the view model,
 * attaches this activity to it and feeds it the launch intent; only after that do the views read
 * the team back through getTeam(). Specialties come back from a flex search screen and photos from
 * the picker delegate, both through onActivityResult. The done button sends everything to the view
 * model. The view model then drives the loading screen and error dialogs through showRefreshing
 * and showError, and when the loading animation completes the activity opens the home screen and
 * the team overview.
 */
package prilatia.net.optixapp.features.teams.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.PhotoPickerActivityDelegate;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.teams.model.Organization;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.Dialogs;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.utilities.image.ImageLoader;
import prilatia.net.optixapp.widgets.ChipView;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class TeamProfileFormActivity extends GenericActivity implements TeamProfileFormLifecycle.View {

  private TeamProfileFormLifecycle.ViewModel viewModel;
  /* list of team specialities */
  private ArrayList<String> specialties = new ArrayList<>();
  private ImageView photoImageView;
  private final PhotoPickerActivityDelegate photoDelegate = new PhotoPickerActivityDelegate();

  public final static int TEAM_PROFILE_INPUT_ACTIVITY = 7;
  private TextInputEditText industryTextField;
  private TextInputEditText cityTextField;
  private TextInputEditText websiteLinkTextField;
  private TextInputEditText twitterTextField;
  private TextInputEditText aboutTextField;

  /**
   * Package-private so the generated injector in this package can assign it; it stays null until
   * the inject call in onCreate.
   */
  @Inject TeamRepository teamRepository;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Pairs with saveState in onSaveInstanceState, so picker state written before a recreation is
    // read back here.
    photoDelegate.restoreState(savedInstanceState);
    // Must run before the view model is built below, which takes teamRepository.
    getAppComponent().inject(this);
    setContentView(R.layout.activity_team_profile_input);
    setupDefaultToolbar(getString(R.string.TeamProfileForm_title));

    //disable the terms and conditions check
    setAllowTermsAndConditionsCheck(false);

    viewModel = new TeamProfileFormViewModel(PrilatiaApplication.instance(this), teamRepository);
    // The view is attached before initState reads the intent, and getTeam() is read only after
    // both; the requireNonNull on getTeam() below throws if initState left no team.
    viewModel.onViewAttached(this);
    viewModel.initState(getIntent());

    ImageView photoButton = findViewById(R.id.photo_button);
    photoButton.setOnClickListener(v -> showImageCaptureDialog());
    // Raises the button above its siblings in the parent's drawing order.
    photoButton.bringToFront();
    photoImageView = findViewById(R.id.photoImage);
    photoImageView.setOnClickListener(v -> showImageCaptureDialog());

    industryTextField = findViewById(R.id.industryAboutTextField);
    cityTextField = findViewById(R.id.cityAboutTextField);
    websiteLinkTextField = findViewById(R.id.websiteAboutTextField);
    twitterTextField = findViewById(R.id.twitterAboutTextField);
    aboutTextField = findViewById(R.id.profileAboutTextField);

    DoneButtonLayout mDoneButton = findViewById(R.id.done_button);
    mDoneButton.setPrimaryButtonClickListener(
        view -> {
          // requireNonNull throws instead of passing null if a field has no Editable.
          String industry = Objects.requireNonNull(industryTextField.getText()).toString();
          String city = Objects.requireNonNull(cityTextField.getText()).toString();
          String websiteLink = Objects.requireNonNull(websiteLinkTextField.getText()).toString();
          String twitterLink = Objects.requireNonNull(twitterTextField.getText()).toString();
          String about = Objects.requireNonNull(aboutTextField.getText()).toString();

          viewModel.updateProfileDetail(specialties, industry, websiteLink, twitterLink, about, city);
    });

    buildImageUploadLayout();
    // show the team's specialties
    buildFieldFlexLayout(Objects.requireNonNull(viewModel.getTeam()).getTeamSpecialty());

    // The delegate reports its picks through this callback; a success both shows the file and
    // records it as the logo.
    photoDelegate.setResultCallback(new PhotoPickerActivityDelegate.ResultCallback() {
      @Override
      public void onSuccess(File pickedPhotoFile) {
        showAttachedPicture(Uri.fromFile(pickedPhotoFile));
      }

      @Override
      public void onError(Throwable error) {
        showAttachedPictureFailed();
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-attaches after onPause detached it; on first start onCreate has already attached once.
    viewModel.onViewAttached(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    viewModel.onViewDetached();
  }

  @Override
  protected void onDestroy() {
    // Releases the delegate before the base class tears down.
    photoDelegate.release();
    super.onDestroy();
  }

  /**
   * Rebuilds the chip area. An empty list shows a hint, and otherwise each non-empty string
   * becomes one chip, so ["Design", ""] gives one chip. A list holding only empty strings shows
   * neither chips nor the hint.
   */
  private void buildFieldFlexLayout(List<String> specialtiesList) {
    FlexboxLayout spltiesFlexLayout = findViewById(R.id.flexboxLayout);
    // Clearing first keeps a rebuild after flex search from adding chips on top of the old ones.
    spltiesFlexLayout.removeAllViews();

    if (specialtiesList.isEmpty()) {
      //display hint if no specialties present
      TextView hint = new TextView(this);
      hint.setTextSize(16);
      hint.setText(getString(R.string.team_profile_form_hint));
      hint.setPadding(AppUtil.dpToPixel(4), AppUtil.dpToPixel(14), AppUtil.dpToPixel(4), AppUtil.dpToPixel(14));
      hint.setTextColor(ContextCompat.getColor(this, R.color.black_quaternary));
      spltiesFlexLayout.addView(hint);
    } else {
      for (String s : specialtiesList) {
        if (!s.equals("")) {
          spltiesFlexLayout.addView(new ChipView(this, s, ChipView.ChipType.CHIP_TYPE_NORMAL));
        }
      }
    }

    //Opens flex search when layout is clicked
    spltiesFlexLayout.setOnClickListener(v -> {
      // Captures the list passed to this call, so after a rebuild the newest list is what flex
      // search receives.
      OptixNavUtils.Misc.openFlexSearch(this, specialtiesList, 2);
    });
  }

  /**
   * Makes the photo image view visible.
   */
  public void buildImageUploadLayout() {
    if (photoImageView == null) {
      photoImageView = findViewById(R.id.photoImage);
    }

    photoImageView.setVisibility(View.VISIBLE);
  }

  /**
   * Displays an "attach picture" type of dialog.
   * After the user makes a selection: camera, gallery or cancel, take the appropriate course of action.
   */
  private void showImageCaptureDialog() {
    // On a failed check no dialog opens; onRequestPermissionsResult reopens it when request code
    // 123 is granted.
    if (!AppUtil.checkPermission(this)) {
      //Tsk, tsk. No photo for you!
      return;
    }

    String dialogTitle;
    // The title reads "change" when the team logo is not the default photo and "attach" otherwise.
    boolean hasPhoto = !User.isUsingDefaultPhoto(Objects.requireNonNull(viewModel.getTeam()).logo);  // already have a custom profile photo
    if (!hasPhoto) {
      dialogTitle = getString(R.string.report_issue_attach_picture_dialog_title);
    } else {
      dialogTitle = getString(R.string.report_issue_change_picture_dialog_title);
    }

    CharSequence[] arr = new CharSequence[]{
        getString(R.string.report_issue_capture_photo),
        getString(R.string.report_issue_pick_from_gallery)
    };

    Dialogs.with(this).items(
        dialogTitle,
        arr,
        (dialog, i) -> {
          // Indexes follow arr: 0 is the camera and 1 is the gallery.
          switch (i) {
            case 0:
              boolean openCameraActivityWasStarted = photoDelegate.openCamera(this);
              // A false return means no camera activity started, so the failure toast is shown at
              // once.
              if (!openCameraActivityWasStarted) {
                showAttachedPictureFailed();
              }
              break;
            case 1:
              photoDelegate.openGallery(this);
              break;
            default:
              // do nothing, cancel, etc
          }
        }
    ).show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results can arrive before onResume, so the view is attached again here.
    viewModel.onViewAttached(this);
    if (resultCode == RESULT_OK) {
      // Only OK results are handled; the photo delegate gets the first chance, and flex search is
      // checked only if the delegate declines.
      boolean wasHandled = photoDelegate.onActivityResult(this, requestCode, resultCode, data);
      if (wasHandled) {
        super.onActivityResult(requestCode, resultCode, data);
      } else if (requestCode == FlexSearchActivity.FLEX_SEARCH_RESULT) {
        Bundle extraBundle = data.getExtras();

        if (extraBundle != null && extraBundle.getStringArrayList("saved_chips") != null) {
          ArrayList<String> textChips = extraBundle.getStringArrayList("saved_chips");
          if (textChips != null) {
            // The returned list replaces the field and redraws the chips, so the done button sends
            // this new list.
            specialties= textChips;
            buildFieldFlexLayout(specialties);
          }
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only the first grant result is checked.
    if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      showImageCaptureDialog();
    }
  }

  private void setPhotoImageView(Uri pictureUri) {
    ImageLoader.Companion.loadImage(photoImageView, pictureUri.toString(), 0, 100, 100, true, true);
    // Hides the logo hint once a picture is shown.
    findViewById(R.id.logoHint).setVisibility(View.GONE);
  }

  /**
   * Displays an error message to the end-user saying they failed to attach a photo.
   */
  public void showAttachedPictureFailed() {
    Toast.makeText(this, "Failed to get photo", Toast.LENGTH_LONG).show();
  }

  /**
   * Displays a picked picture and sets it as the team logo.
   *
   * @param pictureUri The location of the picked photo.
   */
  public void showAttachedPicture(Uri pictureUri) {
    setPhotoImageView(pictureUri);
    // Records the picked URI on the view model's team state.
    viewModel.setTeamLogo(pictureUri);

  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Read back by restoreState in onCreate.
    photoDelegate.saveState(outState);
  }

  @Override
  protected void loadingScreenAnimationCompleted() {
    super.loadingScreenAnimationCompleted(true);
    // Home is started with CLEAR_TOP before the team overview, so the overview opens above home.
    Intent intentMessage = new Intent(this, HomeActivity.class);
    intentMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intentMessage);
    OptixNavUtils.Organizations.showTeamOverviewDetail(this, viewModel.getTeam());
    Toast.makeText(this, R.string.TeamProfileInput_created, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showRefreshing(boolean sending,boolean animated) {
    if (sending) {
      showLoadingScreen(animated);
    } else {
      hideLoadingScreen(animated);
    }
  }

  @Override
  public void showError(ErrorInfo errorInfo) {
    // Errors that arrive while the activity is not resumed are dropped, not queued.
    if (!isActivityResumed()) {
      return;
    }
    new ErrorInfoDialogUtil(this, errorInfo, new ErrorInfoDialogUtil.Ok(), null, null);
  }

  public static Intent getStartingIntent(Context context, Organization team) {
    Intent intent = new Intent(context, TeamProfileFormActivity.class);
    // Stored under "team", the key the view model's initState is given through getIntent().
    intent.putExtra("team", team);
    return intent;
  }
}
