/*
 * Draws a 3x3 dot grid and turns touches on it into an ordered list of cells, which it reports to
 * an OnPatternListener. onTouchEvent maps each touch point to a dot through hitCell, and addCell
 * appends that dot to pattern while marking it in drawn. The two must change together: drawn
 * decides duplicates and dot colours, and pattern gives the order the line is drawn in. Each new
 * touch first calls clearPattern, and lifting the finger hands a copy of the list to
 * onPatternDetected. The pattern, display mode and input flag survive recreation through
 * SavedState.
 */
package com.daldevan.anxindainew.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.LockPatternCellCreator;
import unnamed.LockPatternSavedStateCreator;
import unnamed.LockPatternUtils;

/**
 * A 3x3 grid of dots on which the user draws a gesture pattern. Touching a dot starts the
 * pattern, moving over dots adds them (a dot passed over on the way between two others is
 * added too), and lifting the finger hands the pattern to the listener.
 */
public class MyLockPatternView extends View {

	/** One dot of the grid. */
	public static class Cell implements Parcelable {
		public static final Parcelable.Creator<Cell> CREATOR = creator();

		/**
		 * The nine shared instances that of() hands out, so cells from of() can be compared by
		 * reference. Cells rebuilt by the Parcel constructor are new objects, so compare those
		 * with equals.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];

		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					CELLS[i][j] = new Cell(i, j);
				}
			}
		}

		final int row;
		final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		/**
		 * Reads row and then column, the same order writeToParcel writes them; the values skip the
		 * 0 to 2 check that of() makes.
		 */
		public Cell(Parcel in, ClassLoader loader) {
			this(in.readInt(), in.readInt());
		}

		@SuppressWarnings("unchecked")
		private static Parcelable.Creator<Cell> creator() {
			return new LockPatternCellCreator();
		}

		public static Cell of(int row, int column) {
			// For example, of(3, 0) or of(0, -1) throws instead of indexing outside CELLS.
			if (row < 0 || row > 2 || column < 0 || column > 2) {
				throw new IllegalArgumentException("row and column must be 0 to 2");
			}
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
		}

		@Override
		public int hashCode() {
			// Gives 0 to 8, a different value for each dot; for example, (2,1) gives 7.
			return row * 3 + column;
		}

		@Override
		public String toString() {
			return "(" + row + "," + column + ")";
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(row);
			dest.writeInt(column);
		}
	}

	/** How the drawn pattern shows: Wrong draws it in red. */
	public enum DisplayMode {
		Correct, Animate, Wrong
	}

	public interface OnPatternListener {
		public void onPatternStart();

		public void onPatternCleared();

		public void onPatternCellAdded(List<Cell> pattern);

		public void onPatternDetected(List<Cell> pattern);
	}

	/** Keeps the drawn pattern, its display mode and whether input is on. */
	public static class SavedState extends BaseSavedState {
		@SuppressWarnings("unchecked")
		public static final Parcelable.Creator<SavedState> CREATOR = new LockPatternSavedStateCreator();

		/**
		 * Holds the cells in LockPatternUtils' string form; displayMode holds the enum ordinal.
		 */
		String pattern;
		int displayMode;
		boolean inputEnabled;

		SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			// Read in the order writeToParcel wrote them: string, int, then an int standing for
			// the boolean.
			pattern = in.readString();
			displayMode = in.readInt();
			inputEnabled = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(pattern);
			dest.writeInt(displayMode);
			dest.writeInt(inputEnabled ? 1 : 0);
		}
	}

	private static final int COLOR_DOT = 0xFFB0B0B0;
	private static final int COLOR_CORRECT = 0xFF3A8EE6;
	private static final int COLOR_WRONG = 0xFFE04040;

	private OnPatternListener listener;
	/**
	 * Cells in the order they were reached, each at most once, so it never holds more than 9.
	 */
	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	/**
	 * True for each dot already in pattern; addCell and onDraw read it by [row][column].
	 */
	private final boolean[][] drawn = new boolean[3][3];
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inputEnabled = true;
	private boolean tactileFeedback = true;
	/**
	 * True from the first dot hit until the finger lifts; while it is set, onDraw extends the line
	 * to touchX, touchY.
	 */
	private boolean inProgress;
	private float touchX;
	private float touchY;
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	public MyLockPatternView(Context context) {
		this(context, null);
	}

	public MyLockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void setTactileFeedbackEnabled(boolean enabled) {
		tactileFeedback = enabled;
	}

	public void setDisplayMode(DisplayMode mode) {
		displayMode = mode;
		invalidate();
	}

	/**
	 * Also resets the display mode to Correct, and tells the listener every time, including at the
	 * start of each new touch.
	 */
	public void clearPattern() {
		pattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				drawn[i][j] = false;
			}
		}
		displayMode = DisplayMode.Correct;
		inProgress = false;
		invalidate();
		if (listener != null) {
			listener.onPatternCleared();
		}
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void disableInput() {
		inputEnabled = false;
	}

	private float cellWidth() {
		// Width inside the padding, split into three columns; for example, 300 px wide with no
		// padding gives 100, so centerX(1) is 150.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
	}

	private float centerY(int row) {
		return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
	}

	/** The dot whose inner area (70% of its cell) holds the point, or null. */
	private Cell hitCell(float x, float y) {
		// Each side of the centre gets 35% of the cell, 70% in all; with 100 px cells a touch must
		// be within 35 px of a dot on both axes, and touches in the gaps return null.
		float hitW = cellWidth() * 0.35f;
		float hitH = cellHeight() * 0.35f;
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				if (Math.abs(x - centerX(column)) <= hitW && Math.abs(y - centerY(row)) <= hitH) {
					return Cell.of(row, column);
				}
			}
		}
		return null;
	}

	private void addCell(Cell cell) {
		// A dot already in the pattern is ignored, which keeps each dot at most once.
		if (drawn[cell.row][cell.column]) {
			return;
		}
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int dRow = cell.row - last.row;
			int dColumn = cell.column - last.column;
			// Runs only when the jump is 0 or 2 on each axis, which is when a dot lies exactly
			// halfway. For example, (0,0) to (2,2) first adds (1,1) if it isn't drawn yet, and
			// (0,0) to (0,2) adds (0,1); (0,0) to (1,2) adds nothing in between.
			if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
				int midRow = last.row + dRow / 2;
				int midColumn = last.column + dColumn / 2;
				if ((dRow % 2 == 0 && dColumn % 2 == 0) && !drawn[midRow][midColumn]) {
					drawn[midRow][midColumn] = true;
					pattern.add(Cell.of(midRow, midColumn));
				}
			}
		}
		drawn[cell.row][cell.column] = true;
		pattern.add(cell);
		if (tactileFeedback) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		}
		if (listener != null) {
			// The listener gets a copy, so changes it makes to the list don't reach the view's
			// pattern.
			listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the touch unconsumed, so this view gets no further events of that
		// gesture.
		if (!inputEnabled || !isEnabled()) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Every new touch starts from an empty grid; a touch that begins between dots leaves
			// inProgress false until MOVE reaches a dot.
			clearPattern();
			Cell first = hitCell(touchX, touchY);
			if (first != null) {
				inProgress = true;
				if (listener != null) {
					listener.onPatternStart();
				}
				addCell(first);
			}
			// Redraws even on a miss, so the cleared grid shows at once.
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			Cell cell = hitCell(touchX, touchY);
			if (cell != null) {
				if (!inProgress) {
					inProgress = true;
					if (listener != null) {
						listener.onPatternStart();
					}
				}
				addCell(cell);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// Lifting without having reached any dot reports nothing.
			if (inProgress && !pattern.isEmpty()) {
				inProgress = false;
				invalidate();
				if (listener != null) {
					listener.onPatternDetected(new ArrayList<Cell>(pattern));
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Dot radius is 12% of the smaller cell side, and the line is half of that; for example,
		// 100x100 cells give 12 px dots and a 6 px line.
		float radius = Math.min(cellWidth(), cellHeight()) * 0.12f;
		// Only Wrong changes the colour; Correct and Animate draw the same.
		int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				dotPaint.setColor(drawn[row][column] ? color : COLOR_DOT);
				canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
			}
		}
		if (pattern.isEmpty()) {
			return;
		}
		linePaint.setColor(color);
		linePaint.setStrokeWidth(radius / 2f);
		path.rewind();
		for (int i = 0; i < pattern.size(); i++) {
			Cell cell = pattern.get(i);
			if (i == 0) {
				path.moveTo(centerX(cell.column), centerY(cell.row));
			} else {
				path.lineTo(centerX(cell.column), centerY(cell.row));
			}
		}
		if (inProgress) {
			path.lineTo(touchX, touchY);
		}
		canvas.drawPath(path, linePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int side = Math.min(width, height);
		// Keeps the view square on the smaller side, so a 400x600 offer becomes 400x400; when the
		// height is unconstrained, the width alone sets the side.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			side = width;
		}
		setMeasuredDimension(side, side);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.pattern = LockPatternUtils.patternToString(pattern);
		// Stored as an ordinal and read back through values(), so reordering the DisplayMode
		// constants changes the meaning of saved states.
		state.displayMode = displayMode.ordinal();
		state.inputEnabled = inputEnabled;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		pattern.clear();
		// Refills pattern and marks drawn from the saved string in the same order, keeping the two
		// in step.
		for (Cell cell : LockPatternUtils.stringToPattern(saved.pattern)) {
			drawn[cell.row][cell.column] = true;
			pattern.add(cell);
		}
		displayMode = DisplayMode.values()[saved.displayMode];
		inputEnabled = saved.inputEnabled;
	}
}
