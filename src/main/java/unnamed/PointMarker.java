/*
 * Holds the state of a point marker: its position, selection and highlight flags, shape, size,
 * label, text offset and three Paints for border, fill and text. Every setter returns this, so
 * calls can be chained. The class itself draws nothing, and its fields are only stored for the
 * code that renders it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class PointMarker {
    private float posX = 0.0F;
    private float posY = 0.0F;
    private boolean selected = false;
    private Paint borderPaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint textPaint = new Paint();
    private PointMarker.MarkerShape shape;
    private float size;
    private String label;
    private boolean highlighted;
    private int textOffset;

    /**
     * Both constructors set the same defaults: CIRCLE, size 5, an empty label, no highlight and a
     * text offset of 20. The second one also sets the position.
     */
    public PointMarker(Context context) {
        this.shape = PointMarker.MarkerShape.CIRCLE;
        this.size = 5.0F;
        this.label = "";
        this.highlighted = false;
        this.textOffset = 20;
        // Needs a non-null context, because the paint sizes depend on its display metrics.
        this.initPaints(context);
    }

    public PointMarker(Context context, float x, float y) {
        this.shape = PointMarker.MarkerShape.CIRCLE;
        this.size = 5.0F;
        this.label = "";
        this.highlighted = false;
        this.textOffset = 20;
        this.initPaints(context);
        this.setPosition(x, y);
    }

    public PointMarker setPosition(float x, float y) {
        this.setPosX(x);
        this.setPosY(y);
        return this;
    }

    private void initPaints(Context context) {
        // The colour is a packed ARGB int; the border is an anti-aliased stroke.
        this.getBorderPaint().setColor(-13388315);
        this.getBorderPaint().setStyle(Paint.Style.STROKE);
        this.getBorderPaint().setAntiAlias(true);
        // The stroke is 2 dp scaled by screen density.
        this.getBorderPaint().setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, context.getResources().getDisplayMetrics()));
        this.getFillPaint().setColor(Color.WHITE);
        // Also a packed ARGB int, used for the label text.
        this.getTextPaint().setColor(-867941308);
        this.getTextPaint().setAntiAlias(true);
        // The label size follows the user's font scale.
        this.getTextPaint().setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0F, context.getResources().getDisplayMetrics()));
    }

    public float getPosX() {
        return this.posX;
    }

    public PointMarker setPosX(float posX) {
        this.posX = posX;
        return this;
    }

    public float getPosY() {
        return this.posY;
    }

    public PointMarker setPosY(float posY) {
        this.posY = posY;
        return this;
    }

    /**
     * For example, posX 1.5 and posY 2 give "x= 1.5, y= 2.0".
     */
    public String toString() {
        return "x= " + this.posX + ", y= " + this.posY;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public PointMarker setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Returns the live Paint, so changes made through it affect this marker.
     */
    public Paint getBorderPaint() {
        return this.borderPaint;
    }

    /**
     * Replaces the Paint object, so the colour, style and stroke set in initPaints do not carry
     * over to the new one.
     */
    public PointMarker setBorderPaint(Paint borderPaint) {
        this.borderPaint = borderPaint;
        return this;
    }

    public Paint getFillPaint() {
        return this.fillPaint;
    }

    /**
     * The fill Paint only has its colour set to white by initPaints; a replacement keeps none of
     * it.
     */
    public PointMarker setFillPaint(Paint fillPaint) {
        this.fillPaint = fillPaint;
        return this;
    }

    public Paint getTextPaint() {
        return this.textPaint;
    }

    /**
     * Replacing the text Paint drops the anti-aliasing and the 10sp size from initPaints.
     */
    public PointMarker setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
        return this;
    }

    public PointMarker.MarkerShape getShape() {
        return this.shape;
    }

    public PointMarker setShape(PointMarker.MarkerShape shape) {
        this.shape = shape;
        return this;
    }

    public float getSize() {
        return this.size;
    }

    public PointMarker setSize(float size) {
        this.size = size;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public PointMarker setLabel(String label) {
        this.label = label;
        return this;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }

    public PointMarker setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        return this;
    }

    public int getTextOffset() {
        return this.textOffset;
    }

    public PointMarker setTextOffset(int textOffset) {
        this.textOffset = textOffset;
        return this;
    }

    /**
     * The constructors default to CIRCLE.
     */
    public enum MarkerShape {
        CIRCLE,
        SQUARE,
        TRIANGLE;

        private MarkerShape() {
        }
    }
}
