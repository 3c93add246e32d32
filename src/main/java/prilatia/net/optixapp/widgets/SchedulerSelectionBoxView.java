package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

/**
 * An overlay with the same layout params as the grid. It draws the selected range from y1 to y2
 * with drag thumbs and time labels. It depends on the grid's x bounds, which are only set after
 * the grid has drawn.
 */
public class SchedulerSelectionBoxView extends View {
    private SchedulerGridView grid;
    private float y1;
    private float y2;
    private boolean occupied;
    private final int THUMB_TOUCH_RADIUS = AppUtil.dpToPixel(22); // touching radius for thumbCenter (used when the user press down on thumbCenter)
    private final int THUMB_BORDER_RADIUS = AppUtil.dpToPixel(7);
    private final int THUMB_FILL_RADIUS = AppUtil.dpToPixel(6);
    private final Paint thumbFillPaint;
    private Point topThumbCenter;
    private Point bottomThumbCenter;
    public boolean lockStartTime = false;

    public SchedulerSelectionBoxView(Context context) {
        super(context);

        thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        thumbFillPaint.setColor(ContextCompat.getColor(context, R.color.white_smoke));
        thumbFillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    public void setup(SchedulerGridView grid, float y1, float y2, boolean occupied) {
        this.grid = grid;
        this.y1 = y1;
        this.y2 = y2;
        this.occupied = occupied;
        this.setLayoutParams(grid.getLayoutParams());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (grid == null) {
            return;
        }
        int x1 = grid.getGridX1();
        int x2 = grid.getGridX2();

        // draw the selection area and the up down thumbs
        canvas.drawRoundRect(x1, y1, x2 - AppUtil.dpToPixel(8), y2, 16, 16, occupied ? grid.getSelectionPaintOccupied() : grid.getSelectionPaintSelected()); // the selected rectangle

        int beyondBorder = AppUtil.dpToPixel(42); // horizontal distance of the thumb centers from the grid edges
        // The thumb centers are stored as whole pixels, and the labels are snapped from these
        // truncated values.
        float thumbCenterX1 = x2 - beyondBorder, thumbCenterY1 = (int) y1; // the top thumb is on the right side of the rectangle top
        float thumbCenterX2 = x1 + beyondBorder, thumbCenterY2 = (int) y2; // the bottom thumb is on the left side of the rectangle bottom
        // The thumb centers are recomputed only in onDraw. Until the first draw they are null, and
        // the hit tests return false.
        topThumbCenter = new Point((int) thumbCenterX1, (int) thumbCenterY1);
        bottomThumbCenter = new Point((int) thumbCenterX2, (int) thumbCenterY2);

        if (!lockStartTime) {
            canvas.drawCircle(thumbCenterX1, thumbCenterY1, THUMB_BORDER_RADIUS, occupied ? grid.getSelectionPaintOccupied() : grid.getSelectionPaintSelected()); // the top thumb - border
            canvas.drawCircle(thumbCenterX1, thumbCenterY1, THUMB_FILL_RADIUS, thumbFillPaint); // the top thumb - inner fill
        }
        canvas.drawCircle(thumbCenterX2, thumbCenterY2, THUMB_BORDER_RADIUS, occupied ? grid.getSelectionPaintOccupied() : grid.getSelectionPaintSelected()); // the bottom thumb - border
        canvas.drawCircle(thumbCenterX2, thumbCenterY2, THUMB_FILL_RADIUS, thumbFillPaint); // the bottom thumb - inner fill

        Paint textPaint = occupied ? grid.getTextPaintOccupied() : grid.getTextPaintSelected();
        Paint subTextPaint = occupied ? grid.getSubtextPaintOccupied() : grid.getSubtextPaintSelected();
        // draw the text labels
        Point thumbXyText = new Point();
        int minutes1 = grid.snappingMinutes(topThumbCenter.y);
        int minutes2 = grid.snappingMinutes(bottomThumbCenter.y);
        // Every whole hour from ceil(start) to floor(end) gets a full-size label. A start or end
        // that falls off the hour gets the smaller subtext label instead.
        if (minutes1 % 60 == 0) { // if the selection starts at the whole hour, only the hour labels are drawn
            for (int time = (int)Math.ceil(((float)  minutes1) / 60f);  time <= (int)Math.floor( ((float) minutes2) / 60f); time++) {
                int textY = grid.posForMinutes(time * 60);
                String timeText = grid.snapToTime(textY, thumbXyText);
                canvas.drawText(timeText, thumbXyText.x, thumbXyText.y, textPaint);
            }
        }
        else { // if the start time is not aligned to the hour, it gets the smaller sub text before the hour labels
            String t1Text = grid.snapToTime(topThumbCenter.y, thumbXyText);
            canvas.drawText(t1Text, thumbXyText.x, thumbXyText.y, subTextPaint);

            for (int time = (int)Math.ceil(((float)  minutes1) / 60f);  time <= (int)Math.floor( ((float) minutes2) / 60f); time++) {
                int textY = grid.posForMinutes(time * 60);
                String timeText = grid.snapToTime(textY, thumbXyText);
                canvas.drawText(timeText, thumbXyText.x, thumbXyText.y, textPaint);
            }
        }
        if (minutes2 % 60 > 0) {
            String t2Text = grid.snapToTime(bottomThumbCenter.y, thumbXyText);
            canvas.drawText(t2Text, thumbXyText.x, thumbXyText.y, subTextPaint);
        }
    }

    public Point getTopThumbCenter() {
        return topThumbCenter;
    }

    public Point getBottomThumbCenter() {
        return bottomThumbCenter;
    }

    public void snapSelection() {
        // Both edges snap to the nearest quarter. Nothing here keeps y1 above y2 or keeps the
        // range free of occupied time.
        y1 = grid.snappingPosition(y1);
        y2 = grid.snappingPosition(y2);
        invalidate();
    }

    public boolean hitTestTopThumb(Point point) { // whether the point touches the top thumb
        // While the start is locked, the top thumb is hidden and cannot be grabbed.
        return point != null && topThumbCenter != null && !lockStartTime && Math.sqrt(Math.pow(point.x - topThumbCenter.x, 2) + Math.pow(point.y - topThumbCenter.y, 2)) <= THUMB_TOUCH_RADIUS;
    }

    public boolean hitTestBottomThumb(Point point) { // whether the point touches the bottom thumb
        return point != null && bottomThumbCenter != null && Math.sqrt(Math.pow(point.x - bottomThumbCenter.x, 2) + Math.pow(point.y - bottomThumbCenter.y, 2)) <= THUMB_TOUCH_RADIUS;
    }

    public boolean hitTestSelectionArea(Point point) { // whether the point lies inside the selection area
        // While the start is locked, the selection cannot be moved as a whole. Only the bottom
        // thumb can change it.
        return point != null && grid != null && !lockStartTime && point.x >= grid.getGridX1() && point.x <= grid.getGridX2() && point.y >= y1 && point.y <= y2;
    }
}
