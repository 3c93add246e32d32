/*
 * Static helpers for Android views. They set, tint and pad a text view's compound drawables, and
 * they clear the background of a search view's plate. The abstract adapters give empty bodies to
 * listener callbacks, so a subclass overrides only the ones it needs. addTextViewDrawable sets the
 * drawables first and then tints them through tintTextViewDrawables, which reaches each drawable
 * through tintDrawable.
 */
package prilatia.net.optixapp.utilities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class OptixViewUtils {

    /**
     * The private constructor stops other classes from creating instances; only the static members
     * are used.
     */
    private OptixViewUtils() {}

    /**
     * Sets the text view's compound drawables (start, top, end, bottom), tinted with the colour
     * and spaced from the text by the dimension; 0 leaves either out.
     */
    public static void addTextViewDrawable(TextView textView, @Nullable Drawable start, @Nullable Drawable top,
                                           @Nullable Drawable end, @Nullable Drawable bottom,
                                           @ColorRes int colorRes, @DimenRes int paddingRes) {
        // Start and end follow layout direction, so they swap sides in right-to-left layouts. Each
        // drawable is sized to its own intrinsic bounds.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        // A colorRes of 0 skips tinting, and the drawables keep their own colours.
        if (colorRes != 0) {
            tintTextViewDrawables(textView, ContextCompat.getColor(textView.getContext(), colorRes));
        }
        // A paddingRes of 0 resets the gap to zero instead of keeping an earlier value.
        textView.setCompoundDrawablePadding(paddingRes != 0
                ? textView.getResources().getDimensionPixelSize(paddingRes) : 0);
    }

    public static void tintTextViewDrawables(TextView textView, @ColorInt int color) {
        // Relative (start/end) and absolute (left/right) drawables are read through separate
        // arrays, so both are walked. A drawable found in both arrays is tinted twice with the
        // same colour, and the result is the same.
        for (Drawable drawable : textView.getCompoundDrawablesRelative()) {
            if (drawable != null) tintDrawable(drawable, color);
        }
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) tintDrawable(drawable, color);
        }
    }

    public static Drawable tintDrawable(Drawable drawable, @ColorInt int color) {
        // mutate() gives this drawable its own state, so the filter does not spread to other
        // drawables made from the same resource. SRC_IN keeps the drawable's alpha and replaces
        // its colour with color.
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return drawable;
    }

    /** Hides the underline of the search field. */
    public static void removeHorizontalLineFromSearchView(SearchView searchView) {
        // If the layout has no view with the appcompat search_plate id, the method does nothing.
        View searchPlate = searchView.findViewById(androidx.appcompat.R.id.search_plate);
        if (searchPlate != null) {
            searchPlate.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    // Listener adapters: override only what is needed.

    public abstract static class TextWatcherAdapter implements TextWatcher {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
        @Override public void afterTextChanged(Editable s) {}
    }

    public abstract static class OnTabSelectedAdapter implements TabLayout.OnTabSelectedListener {
        @Override public void onTabSelected(TabLayout.Tab tab) {}
        @Override public void onTabUnselected(TabLayout.Tab tab) {}
        @Override public void onTabReselected(TabLayout.Tab tab) {}
    }

    public abstract static class OnPageChangeAdapter implements ViewPager.OnPageChangeListener {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        @Override public void onPageSelected(int position) {}
        @Override public void onPageScrollStateChanged(int state) {}
    }

    /**
     * Adds nothing, because SimpleOnGestureListener already supplies empty defaults.
     */
    public abstract static class GestureDetectorListenerAdapter extends GestureDetector.SimpleOnGestureListener {
    }
}
