/*
 * Draws a ring of six dots that turns 5 degrees on each draw call, so repeated redraws animate it.
 * frame is the only changing state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.daldevan.anxindainew.R;

/**
 * 	 Draws loading dots
 */
public class LoadingDots implements CanvasDrawable {
	private float PI = 3.1415927f;
	private int NUM_DOTS = 6;
	private int frame = 0;
	private Paint paint = new Paint();
	private int color;
	private int dotSize;
	
	public LoadingDots(Context context) {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics()));
		paint.setTextAlign(Paint.Align.CENTER);
		
		color = context.getResources().getColor(R.color.invest_text_orange);
		
		// dotSize, 40dp in pixels, sets both the ring size and the reported height.
		dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
	}
	
	public void setColor(int color) {
		this.color = color;
	}
	
	@Override
	public boolean draw(Canvas canvas, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = dotSize;
		int maxHeight = bottom - top;
		
		canvas.save();
		canvas.clipRect(left+5, top+1, right+5, bottom-1);
		
		// paint the dots
		paint.setColor(color);
		for (int i = 0; i < NUM_DOTS; i++) {
			// Spacing is 360/6 = 60 degrees. For i = 1 and frame = 2 the angle is -(60 - 10) = -50
			// degrees, converted to radians.
			double radAngle = -(360 / NUM_DOTS * i - (frame*5)) * PI / 180;
			// Integer division: with a dotSize of 120px, r is 30 and each dot's radius is 120/15 =
			// 8.
			float r = height / 4;
			
			float x = (float) (width / 2 + r * Math.cos(radAngle));
			// Centres vertically on the larger of dotSize and the bounds height, measured from
			// top.
			float y = (float) (Math.max(height, maxHeight) / 2 + top + r * Math.sin(radAngle));
			
			canvas.drawCircle(x, y, height/15, paint);
		}
		// Advances the rotation for the next call; draw always returns true.
		frame++;
		canvas.restore();
		return true;
	}
	
	@Override
	public int getHeight() {
		return dotSize;
	}
}
