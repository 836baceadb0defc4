/*
 * Draws a seven-column grid. The top row holds the weekday names, and the six lower rows hold 42
 * consecutive days, starting from the Sunday on or before the 1st of the shown month. The shown
 * month lives in one Calendar kept at day 1, which setCalendarData, getStartDate and getEndDate
 * move. dateAt maps a cell to a date for both drawing and taps, so the two always agree. A tap
 * inside the month updates selected, begin and end, redraws, and reports all three to the
 * listener.
 */
package com.daldevan.anxindainew.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * A month calendar: a row of weekday names over six weeks of days, Sunday first. Tapping a day
 * of the shown month selects it and tells the listener. With select-more on, a second tap ends
 * a range that began at the first.
 */
public class CalendarView extends View {

	public interface OnDateSelectedListener {
		public void onDateSelected(Date begin, Date end, Date selectedDate);
	}

	private static final String[] WEEKDAYS = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Every date built by dateAt carries the time of day of the date last passed to
	 * setCalendarData, and isMarked compares exact instants.
	 */
	private final Calendar month = Calendar.getInstance();
	/**
	 * When true, taps build a range from begin to end. When false, each tap selects a single day,
	 * with begin and end both equal to it.
	 */
	private boolean selectMore;
	private Date begin;
	private Date end;
	private Date selected;
	private OnDateSelectedListener listener;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics()));
		// Orange fill for the circles behind marked days.
		selectedPaint.setColor(0xFFFF7E00);
		// Starts on the current month.
		setCalendarData(new Date());
	}

	public void setSelectMore(boolean selectMore) {
		this.selectMore = selectMore;
	}

	/** Shows the month of the given date. */
	public void setCalendarData(Date date) {
		month.setTime(date);
		// Set to day 1 so dateAt can place the first week from the weekday of the 1st.
		month.set(Calendar.DAY_OF_MONTH, 1);
		invalidate();
	}

	/** The shown month as "year-month", e.g. "2015-1". */
	public String getYearAndmonth() {
		// MONTH is zero-based, hence the + 1; there is no zero padding.
		return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
	}

	/** Shows the month before and returns it as getYearAndmonth does. */
	public String getStartDate() {
		// Moving back from day 1 never spills into a third month; for example, March 1 minus one
		// month is February 1.
		month.add(Calendar.MONTH, -1);
		invalidate();
		return getYearAndmonth();
	}

	/** Shows the month after and returns it as getYearAndmonth does. */
	public String getEndDate() {
		month.add(Calendar.MONTH, 1);
		invalidate();
		return getYearAndmonth();
	}

	public void setOnItemClickListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	/** The date in a grid cell: row 0 is the first week, which may start in the month before. */
	private Calendar dateAt(int row, int column) {
		Calendar day = (Calendar) month.clone();
		// The offset is the weekday of the 1st, counted from Sunday. For example, if the 1st is a
		// Wednesday (DAY_OF_WEEK 4) the offset is 3. Cell (0,0) is then the 1st minus 3 days, the
		// Sunday before, and cell (0,3) is the 1st.
		day.add(Calendar.DAY_OF_MONTH,
				row * 7 + column - (month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		return day;
	}

	private float cellWidth() {
		return getWidth() / 7f;
	}

	private float cellHeight() {
		// Seven rows: one for the weekday names plus six weeks.
		return getHeight() / 7f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is taken as given. Height asks for 280dp, limited by the parent through
		// resolveSize.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280,
				getResources().getDisplayMetrics());
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = cellWidth();
		float h = cellHeight();
		// This baseline centres text vertically in a cell: half the cell height minus the midpoint
		// of ascent and descent, where ascent is negative.
		float baseline = h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
		textPaint.setColor(0xFF666666);
		for (int column = 0; column < 7; column++) {
			canvas.drawText(WEEKDAYS[column], column * w + w / 2f, baseline, textPaint);
		}
		for (int row = 0; row < 6; row++) {
			for (int column = 0; column < 7; column++) {
				Calendar day = dateAt(row, column);
				float cx = column * w + w / 2f;
				float top = (row + 1) * h;
				// The circle is drawn first so the number is painted over it.
				if (isMarked(day.getTime())) {
					canvas.drawCircle(cx, top + h / 2f, Math.min(w, h) / 2.5f, selectedPaint);
				}
				// Days from the neighbouring months are drawn light grey.
				boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
				textPaint.setColor(inMonth ? 0xFF333333 : Color.LTGRAY);
				canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, top + baseline,
						textPaint);
			}
		}
	}

	private boolean isMarked(Date date) {
		if (begin != null && end != null) {
			return !date.before(begin) && !date.after(end);
		}
		return selected != null && selected.equals(date);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Claiming ACTION_DOWN makes the matching ACTION_UP arrive here; all other actions return
		// false.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			return true;
		}
		if (event.getActionMasked() != MotionEvent.ACTION_UP) {
			return false;
		}
		// The minus one skips the weekday row; for example, a tap at 1.5 cell heights lands in row
		// 0.
		int row = (int) (event.getY() / cellHeight()) - 1;
		int column = (int) (event.getX() / cellWidth());
		if (row < 0 || row > 5 || column < 0 || column > 6) {
			return true;
		}
		Calendar day = dateAt(row, column);
		// Taps on the grey days of other months are consumed but otherwise ignored.
		if (day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
			return true;
		}
		selected = day.getTime();
		// A tap ends the open range only when select-more is on, a range is open, and the day is
		// not before its start. Otherwise it starts a new range with end null, or, without
		// select-more, selects just that day. For example, tapping 5 then 12 gives 5..12, while
		// tapping 5 then 3 restarts at 3.
		if (selectMore && begin != null && end == null && !selected.before(begin)) {
			end = selected;
		} else {
			begin = selected;
			end = selectMore ? null : selected;
		}
		invalidate();
		if (listener != null) {
			// With select-more on and a range still open, end is null here.
			listener.onDateSelected(begin, end, selected);
		}
		return true;
	}
}
