/*
 * A form screen that checks the three password fields on the device and, only if all of them pass,
 * sends the change through APIUserService. The activity itself is the service's callback: on
 * success it stops the button's loading state, shows a toast and closes the screen, and on failure
 * it stops the loading state and shows an error dialog. The save button is wired in onCreate, so
 * changePassword runs only after the layouts are bound.
 */
package prilatia.net.optixapp.features.settings

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIUserService
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Changes the signed-in user's password: the current one, then the new one twice.
 */
class ChangePasswordActivity : GenericActivity(), APIUserService.APIUserService_ResetPassword {

    private lateinit var currentPasswordLayout: TextInputLayout
    private lateinit var newPasswordLayout: TextInputLayout
    private lateinit var confirmPasswordLayout: TextInputLayout
    private lateinit var saveButton: DoneButtonLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        setupDefaultToolbar(R.string.changePassword_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        currentPasswordLayout = findViewById(R.id.currentPasswordTextFieldLayout)
        newPasswordLayout = findViewById(R.id.newPasswordTextFieldLayout)
        confirmPasswordLayout = findViewById(R.id.confirmPasswordTextFieldLayout)
        saveButton = findViewById(R.id.saveButton)
        saveButton.setPrimaryButtonClickListener { changePassword() }
    }

    private fun changePassword() {
        // A null field text is read as an empty string, so an untouched field fails the checks
        // instead of crashing.
        val current = findViewById<TextInputEditText>(R.id.currentPasswordTextField).text?.toString() ?: ""
        val new = findViewById<TextInputEditText>(R.id.newPasswordTextField).text?.toString() ?: ""
        val confirm = findViewById<TextInputEditText>(R.id.confirmPasswordTextField).text?.toString() ?: ""
        currentPasswordLayout.error = if (current.isEmpty()) getString(R.string.changePassword_current_required) else null
        // the same rule as at sign-up: at least 8 word characters
        newPasswordLayout.error = if (new.replace("\\W".toRegex(), "").length < 8) getString(R.string.loginOnboardingActivity_password_description) else null
        // The new-password check above counts only word characters: "ab-cd!ef" keeps six and
        // fails, while "abcd-efgh" keeps eight and passes. The confirmation is compared with the
        // raw new password, so it must match exactly, punctuation included.
        confirmPasswordLayout.error = if (confirm != new) getString(R.string.changePassword_mismatch) else null
        // Every field's error is set or cleared above before this check, so all problems show at
        // once and old messages vanish once fixed.
        if (currentPasswordLayout.error != null || newPasswordLayout.error != null || confirmPasswordLayout.error != null) return

        saveButton.showLoadingAnimation()
        APIUserService(this).resetPassword(current, new, this)
    }

    override fun apiUserService_ResetPasswordSuccess() {
        saveButton.hideLoadingAnimation()
        Toast.makeText(this, R.string.changePassword_success, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun apiUserService_ResetPasswordFailed(err: ErrorInfo) {
        saveButton.hideLoadingAnimation()
        // The dialog is skipped when the activity is not resumed; the failure then only shows as
        // the stopped animation.
        if (isActivityResumed) ErrorInfoDialogUtil(this, err, ErrorInfoDialogUtil.Ok())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
