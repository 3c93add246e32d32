/*
 * Builds an action bar from an inflated layout holding up to two action buttons, a description
 * text, a separator line and a Lottie loading animation. The constructors pass button labels,
 * taken from XML attributes or from arguments, to init, which inflates the layout and caches each
 * child view. Every other method works on those cached views, so init must have run first.
 * enableDescription animates the container between 80dp and 120dp while fading the description,
 * sharing isAnimating and targetHeight as state. The loading methods hide the primary button's
 * label behind the animation.
 */
package prilatia.net.optixapp.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

@SuppressWarnings("unused")
public class DoneButtonLayout extends ConstraintLayout implements View.OnClickListener {

    /**
     * Height the last description animation aimed for. The value -1 means none has started, and
     * getTargetHeight then falls back to the container's layout-param height.
     */
    private int targetHeight = -1;
    /**
     * Set by the height animator's start and end callbacks, so enableDescription ignores calls
     * while a resize is running.
     */
    private boolean isAnimating = false;

    private Button primaryActionButton, secondaryActionButton;
    private OnClickListener clickListener, secondaryClickListener;
    private TextView totalTextView;
    private View blackLineView, backgroundWhiteView;
    private ViewGroup container;
    private LottieAnimationView animatedImageView;

    public DoneButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DoneButtonLayout, 0, 0);

        String primaryText = null;
        String secondaryText = null;

        try {
            // Indexes 0 and 1 are read as the primary and secondary labels. An unset attribute
            // yields null, which later hides that button.
            primaryText = styledAttributes.getString(0);
            secondaryText = styledAttributes.getString(1);
        } finally {
            styledAttributes.recycle();
        }

        init(context, primaryText, secondaryText);
    }

    public DoneButtonLayout(Context context, String primaryText, String secondaryText) {
        super(context);
        init(context, primaryText, secondaryText);
    }

    public DoneButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPrimaryButtonClickListener(OnClickListener listener) {
        this.clickListener = listener;
        // The listener goes straight onto the button, so a click reaches it without passing
        // through onClick.
        primaryActionButton.setOnClickListener(listener);
    }

    public void setSecondaryButtonClickListener(OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        secondaryActionButton.setOnClickListener(secondaryClickListener);
    }

    public void showSecondaryButton() {
        secondaryActionButton.setVisibility(VISIBLE);
    }

    public void enableButtons(boolean enable, boolean isAlphaChanged) {
        primaryActionButton.setEnabled(enable);
        secondaryActionButton.setEnabled(enable);
        // Enabled state always follows enable. Alpha changes only when asked: 1 when enabled, 0.5
        // when disabled, applied to both buttons and the description text.
        if (isAlphaChanged) {
            if (enable) {
                primaryActionButton.setAlpha(1f);
                secondaryActionButton.setAlpha(1f);
                totalTextView.setAlpha(1f);
            } else {
                primaryActionButton.setAlpha(0.5f);
                secondaryActionButton.setAlpha(0.5f);
                totalTextView.setAlpha(0.5f);
            }
        }
    }

    public int getTargetHeight() {
        return targetHeight < 0 ? container.getLayoutParams().height : targetHeight;
    }

    public void setPrimaryActionButtonText(String text) {
        primaryActionButton.setText(text);
    }

    public void setSecondaryActionButtonText(String text) {
        secondaryActionButton.setText(text);
    }

    public void showSkipButton(boolean show) {
        if (show) {
            // Showing skip hides the primary button and puts SKIP on the secondary one. Hiding it
            // restores a CONTINUE primary and hides the secondary.
            switchActionButtonText(null, "SKIP");
        } else {
            switchActionButtonText("CONTINUE", null);
        }
    }

    private void switchActionButtonText(String left, String right) {
        // A null label hides its button with GONE so it takes no layout space; the label is
        // written either way.
        primaryActionButton.setVisibility((left != null) ? VISIBLE : GONE);
        secondaryActionButton.setVisibility((right != null) ? VISIBLE : GONE);
        primaryActionButton.setText(left);
        secondaryActionButton.setText(right);
    }

    public void performPrimaryClick() {
        primaryActionButton.performClick();
    }

    public void enableDescription(boolean enable) {
        if (enable) {
            // Expands only if the container is shorter than 120dp and no height animation is
            // running, so repeated calls do nothing once it is expanded.
            if (container.getLayoutParams().height < AppUtil.dpToPixel(120f) && !isAnimating) {
                // targetHeight is set before the animator starts. The animator always begins at
                // 80dp, not the current height, so a container between the two sizes jumps to 80dp
                // first and then grows over 200ms.
                targetHeight = AppUtil.dpToPixel(120f);

                // animate the height
                final ValueAnimator containerAnimation = ValueAnimator.ofInt(AppUtil.dpToPixel(80f), targetHeight);
                containerAnimation.setDuration(200);
                containerAnimation.addUpdateListener(animation -> {
                    // Writing the height into the existing layout params has no visible effect
                    // until requestLayout asks for a new layout pass.
                    container.getLayoutParams().height = (int) (animation.getAnimatedValue());
                    container.requestLayout();
                });

                containerAnimation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // isAnimating turns true only once the animator actually starts and turns
                        // false at its end.
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                    }
                });

                containerAnimation.start();

                // The description fades in over 500ms, longer than the 200ms resize, and this fade
                // is not guarded by isAnimating on its own.
                final ValueAnimator textAnimation = ValueAnimator.ofFloat(0, 1);
                textAnimation.setDuration(500);
                textAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                textAnimation.addUpdateListener(animation -> totalTextView.setAlpha((Float) animation.getAnimatedValue()));
                textAnimation.start();
            }
        } else {
            // Collapsing mirrors expanding. It runs only when the container is taller than 80dp
            // and idle, animates from a fixed 120dp down to 80dp in 200ms, and fades the text out
            // in 100ms.
            if (container.getLayoutParams().height > AppUtil.dpToPixel(80f) && !isAnimating) {
                targetHeight = AppUtil.dpToPixel(80f);

                // animate the height
                final ValueAnimator containerAnimation = ValueAnimator.ofInt(AppUtil.dpToPixel(120f), targetHeight);
                containerAnimation.setDuration(200);
                containerAnimation.addUpdateListener(animation -> {
                    container.getLayoutParams().height = (int) (animation.getAnimatedValue());
                    container.requestLayout();
                });

                containerAnimation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                    }
                });

                containerAnimation.start();

                final ValueAnimator textAnimation = ValueAnimator.ofFloat(1, 0);
                textAnimation.setDuration(100);
                textAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                textAnimation.addUpdateListener(animation -> totalTextView.setAlpha((Float) animation.getAnimatedValue()));
                textAnimation.start();
            }
        }
    }

    public void setSpannableText(Context context, String top, Boolean bTop, String bottom, Boolean bBottom) {
        // Colours top with black_primary and bottom with colorAccent, each optionally bold, and
        // joins them with no separator. For example, top "Total " and bottom "5" read "Total 5"
        // with 5 in accent colour. bTop and bBottom are unboxed, so a null flag throws
        // NullPointerException.
        final Spannable spannable = new SpannableString(top);

        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_primary)),
                0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (bTop) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final Spannable word = new SpannableString(bottom);

        word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (bBottom) {
            word.setSpan(new StyleSpan(Typeface.BOLD), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // setText replaces any earlier description before append adds the bottom part after the
        // top.
        totalTextView.setText(spannable);
        totalTextView.append(word);
    }

    public void setDescriptionText(String text) {
        totalTextView.setText(text);
    }

    public void setDescriptionColour(int color) {
        totalTextView.setTextColor(color);
    }

    public void showBlackLine(boolean show) {
        if (show) {
            blackLineView.setVisibility(VISIBLE);
        } else {
            blackLineView.setVisibility(GONE);
        }
    }

    private void init(Context context, String primaryText, String secondaryText) {
        // Inflating with this as root attaches the layout's views as children, which the
        // findViewById calls below rely on.
        inflate(context, R.layout.include_done_button, this);

        container = findViewById(R.id.layoutContainer);

        primaryActionButton = findViewById(R.id.primaryActionButton);
        secondaryActionButton = findViewById(R.id.secondaryActionButton);

        primaryActionButton.setVisibility((primaryText != null) ? VISIBLE : GONE);
        secondaryActionButton.setVisibility((secondaryText != null) ? VISIBLE : GONE);
        primaryActionButton.setText(primaryText);
        secondaryActionButton.setText(secondaryText);
        totalTextView = findViewById(R.id.descriptionTextView);
        blackLineView = findViewById(R.id.blackLineView);
        animatedImageView = findViewById(R.id.loadingImageView);
        backgroundWhiteView = findViewById(R.id.backgroundWhiteView);
    }

    public void showLoadingAnimation() {
        // The label is made transparent rather than cleared, so the button keeps its size under
        // the animation. setClickable(false) leaves the button enabled, and setting a click
        // listener afterwards makes it clickable again.
        primaryActionButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        primaryActionButton.setClickable(false);
        animatedImageView.setVisibility(VISIBLE);
        animatedImageView.playAnimation();
    }

    public void hideLoadingAnimation() {
        // Restores a white label and clickability. The animation is paused rather than cancelled
        // and hidden with INVISIBLE, which keeps its layout space.
        primaryActionButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        primaryActionButton.setClickable(true);
        animatedImageView.setVisibility(INVISIBLE);
        animatedImageView.pauseAnimation();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the container and the white background view instead of this layout. super is not
        // called, so the layout's own background stays unchanged.
        container.setBackgroundColor(color);
        backgroundWhiteView.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {
        // Routes a click by view id to the matching stored listener and ignores a button whose
        // listener is null. Both ids are checked independently.
        if (v.getId() == R.id.primaryActionButton) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }

        if (v.getId() == R.id.secondaryActionButton) {
            if (secondaryClickListener != null) {
                secondaryClickListener.onClick(v);
            }
        }
    }
}
