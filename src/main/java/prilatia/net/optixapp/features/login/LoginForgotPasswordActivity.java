/*
 * Screen for requesting a password reset. It shows the email passed in the launching intent and
 * asks APIAuthService to send a reset code for that email. On success it opens
 * LoginResetPasswordActivity with the same email. The activity is its own callback for the
 * service, so the loading screen shown before the request is hidden in both the success and
 * failure callbacks, and a failure offers a retry that repeats the request.
 */
package prilatia.net.optixapp.features.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;

public class LoginForgotPasswordActivity extends LoginBaseActivity implements APIAuthService.APIAuthService_SendPasswordResetCode {

    private String email;
    private APIAuthService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forgot_password);

        setAllowTermsAndConditionsCheck(false);

        setupDefaultToolbar("");

        service = new APIAuthService(this);

        // The field holds the intent value, and that value, not any text later typed into the
        // field, is what the request and the next screen receive.
        email = getIntent().getStringExtra("email");

        ((EditText) findViewById(R.id.email_text_view)).setText(email);

        loadVenueLogo(R.id.logoImageView);

        ((Button) findViewById(R.id.email_code_button)).setOnClickListener(v -> {
            showLoadingScreen();
            service.sendPasswordResetCode(email, this);
        });

        Button resetCodeButton = findViewById(R.id.reset_code_button);
        // Opens the reset screen directly without sending a new code.
        resetCodeButton.setOnClickListener(v -> {
            Intent i = new Intent(resetCodeButton.getContext(), LoginResetPasswordActivity.class);
            i.putExtra("email", email);
            startActivity(i);
        });
    }

    @Override
    public void apiAuthService_SendPasswordResetCodeSuccess() {
        Intent i = new Intent(this, LoginResetPasswordActivity.class);
        i.putExtra("email", email);
        startActivity(i);
        hideLoadingScreen(false);
    }

    @Override
    public void apiAuthService_SendPasswordResetCodeFailed(ErrorInfo errorInfo) {
        hideLoadingScreen(false);

        new ErrorInfoDialogUtil(
                this,
                errorInfo,
                new ErrorInfoDialogUtil.Ok(),
                null,
                () -> {
                    showLoadingScreen(true);
                    service.sendPasswordResetCode(email, this);
                });
    }
}
