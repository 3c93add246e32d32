/*
 * Shows a scrolling day grid with a selection box that the user drags to pick a booking range,
 * counted in minutes from the start of the day. setup stores the open hours, occupied items and
 * booking limits. onActivityCreated builds the grid and box views and attaches one touch listener
 * to the scroll view. That listener hit-tests each touch and sends drags to adjustSelection, which
 * clamps, snaps to grid minutes, checks occupancy and booking limits, redraws the box and reports
 * changes to the callback. While a drag is held past a visible edge, a Handler repeats the last
 * step every 30 ms so the view keeps scrolling.
 */
package prilatia.net.optixapp.fragments;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.TimeZone;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.SchedulerItemInfo;
import prilatia.net.optixapp.type.TimeUnit;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.widgets.SchedulerGridView;
import prilatia.net.optixapp.widgets.SchedulerSelectionBoxView;

/**
 * setup writes to schedulerGridView and schedulerSelectionBoxView before any null check, so
 * onActivityCreated must have created them before setup is called.
 */
public class SchedulerFragment extends GenericFragment {

    /**
     * Receives every reported selection change and is called without a null check, so setup must
     * set it before any touch reaches adjustSelection.
     */
    private SchedulerFragmentCallback callback;

    private ScrollView scrollView;
    private RelativeLayout scrollViewContentLayout;
    private SchedulerGridView schedulerGridView;
    private SchedulerSelectionBoxView schedulerSelectionBoxView;

    /**
     * Open range in minutes from the start of the day; the default covers the whole day, 0 to
     * 1440.
     */
    private int fromTime = 0;
    private int toTime = 24 * 60;
    /**
     * Last reported selection in minutes; freshly snapped values are compared with these to decide
     * whether the callback fires.
     */
    private int selectionFromTime = 0;
    private int selectionToTime = 0;
    /**
     * Copied into both views; when true it also turns off tap-to-move in the touch listener.
     */
    private boolean lockStartTime = false;
    private boolean showOpenLabel = false;
    private boolean showCloseLabel = false;
    private ArrayList<SchedulerItemInfo> scheduleItems = new ArrayList<>();

    private int minBookingMinutes = 15;
    /**
     * Zero means no upper limit on length, since the maximum check only runs when this is above
     * zero.
     */
    private int maxBookingMinutes = 0;
    private int minAdvanceBooking = 0;
    private int maxAdvanceBooking = 0;
    /**
     * Only SECOND and DAY trigger an advance-booking check, so the UNKNOWN__ default skips it.
     */
    private TimeUnit minAdvanceBookingUnit = TimeUnit.UNKNOWN__;
    private TimeUnit maxAdvanceBookingUnit = TimeUnit.UNKNOWN__;
    /**
     * Both are in seconds, because each check adds selection minutes times 60 to startOfDayTime
     * and subtracts currentTime.
     */
    private int currentTime = 0;
    private int startOfDayTime = 0;

    /**
     * Records what the current gesture grabbed; NONE after a drag ends, so later events of that
     * gesture are just consumed.
     */
    enum TouchObj {
        NONE, SCROLL_VIEW, TOP_THUMB, BOTTOM_THUMB, SELECTION_AREA
    }

    private TouchObj touchObj;
    private int touchStartY;
    /**
     * Thumb centres at ACTION_DOWN; each drag step is an offset from these, not from the previous
     * step.
     */
    private int touchStartObjY1;
    private int touchStartObjY2;
    /**
     * 1 for downward, -1 for upward, 0 until the first move of at least one pixel;
     * touchMoveInDirectionLastY is the extreme reached in that direction.
     */
    private int touchMoveDirection = 0;
    private float touchMoveInDirectionLastY = 0;
    /**
     * Time and unscrolled point of ACTION_DOWN, used to tell a tap from a drag on ACTION_UP.
     */
    private long touchTapDetectStartTime;
    private Point touchTapDetectStartPoint;

