/*
 * Draws a drawable divider between the items of a RecyclerView that uses a LinearLayoutManager, in
 * either orientation. getItemOffsets reserves the divider's intrinsic width or height before every
 * item except adapter position 0. It also records the layout orientation, and onDraw then reads
 * that to choose a drawing pass. Each pass paints the divider just past the right or bottom edge
 * of each attached child except the last, so the strips fill the gaps the offsets opened.
 */
package prilatia.net.optixapp.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unused")
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    /**
     * Only written in getItemOffsets. Until that runs for an item other than adapter position 0,
     * it keeps the int default of 0.
     */
    private int mOrientation;

    private int extraPaddingLeft;
    private int extraPaddingRight;

    /**
     * When true, the vertical pass draws no divider below the child at view index 0, which is the
     * first attached child rather than adapter position 0.
     */
    private boolean skipFirst = false;

    public DividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    public DividerItemDecoration(Drawable divider, int extraPaddingLeft, int extraPaddingRight) {
        this(divider);
        this.extraPaddingLeft = extraPaddingLeft;
        this.extraPaddingRight = extraPaddingRight;
    }

    public DividerItemDecoration(Drawable divider, int extraPaddingLeft, int extraPaddingRight, boolean skipFirst) {
        this(divider, extraPaddingLeft, extraPaddingRight);
        this.skipFirst = skipFirst;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontalDividers(c, parent);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVerticalDividers(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The first item gets no inset, so no space opens before it; returning here also leaves
        // mOrientation untouched.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }

        // The cast assumes the layout manager is a LinearLayoutManager; any other type throws
        // ClassCastException.
        mOrientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = mDivider.getIntrinsicWidth();
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.top = mDivider.getIntrinsicHeight();
        }
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Stopping at childCount - 1 leaves the last child without a trailing divider. With three
        // children, dividers follow children 0 and 1; with none, the body never runs.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        // The divider is inset by the parent's padding plus the extra padding. For example, width
        // 1080, side paddings of 16, extraPaddingLeft 72 and extraPaddingRight 0 give left 88 and
        // right 1064.
        final int left = parent.getPaddingLeft() + extraPaddingLeft;
        final int right = parent.getWidth() - parent.getPaddingRight() - extraPaddingRight;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {

            if (skipFirst && i == 0) {
                continue;
            }

            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }
}
