/*
 * Lets the user set a new password with a reset code, for the email passed in the launching
 * intent. submit validates the two fields locally, then calls APIAuthService.resetPassword with
 * this activity as the callback. Success opens the password entry page for the same email; failure
 * either marks the code field or shows a dialog whose retry runs submit again. The submit button
 * is disabled at each attempt and re-enabled by any edit or by a failed response.
 */
package prilatia.net.optixapp.features.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;

public class LoginResetPasswordActivity extends LoginBaseActivity implements APIAuthService.APIAuthService_ResetPassword {

    private String email;
    private APIAuthService service;

    private TextInputLayout resetCodeTextFieldLayout;
    private TextInputEditText resetCodeTextField;
    private TextInputLayout newPasswordTextFieldLayout;
    private TextInputEditText newPasswordTextField;
    private Button setPasswordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_reset_password);

        setAllowTermsAndConditionsCheck(false);

        setupDefaultToolbar("");

        service = new APIAuthService(this);

        Intent intent = getIntent();
        email = intent.getStringExtra("email");

        loadVenueLogo(R.id.logoImageView);
        resetCodeTextFieldLayout = findViewById(R.id.resetCodeTextFieldLayout);
        resetCodeTextField = findViewById(R.id.resetCodeTextField);
        newPasswordTextFieldLayout = findViewById(R.id.newPasswordTextFieldLayout);
        newPasswordTextField = findViewById(R.id.newPasswordTextField);
        resetCodeTextFieldLayout.setHelperText(getString(R.string.loginResetPasswordActivity_description, email));

        setPasswordButton = findViewById(R.id.set_password_button);
        setPasswordButton.setOnClickListener(view -> submit());
        watchInputFields();
    }

    private void submit() {
        // Disabled before validation, so a rejected input keeps the button off until the text
        // watcher sees an edit.
        setPasswordButton.setEnabled(false);
        newPasswordTextFieldLayout.setError(null);
        resetCodeTextFieldLayout.setError(null);

        // Only an empty code is rejected; a code of just spaces counts as content.
        if (TextUtils.isEmpty(Objects.requireNonNull(resetCodeTextField.getText()).toString())) {
            resetCodeTextFieldLayout.setError(getString(R.string.loginResetPasswordActivity_reset_code_error));
            return;
        }

        // Non-word characters (anything but letters, digits and underscore) are stripped before
        // counting. For example, "pa$$w0rd!" leaves "paw0rd", 6 characters, and is rejected, while
        // "abc_1234" keeps all 8 and passes.
        if (Objects.requireNonNull(newPasswordTextField.getText()).toString().replaceAll("\\W", "").length() < 8){
            newPasswordTextFieldLayout.setError(getString(R.string.loginResetPasswordActivity_password_description));
            return;
        }

        showLoadingScreen();
        // getText() was already checked non-null above, and the loading screen shown here is
        // hidden only in the failure callback.
        service.resetPassword(email, resetCodeTextField.getText().toString(), newPasswordTextField.getText().toString(), this);
    }

    private void watchInputFields() {
        OptixViewUtils.TextWatcherAdapter textWatcher = new OptixViewUtils.TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                setPasswordButton.setEnabled(true);
            }
        };
        resetCodeTextField.addTextChangedListener(textWatcher);
        newPasswordTextField.addTextChangedListener(textWatcher);
    }

    @Override
    public void apiAuthService_ResetPasswordSuccess() {
        OptixNavUtils.Login.showPasswordInputPage(this, email);
    }

    @Override
    public void apiAuthService_ResetPasswordFailed(ErrorInfo errorInfo) {
        setPasswordButton.setEnabled(true);
        // Error 602 marks the code field with the same email-based text used as its helper. Other
        // errors open a dialog whose retry re-runs submit, including its checks.
        if (errorInfo.getErrorCode() == 602) {
            resetCodeTextFieldLayout.setError(getString(R.string.loginResetPasswordActivity_description, email));
        } else {
            new ErrorInfoDialogUtil(this, errorInfo, new ErrorInfoDialogUtil.Ok(), null, this::submit);
        }

        hideLoadingScreen(false);
    }
}