    /**
     * Non-null only while the autoscroll loop is scheduled; stopAutoscroll sets it back to null.
     */
    private static Handler touchAutoScrollHandler;
    /**
     * Pixel size of the last real drag step and the drag offset it reached, both replayed by
     * autoscroll.
     */
    private int touchAutoScrollEventDeltaY;
    private int touchAutoScrollEventLastTranslateY;
    // Keeps repeating the last drag step while the selection is held at the edge of the scroll view
    private final Runnable autoscroll = new Runnable() {
        @Override
        public void run() {
            // Extends the drag by one more step of the last size; with offset 50 and step 10, the
            // next tick calls adjustSelection(60). The null event there means direction tracking
            // is not updated.
            adjustSelection(touchAutoScrollEventLastTranslateY + touchAutoScrollEventDeltaY);
            // adjustSelection may have called stopAutoscroll, which nulls the handler and ends the
            // loop here.
            if (touchAutoScrollHandler != null) {
                touchAutoScrollHandler.postDelayed(this, 30);
            }
        }
    };

    public static SchedulerFragment instance(int viewVisibility) {
        Bundle args = new Bundle();
        // The visibility is kept in the arguments so onCreateView can apply it to the inflated
        // view.
        args.putInt("viewVisibility", viewVisibility);

        SchedulerFragment fragment = new SchedulerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_scheduler, container, false);

        if(getArguments() != null) {
            // -1 stands for no value; only the three visibility constants are applied and any
            // other number leaves the view as inflated.
            int viewVisibility = getArguments().getInt("viewVisibility", -1);
            if (viewVisibility == View.VISIBLE || viewVisibility == View.INVISIBLE || viewVisibility == View.GONE) {
                fragmentView.setVisibility(viewVisibility);
            }
        }

