/*
 * Draws a day schedule grid between an opening and a closing minute: hour lines with time labels,
 * a hatched pattern over busy ranges, and colored stripes and names for bookings. It also converts
 * between screen y positions and minutes, snapping to 15-minute steps. setup must run first,
 * because it rounds the bounds, merges the bookings into busy ranges and sets the view height.
 * onDraw then recomputes the horizontal geometry, gridY2 and the label anchors on every pass. The
 * getters and snapToTime read these values, so they only hold real values after the first draw.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.SchedulerItemInfo;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.utilities.AppUtil;

public class SchedulerGridView extends View {
    /**
     * Minutes since midnight. The defaults cover the whole day, and setup rounds both bounds
     * outward to multiples of 15.
     */
    private int startMinute = 0;
    private int endMinute = 24 * 60;
    private boolean showOpeningLabel = true;
    private boolean showClosingLabel = true;

    /**
     * Merged busy ranges. Index 0 starts as the span before opening and stays at index 0, because
     * merging keeps the first overlapping entry in place and only ever removes later ones.
     */
    private final ArrayList<SchedulerItemInfo> scheduleOccupyItems = new ArrayList<>();
    /**
     * Holds the caller's own booking objects, not copies, with hasBookingAfter set on them.
     */
    private final ArrayList<SchedulerItemInfo> scheduleStripeItems = new ArrayList<>();

    private final Paint gridPaint;
    private final Paint textPaint;
    private final Paint textPaintSelected;
    private final Paint textPaintOccupied;
    private final Paint subtextPaint;
    private final Paint subtextPaintSelected;
    private final Paint subtextPaintOccupied;
    private final Paint selectionPaintSelected;
    private final Paint selectionPaintOccupied;
    private final Paint openClosedTextPaint;
    private final Paint nameLabelTextPaint;
    private final Paint whitePaint;
    /**
     * Pixel height of "Qq" drawn with the 12sp subtext paint.
     */
    private final int textSizeOnScreen;
    private final int hPadding;
    /**
     * Pixels per hour. onDraw, snapping and posForMinutes all scale minutes by this value.
     */
    private final float intervalHeight;
    /**
     * Top margin of the grid, which leaves room for the "open" label. setup adds the same amount
     * again below the grid for the "closed" label.
     */
    private final float gridY1;
    private final float subIntervalHeight;
    /**
     * Set only in onDraw from the measured label widths and the view width. They stay 0 until the
     * first draw.
     */
    private int gridX1;
    private int gridX2;
    private float gridY2;
    private int labelX;
    private int labelOffsetY;

    /**
     * When true, rangeOccupied ignores the span before opening, so a selection may begin at or
     * before opening time.
     */
    public boolean lockStartTime = false;

    public SchedulerGridView(Context context) {
        super(context);
        hPadding = (int)getContext().getResources().getDimension(R.dimen.activity_horizontal_margin);


        gridPaint = newPaint(ContextCompat.getColor(context, R.color.black_grid_line));
        textPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_secondary), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        textPaintSelected = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_selected), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        textPaintOccupied = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_occupied), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        subtextPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_secondary), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        subtextPaintSelected = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_selected), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        subtextPaintOccupied = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_occupied), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        selectionPaintSelected = newPaint(ContextCompat.getColor(context, R.color.scheduler_area_selected));
        selectionPaintOccupied = newPaint(ContextCompat.getColor(context, R.color.scheduler_area_occupied));

        openClosedTextPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_quaternary), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()), Paint.Align.CENTER);
        openClosedTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        nameLabelTextPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_tertiary), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()), Paint.Align.LEFT);
        whitePaint = newPaint(ContextCompat.getColor(context, R.color.white));
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setStrokeWidth(AppUtil.dpToPixel(2));

        // set the interval height big enough so that the time text does not overlap
        Rect bounds = new Rect();
        subtextPaint.getTextBounds("Qq", 0, 2, bounds);
        textSizeOnScreen = bounds.height();
        // Makes each 15-minute slot at least one text height tall. For example, a 20 px "Qq" gives
        // 20 * 60 / 15 = 80 px per hour, unless 56dp is larger.
        intervalHeight = Math.max(textSizeOnScreen * 60f / 15f, AppUtil.dpToPixelFloat(56)); // each interval = 1 hour
        gridY1 = AppUtil.dpToPixelFloat(44);
        subIntervalHeight = intervalHeight / 4f; // each sub-interval = 15 minutes
    }

    public void setup(int startTime, int endTime, boolean showOpeningLabel, boolean showClosingLabel, ArrayList<SchedulerItemInfo> scheduleItems, int visibleRegionHeight) {
        // Rounds outward to whole quarter hours. For example, startTime 545 becomes floor(36.33) *
        // 15 = 540 and endTime 1010 becomes ceil(67.33) * 15 = 1020. The busy ranges below use the
        // unrounded times, so the slivers 540–545 and 1010–1020 are hatched.
        this.startMinute = (int)(Math.floor(((float) startTime) / 15f) * 15f);
        this.endMinute = (int)(Math.ceil(((float) endTime) / 15f) * 15f);
        this.showOpeningLabel = showOpeningLabel;
        this.showClosingLabel = showClosingLabel;

        // compute occupied spots
        scheduleOccupyItems.clear();
        // The -1 start and the MAX_VALUE end act as markers: onDraw stretches these ranges to the
        // top of the view and to its bottom.
        scheduleOccupyItems.add(new SchedulerItemInfo(-1, startTime)); // new space occupation at the beginning
        scheduleOccupyItems.add(new SchedulerItemInfo(endTime, Integer.MAX_VALUE)); // new space occupation at the end
        for (SchedulerItemInfo thisItem : scheduleItems) {
            SchedulerItemInfo occupy = null;
            for (int i = 0; i < scheduleOccupyItems.size(); i++) { // iterate through all "occupy" items and adjust them to include the current item
                SchedulerItemInfo thisOccupy = scheduleOccupyItems.get(i);
                // The test is inclusive, so a booking that only touches a range (end equal to
                // start) is still merged into it.
                if (thisItem.startTimeMinutes <= thisOccupy.endTimeMinutes && thisItem.endTimeMinutes >= thisOccupy.startTimeMinutes) { // if there is overlapping
                    if (occupy == null) { // if this is the first overlapping occupy item, just concat the current item into this occupy item
                        thisOccupy.startTimeMinutes = Math.min(thisOccupy.startTimeMinutes, thisItem.startTimeMinutes);
                        thisOccupy.endTimeMinutes = Math.max(thisOccupy.endTimeMinutes, thisItem.endTimeMinutes);
                        AppUtil.debug("Concat with " + i + ": " + thisOccupy.startTimeMinutes + " - " + thisOccupy.endTimeMinutes);
                        occupy = thisOccupy;
                    }
                    else { // This item is already added to an occupy. We need to remove thisOccupy and update "occupy" to include thisOccupy
                        occupy.startTimeMinutes = Math.min(Math.min(occupy.startTimeMinutes, thisItem.startTimeMinutes), thisOccupy.startTimeMinutes);
                        occupy.endTimeMinutes = Math.max(Math.max(occupy.endTimeMinutes, thisItem.endTimeMinutes), thisOccupy.endTimeMinutes);
                        scheduleOccupyItems.remove(i);
                        i--;
                    }
                }
            }
            // Nothing overlaps, so the booking becomes its own range. The list is not kept sorted.
            if (occupy == null) {
                scheduleOccupyItems.add(new SchedulerItemInfo(thisItem.startTimeMinutes, thisItem.endTimeMinutes));
            }
        }

        // mark items that are directly followed by another booking
        scheduleStripeItems.clear();
        // Checks every pair. A booking is flagged when any booking starts exactly at its end, and
        // a zero-length booking matches itself. Only true is ever set here, so a flag that is
        // already on stays on.
        for (SchedulerItemInfo aThisStripConfig : scheduleItems) {
            for (int j = 0; j < scheduleItems.size(); j++) {
                SchedulerItemInfo config = scheduleItems.get(j);
                if (aThisStripConfig.endTimeMinutes == config.startTimeMinutes) {
                    aThisStripConfig.setHasBookingAfter(true);
                    break;
                }
            }
            scheduleStripeItems.add(aThisStripConfig);
        }

        int totalMinutes = endMinute - startMinute;
        // Grid height plus both margins, never less than the visible region. For example,
        // 540..1020 is 8 hours; at 80 px per hour with a 44 px gridY1 that gives 640 + 88 = 728
        // px.
        int h = Math.max(visibleRegionHeight, (int)((float) totalMinutes / 60f * intervalHeight + gridY1 * 2));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h);
        setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Redraws because gridX2 and the hatch bottom depend on the current size.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // find maximum text height and width
        int firstTimeInterval = (int)Math.ceil(((float)startMinute) / 60f);
        int lastTimeInterval = (int)Math.floor(((float)endMinute) / 60f);
        int xSize = 0, ySize = 0;
        ArrayList<String> labels = new ArrayList<>();
        Context context = getContext();
        // Measures every hour label so the grid can start right of the widest one. The strings are
        // kept and reused in the drawing loop.
        for (int i = firstTimeInterval; i <= lastTimeInterval; i++) {
            int minutes = i * 60;
            Rect bounds = new Rect();
            String timeText = AppUtil.timeString(context, minutes);
            textPaint.getTextBounds(timeText, 0, timeText.length(), bounds);
            if (bounds.width() > xSize) {
                xSize = bounds.width();
            }
            if (bounds.height() > ySize) {
                ySize = bounds.height();
            }
            labels.add(timeText);
        }

        // Labels are right-aligned at labelX, with one padding before them and one between them
        // and the grid.
        gridX1 = hPadding * 2 + xSize;
        gridX2 = getWidth(); // full width
        // Only the grid height is truncated to whole pixels before gridY1 is added.
        gridY2 = ((int) ((float) (endMinute - startMinute) / 60f * intervalHeight)) + this.gridY1; // calculate height based on the time
        labelX = hPadding + xSize;
        // Lowers the baseline by a quarter of the text height so each label sits roughly centered
        // on its line.
        labelOffsetY = ySize / 4;

        // draw the background patterns on occupied intervals
        if (scheduleOccupyItems.size() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ass_bg_booked);
            BitmapShader bitmapSader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(bitmapSader);
            for (SchedulerItemInfo occupy : scheduleOccupyItems) {
                if (occupy.startTimeMinutes <= endMinute && occupy.endTimeMinutes >= startMinute) { // only draw if the busy occupation is visible inside the grid
                    // convert occupy.startTimeMinutes and occupy.endTimeMinutes to occupy.top and occupy.bottom on screen
                    float occupyTop = occupy.startTimeMinutes < 0 ? 0 : this.gridY1 + ((float)(Math.max(startMinute, occupy.startTimeMinutes) - startMinute)) / 60f * intervalHeight;
                    float occupyBottom = occupy.endTimeMinutes == Integer.MAX_VALUE ? this.getHeight() : this.gridY1 + ((float)(Math.min(endMinute, occupy.endTimeMinutes) - startMinute)) / 60f * intervalHeight;
                    canvas.drawRect(gridX1, occupyTop, gridX2, occupyBottom, paint);

                    // Hour lines are drawn later anyway, so extra lines are only needed where a
                    // busy edge falls between hours. The marker ends and edges lying exactly on
                    // the opposite grid boundary are skipped.
                    if (Math.max(startMinute, occupy.startTimeMinutes) % 60 > 0 && occupy.startTimeMinutes >= 0 && occupy.startTimeMinutes != endMinute) {
                        canvas.drawLine(gridX1, occupyTop, gridX2, occupyTop, gridPaint); // grid line at an occupation top that is not on a whole hour
                    }
                    if (Math.min(endMinute, occupy.endTimeMinutes) % 60 > 0 && occupy.endTimeMinutes < Integer.MAX_VALUE && occupy.endTimeMinutes != startMinute) {
                        canvas.drawLine(gridX1, occupyBottom, gridX2, occupyBottom, gridPaint); // grid line at an occupation bottom that is not on a whole hour
                    }
                }
            }
        }

        // draw the openingTime text-label and grid line
        if (startMinute < firstTimeInterval * 60) {
            canvas.drawText(AppUtil.timeString(context, startMinute), labelX, this.gridY1 + labelOffsetY, subtextPaint);
            canvas.drawLine(gridX1, this.gridY1, gridX2, this.gridY1, gridPaint);
        }
        // draw the main grid lines
        for (int i = firstTimeInterval; i <= lastTimeInterval; i++) {
            int minutes = i * 60;
            float lineY = this.gridY1 + ((float)(minutes - startMinute)) / 60f * intervalHeight;
            // labels was filled in the same order starting at firstTimeInterval, so i -
            // firstTimeInterval indexes it.
            canvas.drawText(labels.get(i - firstTimeInterval), labelX, lineY + labelOffsetY, textPaint);
            canvas.drawLine(gridX1, lineY, gridX2, lineY, gridPaint);
        }
        // draw the closingTime text-label and grid line
        if (endMinute > lastTimeInterval * 60) {
            canvas.drawText(AppUtil.timeString(context, endMinute), labelX, this.gridY2 + labelOffsetY, subtextPaint);
            canvas.drawLine(gridX1, this.gridY2, gridX2, this.gridY2, gridPaint);
        }
        // draw the opening and closing label
        if (showOpeningLabel) {
            String openText = getContext().getString(R.string.scheduler_open);
            // Centered horizontally over the grid and halfway down the top margin.
            canvas.drawText(openText, gridX1 + ((float) (gridX2 - gridX1)) / 2f, this.gridY1 / 2f + labelOffsetY, openClosedTextPaint);
        }
        if (showClosingLabel) {
            String closeText = getContext().getString(R.string.scheduler_closed);
            // Placed in the bottom margin below gridY2, which setup reserved in the view height.
            canvas.drawText(closeText, gridX1 + ((float) (gridX2 - gridX1)) / 2f, this.gridY2 + this.gridY1 / 2f + labelOffsetY, openClosedTextPaint);
        }
        // draw the color stripes
        if (scheduleStripeItems.size() > 0) {
            // Right edge of the 4dp colored stripe at the left of the grid.
            int x1 = gridX1 + AppUtil.dpToPixel(4);
            for (SchedulerItemInfo itemStrip : scheduleStripeItems) {
                if (!itemStrip.showLeftStrip) {
                    continue;
                }
                if (itemStrip.startTimeMinutes > endMinute || itemStrip.endTimeMinutes < startMinute) { // only draw if the strip is visible inside the grid
                    continue;
                }
                // convert itemStrip.startTimeMinutes and itemStrip.endTimeMinutes to itemStrip.top and itemStrip.bottom on screen
                float stripTop = this.gridY1 + ((float)(Math.max(startMinute, itemStrip.startTimeMinutes) - startMinute)) / 60f * intervalHeight;
                float stripBottom = this.gridY1 + ((float)(Math.min(endMinute, itemStrip.endTimeMinutes) - startMinute)) / 60f * intervalHeight;
                // After clamping, a booking that only touches the grid edge (for example, ending
                // exactly at startMinute) has zero height.
                if (stripTop == stripBottom) { // if the height of the strip is 0, we should not draw anything
                    continue;
                }
                Paint stripePaint = newPaint(itemStrip.leftStripeColor);
                canvas.drawRect(gridX1, stripTop, x1, stripBottom, stripePaint);

                // draw a horizontal line above the next selected strip
                if (itemStrip.hasBookingAfter) {
                    // Drawn 1dp above the bottom so the 2dp white stroke separates back-to-back
                    // bookings inside this booking.
                    canvas.drawLine(gridX1, stripBottom - AppUtil.dpToPixel(1), gridX2, stripBottom - AppUtil.dpToPixel(1), whitePaint);
                }
                // draw a name text
                if (itemStrip.name != null && !itemStrip.name.isEmpty()) {
                    // Names show when the feature is enabled, or when the booking itself asks for
                    // it.
                    if (Features.with(context).hasFeature("feature.booking_name") || itemStrip.alwaysDisplayName) {
                        // Leaves 30dp of the grid width for the 10dp left inset and the stripe.
                        String ellipsizedName = createEllipsizedText(nameLabelTextPaint, itemStrip.name, gridX2 - gridX1 - AppUtil.dpToPixel(30)).toString();
                        // if the height is <= a quarter of the interval height, the label baseline is placed higher
                        if (stripBottom - stripTop <= intervalHeight / 4f) {
                            canvas.drawText(ellipsizedName, gridX1 + AppUtil.dpToPixel(10), stripTop + intervalHeight / 4f - textSizeOnScreen / 3f, nameLabelTextPaint);
                        }
                        else {
                            canvas.drawText(ellipsizedName, gridX1 + AppUtil.dpToPixel(10), stripTop + intervalHeight / 4f + textSizeOnScreen / 3f, nameLabelTextPaint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Cuts the text at the end with an ellipsis so it fits within the given pixel width.
     */
    private CharSequence createEllipsizedText(Paint hasEditTextInitPaint, String text, int maxAvailableLineWidth) {
        return TextUtils.ellipsize(text, new TextPaint(hasEditTextInitPaint), maxAvailableLineWidth, TextUtils.TruncateAt.END);
    }

    private Paint newTextPaint(int color, int textSize, Paint.Align align) {
        Paint p = newPaint(color);
        p.setTextAlign(align);
        p.setTextSize(textSize);
        return p;
    }

    private Paint newPaint(int color) {
        // Every paint in this view is anti-aliased and dithered.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        p.setColor(color);
        return p;
    }

    public Paint getTextPaintSelected() {
        return textPaintSelected;
    }

    public Paint getTextPaintOccupied() {
        return textPaintOccupied;
    }

    public Paint getSubtextPaintSelected() {
        return subtextPaintSelected;
    }
    
    public Paint getSubtextPaintOccupied() {
        return subtextPaintOccupied;
    }

    public Paint getSelectionPaintSelected() {
        return selectionPaintSelected;
    }

    public Paint getSelectionPaintOccupied() {
        return selectionPaintOccupied;
    }

    public int getGridX1() {
        return gridX1;
    }

    public int getGridX2() {
        return gridX2;
    }

    public float getGridY1() {
        return gridY1;
    }

    public float getGridY2() {
        return gridY2;
    }

    public float getSubIntervalHeight() {
        return subIntervalHeight;
    }

    /**
     * Rounds to the nearest 15-minute slot line. For example, with gridY1 44 and 20 px slots, y 95
     * gives 51 / 20 = 2.55, which rounds to 3, so the result is startMinute + 45. There is no
     * clamping: y above the grid gives minutes before startMinute.
     */
    public int snappingMinutes(float y) {
        int index = Math.round((y - gridY1) / subIntervalHeight);
        return index * 15 + startMinute; // snap to the minutes (15, 30, 45, 0, 15, 30, 45, ...
    }

    /**
     * Fraction of the way into the current slot. It is negative above gridY1, because Java's %
     * keeps the sign of the dividend.
     */
    public float percentWithinSubInterval(float y) {
        return ((y - gridY1) / subIntervalHeight) % 1;
    }

    /**
     * Same rounding as snappingMinutes, but it returns the pixel y of that slot line.
     */
    public float snappingPosition(float y) {
        int index = Math.round((y - gridY1) / subIntervalHeight);
        return index * subIntervalHeight + gridY1;
    }

    /**
     * Fills outXy with the label anchor for the snapped time, using labelX and labelOffsetY from
     * the last onDraw.
     */
    public String snapToTime(int y, Point outXy) {
        int minutes = this.snappingMinutes(y);
        outXy.set(labelX, (int)(gridY1 + ((float)(minutes - startMinute)) / 60f * intervalHeight + labelOffsetY));
        return AppUtil.timeString(getContext(), minutes);
    }

    /**
     * Inverse of the minute scaling used in onDraw, truncated to an int pixel.
     */
    public int posForMinutes(int minutes) {
        return (int) (gridY1 + ((float)(minutes - startMinute)) / 60f * intervalHeight);
    }

    /**
     * Strict comparisons, so a range that only touches a busy span counts as free. This differs
     * from setup, where merging treats touching ranges as overlapping.
     */
    public boolean rangeOccupied(int startTimeMinutes, int endTimeMinutes) {
        boolean occupied = false;
        for (int index = 0; index < scheduleOccupyItems.size(); index++) {
            SchedulerItemInfo occupyItem = scheduleOccupyItems.get(index);
            if (!lockStartTime || index != 0) { // if lockStartTime is turned on, we should skip the first item in scheduleOccupyItems (which is the occupied item before openingTime)
                if (startTimeMinutes < occupyItem.endTimeMinutes && endTimeMinutes > occupyItem.startTimeMinutes) {
                    occupied = true;
                    break;
                }
            }
        }
        return occupied;
    }
}
