/*
 * Wraps an AlertDialog.Builder in a chainable helper that gathers a title, message, buttons or a
 * list, then builds and shows the dialog. Each configuring method returns the same DialogCreator,
 * so calls can be chained in any order before show. Show builds the dialog, displays it and then
 * restyles its background, message text, button colors and window width.
 */
package prilatia.net.optixapp.utilities;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;

public final class Dialogs {

    private Dialogs() {}

    public static DialogCreator with( Activity activity) {
        return new DialogCreator(activity);
    }

    public static final class DialogCreator  {
        /**
         * A single builder holds all settings. Calling a setter twice keeps only the last value,
         * for example a second withPositive replaces the first button.
         */
        private final AlertDialog.Builder builder;
        private final Activity activity;

        public DialogCreator(Activity activity) {
            this.builder = new AlertDialog.Builder(activity);
            this.activity = activity;
        }


        /**
         * A null argument leaves that part as it was, so alert(null, "Saved") changes only the
         * message.
         */
        public DialogCreator alert( String title,  String message) {
            if (title != null) {
                builder.setTitle(title);
            }
            if (message != null) {
                builder.setMessage(message);
            }
            return this;
        }

        /**
         * These ints are string resource ids that the builder resolves itself, and neither is
         * skipped.
         */
        public DialogCreator alert( final int title, final int message) {
            builder.setTitle(title).setMessage(message);
            return this;
        }


        /**
         * The label is the platform's localized OK string.
         */
        public DialogCreator withOk( final DialogInterface.OnClickListener listener) {
            return withPositive(activity.getString(android.R.string.ok), listener);
        }


        public DialogCreator withPositive( final String  message,  final DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(message, listener);
            return this;
        }


        public DialogCreator withCancel(DialogInterface.OnClickListener listener          ) {
            return withNegative(activity.getString(android.R.string.cancel), listener);
        }

        /**
         * Both cancel variants fill the negative button slot, so they replace each other and any
         * withNegative call.
         */
        public DialogCreator withCancel(String label,DialogInterface.OnClickListener listener) {
            return withNegative(label,listener);
        }

        public DialogCreator withNegative( final String  message,  final DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(message, listener);
            return this;
        }


        /**
         * Sets the title unconditionally, replacing any title set earlier through alert.
         */
        public DialogCreator items( final String title,  final CharSequence[] items,  final DialogInterface.OnClickListener listener) {
            builder.setTitle(title);
            builder.setItems(items, listener);
            return this;
        }

        /**
         * Each call creates a new dialog from the same builder settings.
         */
        public void show() {
            // Show must run before the lookups below, because the message view and buttons are
            // only found once the dialog has been shown.
            final AlertDialog dialog = builder.create();
            dialog.show();
            
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.color.white_smoke);
            }

            // change message color
            final TextView messageText = dialog.findViewById(android.R.id.message);
            if (messageText != null) {
                messageText.setTextColor(ContextCompat.getColor(activity,R.color.black_secondary));
            }
            Button negativeButton  = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            // A button that was never configured is absent, hence the null checks.
            if(negativeButton != null) negativeButton.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));

            Button positiveButton  = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if(positiveButton != null) positiveButton.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));



            // The current window attributes are copied first so that only the width changes.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = AppUtil.getMaterialDialogSize(activity);
            dialog.getWindow().setAttributes(layoutParams);

        }

    }
}
