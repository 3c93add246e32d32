/*
 * Lets the user pick single sign-on or another sign-in path, driven by the sign-in settings of the
 * organization held statically on APIVenueService. The SSO button chooses its target screen when
 * tapped, so it reflects the settings at that moment. The non-SSO option is shown or hidden once,
 * when the screen is created.
 */
package prilatia.net.optixapp.features.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIVenueService;

public class LoginMethodSelectionActivity extends LoginBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_method_selection);

        PrilatiaApplication.appComponent(this).inject(this);
        setAllowTermsAndConditionsCheck(false);

        setupDefaultToolbar("");

        loadVenueLogo(R.id.logoImageView);

        ((Button) findViewById(R.id.sso_button)).setOnClickListener(v -> {
            Intent i;

            // Every link of the settings chain is null-checked. Only when all exist and the
            // safe-browser flag is true does the tap open LoginSsoV2Activity with the configured
            // URL; any missing link falls back to LoginSsoActivity.
            if (APIVenueService.organization != null && APIVenueService.organization.getSign_in() != null && APIVenueService.organization.getSign_in().getSso() != null && APIVenueService.organization.getSign_in().getSso().getUse_android_safe_browser()) {
                i = new Intent(v.getContext(), LoginSsoV2Activity.class);
                i.putExtra("url", APIVenueService.organization.getSign_in().getSso().getUrl());
            } else {
                i = new Intent(v.getContext(), LoginSsoActivity.class);
            }
            startActivity(i);
        });

        // The non-SSO option is hidden only when email sign-in and social sign-in are both off;
        // otherwise it is wired up.
        if (APIVenueService.organization != null && APIVenueService.organization.getSign_in() != null && !APIVenueService.organization.getSign_in().getEmail() && !APIVenueService.organization.getSign_in().getSocial()) {
            findViewById(R.id.no_sso_button_layout).setVisibility(View.GONE);
        } else {
            ((Button) findViewById(R.id.no_sso_button)).setOnClickListener(v -> startActivity(new Intent(v.getContext(), LoginEmailActivity.class)));

            // Set terms and condition text
            TextView termsTextView = findViewById(R.id.terms_textview);
            termsTextView.setText(Html.fromHtml(TermsUtil.getSSOTermsText()));
            termsTextView.setClickable(true);
            // LinkMovementMethod makes the links in the parsed HTML respond to taps. The label
            // below is filled with the organization name, or with an empty string when no
            // organization is loaded, which is the case where this branch is also taken.
            termsTextView.setMovementMethod(LinkMovementMethod.getInstance());


            ((TextView) findViewById(R.id.no_sso_button_label_textview)).setText(String.format(getString(R.string.loginMethodSelectionActivity_no_sso_button), APIVenueService.organization != null ? APIVenueService.organization.getName() : ""));
        }
    }
}