        return fragmentView;
    }

    public void setup(   int fromTime,
                         int toTime,
                         int selectionFromTime,
                         int selectionToTime,
                         boolean lockStartTime,
                         boolean showOpenLabel,
                         boolean showCloseLabel,
                         ArrayList<SchedulerItemInfo> scheduleItems,
                         int minBookingMinutes,
                         int maxBookingMinutes,
                         int minAdvanceBooking,
                         int maxAdvanceBooking,
                         TimeUnit minAdvanceBookingUnit,
                         TimeUnit maxAdvanceBookingUnit,
                         int dayStartTime,
                         TimeZone timeZone,
                         SchedulerFragmentCallback callback) {

        this.callback = callback;

        // Round the open range outwards to whole 15 minute steps
        this.fromTime = (int)(Math.floor(fromTime / 15.0F) * 15.0);
        // With fromTime 490 and toTime 1010, the range becomes 480 to 1020.
        this.toTime = (int)(Math.ceil(toTime / 15.0F) * 15.0);

        this.lockStartTime = lockStartTime;
        // The views keep their own copy of the lock flag, so it is pushed to them on every setup.
        schedulerGridView.lockStartTime = lockStartTime;
        schedulerSelectionBoxView.lockStartTime = lockStartTime;

        this.minBookingMinutes = minBookingMinutes;
        this.maxBookingMinutes = maxBookingMinutes;
        this.minAdvanceBooking = minAdvanceBooking;
        this.maxAdvanceBooking = maxAdvanceBooking;
        this.minAdvanceBookingUnit = minAdvanceBookingUnit;
        this.maxAdvanceBookingUnit = maxAdvanceBookingUnit;
        // currentTime comes rounded down from AppUtil, and the day start is turned from
        // milliseconds into seconds.
        this.currentTime = AppUtil.getCurrentRoundDownTimeInterval();
        this.startOfDayTime = (int)(AppUtil.getCalendarInstance(dayStartTime, 0, timeZone).getTimeInMillis() / 1000);

        this.showOpenLabel = showOpenLabel;
        this.showCloseLabel = showCloseLabel;
        // A new list is built so the blocked past range added below never touches the caller's
        // list.
        this.scheduleItems = new ArrayList<>();

        if (scheduleItems != null) {
            this.scheduleItems.addAll(scheduleItems);
        }

        // On the current day the time that has already passed is blocked
        if (AppUtil.isToday(dayStartTime, timeZone)) {
            // Capping at selectionFromTime keeps the blocked range from covering the preset start.
            // If now is minute 860 and the selection starts at 840, minutes fromTime to 840 are
            // blocked.
            int currentDayMinutes = Math.min(AppUtil.getDayMinutes(currentTime,timeZone), selectionFromTime);
            // If the day opens after that point, for example at 900, nothing is blocked.
            if (this.fromTime < currentDayMinutes)
                this.scheduleItems.add(new SchedulerItemInfo(this.fromTime,currentDayMinutes));
        }

        // Before onActivityCreated the scroll view is null and only the fields are stored;
        // onActivityCreated passes them to the grid later, but no selection box is set up then.
        if (scrollView != null) {
            // A pending tick would otherwise replay an old drag against the rebuilt grid.
            stopAutoscroll();
            schedulerGridView.setup(this.fromTime,
                    this.toTime,
                    this.showOpenLabel,
                    this.showCloseLabel,
                    this.scheduleItems,
                    scrollView.getHeight());

            // The same seven rules appear in the tap handler and in adjustSelection, so change all
            // three together. With SECOND, a start at minute 600 is 36000 s after the day start;
            // if now is 3600 s before that and minAdvanceBooking is 3600, then 3600 <= 3600 and
            // the selection is invalid. With DAY, whole days from now to the day start are
            // compared with the limits.
            boolean selectisInvalid = false;
            if (schedulerGridView.rangeOccupied(selectionFromTime, selectionToTime)
                    || selectionToTime - selectionFromTime < minBookingMinutes
                    || (maxBookingMinutes > 0 && selectionToTime - selectionFromTime > maxBookingMinutes)
                    || (minAdvanceBookingUnit == TimeUnit.SECOND && (startOfDayTime + selectionFromTime * 60) - currentTime <= minAdvanceBooking)
                    || (minAdvanceBookingUnit == TimeUnit.DAY && AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) < minAdvanceBooking)
                    || (maxAdvanceBookingUnit == TimeUnit.SECOND && (startOfDayTime + selectionFromTime * 60) - currentTime > maxAdvanceBooking)
                    || (maxAdvanceBookingUnit == TimeUnit.DAY && AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) > maxAdvanceBooking)) {
                selectisInvalid = true;
            }
            this.selectionFromTime = selectionFromTime;
            this.selectionToTime = selectionToTime;
            // Minutes are turned into grid positions for the box, and the invalid flag is passed
            // along for display.
            schedulerSelectionBoxView.setup(schedulerGridView, schedulerGridView.posForMinutes(selectionFromTime), schedulerGridView.posForMinutes(selectionToTime), selectisInvalid);
            // This is reported on each setup with a scroll view, even when the selection is
            // unchanged.
            callback.selectionDidChange(selectionFromTime, selectionToTime, !selectisInvalid);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() != null) {

            scrollView = (ScrollView) getView().findViewById(R.id.scrollView);
            scrollViewContentLayout = (RelativeLayout) getView().findViewById(R.id.scrollViewContentLayout);
        }

        // The grid is added before the box, so the RelativeLayout draws the box on top of it.
        schedulerGridView = new SchedulerGridView(getActivity_2());
        schedulerGridView.lockStartTime = lockStartTime;

        schedulerSelectionBoxView = new SchedulerSelectionBoxView(getActivity_2());
        schedulerSelectionBoxView.lockStartTime = lockStartTime;

        RelativeLayout.LayoutParams fillParentLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        schedulerGridView.setLayoutParams(fillParentLayout);
        scrollViewContentLayout.addView(schedulerGridView);

        schedulerSelectionBoxView.setLayoutParams(fillParentLayout);
        scrollViewContentLayout.addView(schedulerSelectionBoxView);

        // This uses whatever the fields hold at this point, which is their defaults if setup has
        // not run yet.
        schedulerGridView.setup(fromTime, toTime, showOpenLabel, showCloseLabel, scheduleItems, scrollView.getHeight());

        // Returning true claims drags on the selection; returning false leaves the event to the
        // ScrollView so it can scroll.
        View.OnTouchListener onTouchListener = (view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int scrollY = scrollView.getScrollY();
                // Event coordinates are relative to the visible area; adding scrollY turns them
                // into grid content coordinates.
                Point location = new Point((int) event.getX(), (int) event.getY() + scrollY);
                // The thumbs are tested before the body, so a touch where a thumb overlaps the box
                // resizes rather than moves it.
                if (schedulerSelectionBoxView.hitTestTopThumb(location)) {
                    touchObj = TouchObj.TOP_THUMB;
                    touchStartObjY1 = schedulerSelectionBoxView.getTopThumbCenter().y;
                    touchStartObjY2 = schedulerSelectionBoxView.getBottomThumbCenter().y;
                } else if (schedulerSelectionBoxView.hitTestBottomThumb(location)) {
                    touchObj = TouchObj.BOTTOM_THUMB;
                    touchStartObjY1 = schedulerSelectionBoxView.getTopThumbCenter().y;
                    touchStartObjY2 = schedulerSelectionBoxView.getBottomThumbCenter().y;
                } else if (schedulerSelectionBoxView.hitTestSelectionArea(location)) {
                    touchObj = TouchObj.SELECTION_AREA;
                    touchStartObjY1 = schedulerSelectionBoxView.getTopThumbCenter().y;
                    touchStartObjY2 = schedulerSelectionBoxView.getBottomThumbCenter().y;
                } else {
                    touchObj = TouchObj.SCROLL_VIEW;
                }
                touchStartY = location.y;
                touchMoveDirection = 0;
                touchTapDetectStartTime = System.currentTimeMillis();
                // The tap test uses unscrolled coordinates because it only compares two points of
                // the same gesture.
                touchTapDetectStartPoint = new Point((int) event.getX(), (int) event.getY());
            } else if (touchObj != TouchObj.SCROLL_VIEW) {
                if (touchObj != TouchObj.NONE) {
                    int scrollY = scrollView.getScrollY();
                    Point touchCurrentLocation = new Point((int) event.getX(), (int) event.getY() + scrollY);
                    // The offset is measured from the down position, so each move recomputes from
                    // the start values and rounding errors do not add up.
                    adjustSelection(touchCurrentLocation.y - touchStartY,event);
                    // Any action other than MOVE, such as UP or CANCEL, ends the drag, snaps the
                    // box to a step and stops autoscroll.
                    if (event.getAction() != MotionEvent.ACTION_MOVE) {
                        touchObj = TouchObj.NONE;
                        schedulerSelectionBoxView.snapSelection();
                        stopAutoscroll();
                    }
                } else {
                    stopAutoscroll();
                }
                return true;
            }

            // A short touch that barely moved is a tap: move the selection there, keeping its length
            if (event.getAction() == MotionEvent.ACTION_UP) {
                long touchTapDetectCurrentTime = System.currentTimeMillis();
                double distance = Math.sqrt(Math.pow(event.getX() - touchTapDetectStartPoint.x, 2) + Math.pow(event.getY() - touchTapDetectStartPoint.y, 2));
                // A tap must last at most 200 ms and move at most 2 dp; a locked start time turns
                // tap-to-move off.
                if (touchTapDetectCurrentTime - touchTapDetectStartTime <= 200 && !lockStartTime && distance <= AppUtil.dpToPixel(2f)) {
                    // With no selection drawn yet there is no length to keep, so nothing moves.
                    if (schedulerSelectionBoxView.getBottomThumbCenter() == null || schedulerSelectionBoxView.getTopThumbCenter() == null)
                        return false;

                    // The top goes to the tapped row, clamped to the grid, and the bottom keeps
                    // the old length. With thumbs at 300 and 420 and a tap at 500, the thumbs go
                    // to 500 and 620; if getGridY2 is 600, they become 480 and 600.
                    float newTopThumbCenterY = Math.min(Math.max((int) event.getY() + scrollView.getScrollY(), schedulerGridView.getGridY1()), schedulerGridView.getGridY2());
                    float newBottomThumbCenterY = ((schedulerSelectionBoxView.getBottomThumbCenter().y + newTopThumbCenterY) - schedulerSelectionBoxView.getTopThumbCenter().y);

                    if (newBottomThumbCenterY > schedulerGridView.getGridY2()) {
                        newBottomThumbCenterY = schedulerGridView.getGridY2();
                        newTopThumbCenterY = newBottomThumbCenterY - (schedulerSelectionBoxView.getBottomThumbCenter().y - schedulerSelectionBoxView.getTopThumbCenter().y);
                    }

                    // Positions are snapped first so the minutes below and the drawn box match.
                    newTopThumbCenterY = schedulerGridView.snappingPosition(newTopThumbCenterY);
                    newBottomThumbCenterY = schedulerGridView.snappingPosition(newBottomThumbCenterY);

                    int snappingTopMin = schedulerGridView.snappingMinutes(newTopThumbCenterY);
                    int snappingBottomMin = schedulerGridView.snappingMinutes(newBottomThumbCenterY);

                    boolean selectisInvalid = false;
                    if (schedulerGridView.rangeOccupied(snappingTopMin, snappingBottomMin)
                            || snappingBottomMin - snappingTopMin < minBookingMinutes
                            || (maxBookingMinutes > 0 && snappingBottomMin - snappingTopMin > maxBookingMinutes)
                            || (minAdvanceBookingUnit == TimeUnit.SECOND && (startOfDayTime + snappingTopMin * 60) - currentTime <= minAdvanceBooking)
                            || (minAdvanceBookingUnit == TimeUnit.DAY && AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) < minAdvanceBooking)
                            || (maxAdvanceBookingUnit == TimeUnit.SECOND && (startOfDayTime + snappingTopMin * 60) - currentTime > maxAdvanceBooking)
                            || (maxAdvanceBookingUnit == TimeUnit.DAY && AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) > maxAdvanceBooking)) {
                        selectisInvalid = true;
                    }

                    // The box is always redrawn, but the callback fires only when the snapped
                    // minutes changed.
                    if (selectionFromTime != snappingTopMin || selectionToTime != snappingBottomMin) {
                        selectionFromTime = snappingTopMin;
                        selectionToTime = snappingBottomMin;
                        schedulerSelectionBoxView.setup(schedulerGridView, newTopThumbCenterY, newBottomThumbCenterY, selectisInvalid);
                        callback.selectionDidChange(selectionFromTime, selectionToTime, !selectisInvalid);
                    } else {
                        schedulerSelectionBoxView.setup(schedulerGridView, newTopThumbCenterY, newBottomThumbCenterY, selectisInvalid);
                    }
                }
            }
            // Scroll gestures and non-tap releases end here; returning false lets the ScrollView
            // handle them.
            stopAutoscroll();
            return false;
        };

        scrollView.setOnTouchListener(onTouchListener);
    }

    private void adjustSelection(int deltaY) {
        adjustSelection(deltaY, null);
    }

    /**
     * deltaY is the offset in content pixels from the drag start. motionEvent is null for
     * autoscroll ticks, which skip direction tracking.
     */
    private void adjustSelection(int deltaY, MotionEvent motionEvent) {
        float newTopThumbCenterY;
        float newBottomThumbCenterY;
        if (touchObj == TouchObj.TOP_THUMB) {
            newBottomThumbCenterY = touchStartObjY2;
            // The top stays at least one sub-interval above the fixed bottom and no higher than
            // the grid top. Starting at 200 and 260 with a sub-interval of 30, a +100 drag gives
            // min(300, 230) = 230.
            newTopThumbCenterY = Math.max(Math.min(touchStartObjY1 + deltaY, touchStartObjY2 - schedulerGridView.getSubIntervalHeight()), schedulerGridView.getGridY1());
        } else if (touchObj == TouchObj.BOTTOM_THUMB) {
            newTopThumbCenterY = touchStartObjY1;
            // Mirror of the top case: the bottom stays one sub-interval below the fixed top and no
            // lower than the grid bottom.
            newBottomThumbCenterY = Math.min(Math.max(touchStartObjY2 + deltaY, touchStartObjY1 + schedulerGridView.getSubIntervalHeight()), schedulerGridView.getGridY2());
        } else {
            newTopThumbCenterY = touchStartObjY1 + deltaY;
            newBottomThumbCenterY = touchStartObjY2 + deltaY;
            // When the body hits either grid edge, both ends shift together so the length stays as
            // it was at the start.
            if (newTopThumbCenterY < schedulerGridView.getGridY1()) {
                newTopThumbCenterY = schedulerGridView.getGridY1();
                newBottomThumbCenterY = newTopThumbCenterY + (touchStartObjY2 - touchStartObjY1);
            } else if (newBottomThumbCenterY > schedulerGridView.getGridY2()) {
                newBottomThumbCenterY = schedulerGridView.getGridY2();
                newTopThumbCenterY = newBottomThumbCenterY - (touchStartObjY2 - touchStartObjY1);
            }
        }

        int snappingTopMin = schedulerGridView.snappingMinutes(newTopThumbCenterY);
        int snappingBottomMin = schedulerGridView.snappingMinutes(newBottomThumbCenterY);

        // Moving the whole selection must not change its length; snap by the end closer to a step
        if (touchObj == TouchObj.SELECTION_AREA) {
            // getDurationMinutes reads the box before this call redraws it, so it gives the length
            // before the move.
            if (snappingBottomMin - snappingTopMin > getDurationMinutes()) {
                float percent1 = Math.abs(schedulerGridView.percentWithinSubInterval(newTopThumbCenterY) - 1);
                float percent2 = Math.abs(schedulerGridView.percentWithinSubInterval(newBottomThumbCenterY) - 1);
                if (percent1 < percent2) {
                    snappingBottomMin = snappingTopMin + getDurationMinutes();
                } else {
                    snappingTopMin = snappingBottomMin - getDurationMinutes();
                }
            }
        }

        boolean selectisInvalid = false;
        if (schedulerGridView.rangeOccupied(snappingTopMin, snappingBottomMin)
                || snappingBottomMin - snappingTopMin < minBookingMinutes
                || (maxBookingMinutes > 0 && snappingBottomMin - snappingTopMin > maxBookingMinutes)
                || (minAdvanceBookingUnit == TimeUnit.SECOND && (startOfDayTime + snappingTopMin * 60) - currentTime <= minAdvanceBooking)
                || (minAdvanceBookingUnit == TimeUnit.DAY && AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) < minAdvanceBooking)
                || (maxAdvanceBookingUnit == TimeUnit.SECOND && (startOfDayTime + snappingTopMin * 60) - currentTime > maxAdvanceBooking)
                || (maxAdvanceBookingUnit == TimeUnit.DAY && AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) > maxAdvanceBooking)) {
            selectisInvalid = true;
        }

        if (selectionFromTime != snappingTopMin || selectionToTime != snappingBottomMin) {
            selectionFromTime = snappingTopMin;
            selectionToTime = snappingBottomMin;
            schedulerSelectionBoxView.setup(schedulerGridView, newTopThumbCenterY, newBottomThumbCenterY, selectisInvalid);
            callback.selectionDidChange(selectionFromTime, selectionToTime, !selectisInvalid);
        } else {
            schedulerSelectionBoxView.setup(schedulerGridView, newTopThumbCenterY, newBottomThumbCenterY, selectisInvalid);
        }

        // Direction follows the top thumb unless the bottom thumb is dragged. Reversing needs a
        // move of at least one pixel back past the extreme: with direction 1 and extreme 400,
        // 399.5 keeps direction 1 but 399 flips it to -1.
        if (motionEvent != null) {
            if (touchObj != TouchObj.BOTTOM_THUMB) {
                if (touchMoveDirection == 0) {
                    if (deltaY >= 1) {
                        touchMoveDirection = 1;
                        touchMoveInDirectionLastY = newTopThumbCenterY;
                    } else if (deltaY <= -1) {
                        touchMoveDirection = -1;
                        touchMoveInDirectionLastY = newTopThumbCenterY;
                    }
                } else if (touchMoveDirection == 1) {
                    if (newTopThumbCenterY < touchMoveInDirectionLastY) {
                        if (newTopThumbCenterY <= touchMoveInDirectionLastY - 1) {
                            touchMoveDirection = -1;
                            touchMoveInDirectionLastY = newTopThumbCenterY;
                        }
                    } else if (newTopThumbCenterY >= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = newTopThumbCenterY;
                    }
                } else if (touchMoveDirection == -1) {
                    if (newTopThumbCenterY > touchMoveInDirectionLastY) {
                        if (newTopThumbCenterY >= touchMoveInDirectionLastY + 1) {
                            touchMoveDirection = 1;
                            touchMoveInDirectionLastY = newTopThumbCenterY;
                        }
                    } else if (newTopThumbCenterY <= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = newTopThumbCenterY;
                    }
                }
            } else {
                if (touchMoveDirection == 0) {
                    if (deltaY >= 1) {
                        touchMoveDirection = 1;
                        touchMoveInDirectionLastY = newBottomThumbCenterY;
                    } else if (deltaY <= -1) {
                        touchMoveDirection = -1;
                        touchMoveInDirectionLastY = newBottomThumbCenterY;
                    }
                } else if (touchMoveDirection == 1) {
                    if (newBottomThumbCenterY < touchMoveInDirectionLastY) {
                        if (newBottomThumbCenterY <= touchMoveInDirectionLastY - 1) {
                            touchMoveDirection = -1;
                            touchMoveInDirectionLastY = newBottomThumbCenterY;
                        }
                    } else if (newBottomThumbCenterY >= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = newBottomThumbCenterY;
                    }
                } else if (touchMoveDirection == -1) {
                    if (newBottomThumbCenterY > touchMoveInDirectionLastY) {
                        if (newBottomThumbCenterY >= touchMoveInDirectionLastY + 1) {
                            touchMoveDirection = 1;
                            touchMoveInDirectionLastY = newBottomThumbCenterY;
                        }
                    } else if (newBottomThumbCenterY <= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = newBottomThumbCenterY;
                    }
                }
            }
        }

        // Moving down, a top-thumb drag scrolls once the top passes the visible bottom less the
        // space below the grid. Other drags scroll once the bottom passes the visible bottom, or
        // sits on the grid bottom while more content lies below.
        if (touchMoveDirection == 1) {
            if (touchObj == TouchObj.TOP_THUMB && newTopThumbCenterY > scrollView.getScrollY() + scrollView.getHeight() - (schedulerGridView.getHeight() - schedulerGridView.getGridY2())) {
                scrollView.setScrollY((int) (newTopThumbCenterY - scrollView.getHeight() + (schedulerGridView.getHeight() - schedulerGridView.getGridY2())));
                // Only real touch events start the loop; ticks just keep the existing one going.
                if (motionEvent != null && touchAutoScrollHandler == null) {
                    touchAutoScrollHandler = new Handler();
                    touchAutoScrollHandler.postDelayed(autoscroll, 30);
                }
                // This stores the step that the autoscroll ticks will replay.
                touchAutoScrollEventDeltaY = deltaY - touchAutoScrollEventLastTranslateY;
                touchAutoScrollEventLastTranslateY = deltaY;
            } else if (touchObj != TouchObj.TOP_THUMB && (newBottomThumbCenterY > scrollView.getScrollY() + scrollView.getHeight() || (newBottomThumbCenterY == schedulerGridView.getGridY2() && scrollView.getScrollY() + scrollView.getHeight() < schedulerGridView.getHeight()))) {
                // The bottom is recomputed from the unclamped drag, capped at the content height,
                // and used only for the scroll target.
                newBottomThumbCenterY = Math.min(touchStartObjY2 + deltaY, schedulerGridView.getHeight());
                scrollView.setScrollY((int) newBottomThumbCenterY - scrollView.getHeight());
                if (motionEvent != null && touchAutoScrollHandler == null) {
                    touchAutoScrollHandler = new Handler();
                    touchAutoScrollHandler.postDelayed(autoscroll, 30);
                }
                touchAutoScrollEventDeltaY = deltaY - touchAutoScrollEventLastTranslateY;
                touchAutoScrollEventLastTranslateY = deltaY;
            } else if (touchAutoScrollHandler != null && deltaY <= 0) {
                stopAutoscroll();
            } else if (scrollView.getScrollY() + scrollView.getHeight() >= schedulerGridView.getHeight()) {
                stopAutoscroll();
            }
        } else if (touchMoveDirection == -1) {
            // Moving up mirrors the downward case, with the roles of the two thumbs swapped and
            // the top of the content as the limit.
            if (touchObj == TouchObj.BOTTOM_THUMB && newBottomThumbCenterY < scrollView.getScrollY() + schedulerGridView.getGridY1()) {
                scrollView.setScrollY((int) (newBottomThumbCenterY - schedulerGridView.getGridY1()));
                if (motionEvent != null && touchAutoScrollHandler == null) {
                    touchAutoScrollHandler = new Handler();
                    touchAutoScrollHandler.postDelayed(autoscroll, 30);
                }
                touchAutoScrollEventDeltaY = deltaY - touchAutoScrollEventLastTranslateY;
                touchAutoScrollEventLastTranslateY = deltaY;
            } else if (touchObj != TouchObj.BOTTOM_THUMB && (newTopThumbCenterY < scrollView.getScrollY() || (newTopThumbCenterY == schedulerGridView.getGridY1() && scrollView.getScrollY() > 0))) {
                // The scroll target comes from the unclamped top, floored at 0 so it never scrolls
                // above the content.
                newTopThumbCenterY = Math.max(touchStartObjY1 + deltaY, 0);
                scrollView.setScrollY((int) newTopThumbCenterY);
                if (motionEvent != null && touchAutoScrollHandler == null) {
                    touchAutoScrollHandler = new Handler();
                    touchAutoScrollHandler.postDelayed(autoscroll, 30);
                }
                touchAutoScrollEventDeltaY = deltaY - touchAutoScrollEventLastTranslateY;
                touchAutoScrollEventLastTranslateY = deltaY;
            } else if (touchAutoScrollHandler != null && deltaY >= 0) {
                stopAutoscroll();
            } else if (scrollView.getScrollY() <= 0) {
                stopAutoscroll();
            }
        } else {
            stopAutoscroll();
        }
    }

    /**
     * Calling this twice does no harm. Nulling the handler also makes a tick that is already
     * running skip rescheduling.
     */
    private void stopAutoscroll() {
        if (touchAutoScrollHandler != null) {
            touchAutoScrollHandler.removeCallbacks(autoscroll);
            touchAutoScrollHandler = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Snaps the drawn top thumb to minutes; returns 0 when there is no selection, the same value
     * as a start at minute 0.
     */
    public int getStartTimeMinutes() {
        if (schedulerSelectionBoxView.getTopThumbCenter() != null) {
            int snappingTopMin = schedulerGridView.snappingMinutes(schedulerSelectionBoxView.getTopThumbCenter().y);
            return snappingTopMin;
        }
        return 0;
    }

    /**
     * Same as the start time, using the bottom thumb.
     */
    public int getEndTimeMinutes() {
        if (schedulerSelectionBoxView.getBottomThumbCenter() != null) {
            int snappingBottomMin = schedulerGridView.snappingMinutes(schedulerSelectionBoxView.getBottomThumbCenter().y);
            return snappingBottomMin;
        }
        return 0;
    }

    /**
     * Built from the two getters, so it is 0 when there is no selection.
     */
    public int getDurationMinutes() {
        return getEndTimeMinutes() - getStartTimeMinutes();
    }

    /**
     * from and to are minutes from the start of the day; isValid is false when the range is
     * occupied or breaks a length or advance-booking limit.
     */
    public interface SchedulerFragmentCallback {
        void selectionDidChange(int fromMinutes, int toMinutes, boolean isValid);
    }
}
