package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import prilatia.net.optixapp.R;

/**
 * Full-screen message with a title, an HTML text whose links can be followed, a primary action
 * bar at the bottom and a secondary text action (id primaryActionText) above it.
 */
public class InfoMessageLayout extends LinearLayout {

    public DoneButtonLayout primaryActionButton;
    private TextView primaryActionTextView;

    public InfoMessageLayout(Context context, String primaryText, String secondaryText, String primaryActionText, String primaryActionDesc) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_info_message, this);

        TextView primaryTextView = findViewById(R.id.infoPrimaryTextView);
        primaryTextView.setText(primaryText);

        TextView secondaryTextView = findViewById(R.id.infoSecondaryTextView);
        secondaryTextView.setText(HtmlCompat.fromHtml(secondaryText != null ? secondaryText : "", HtmlCompat.FROM_HTML_MODE_LEGACY));
        secondaryTextView.setMovementMethod(LinkMovementMethod.getInstance());

        primaryActionTextView = findViewById(R.id.primaryActionText);
        primaryActionTextView.setText(primaryActionDesc);

        primaryActionButton = new DoneButtonLayout(context, primaryActionText, null);
        addView(primaryActionButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPrimaryButtonClickListener(OnClickListener listener) {
        primaryActionButton.setPrimaryButtonClickListener(listener);
    }

    public void setSecondaryButtonClickListener(OnClickListener listener) {
        primaryActionTextView.setOnClickListener(listener);
    }
}
