/*
 * Custom view that paints a rounded rectangle in one colour over a blurred, semi-transparent copy
 * of itself shifted down and right, which gives a drop shadow. Styling comes from XML attributes
 * read once in the constructor. onSizeChanged derives the corner radii and both rectangles from
 * the new size. onDraw rebuilds the two paths from them on each frame, drawing the shadow first so
 * the fill covers all of it except the offset strip.
 */
package com.ixtelix.qiblanewedition.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixtelix.qiblanewedition.R;

public class DropShadowBGView extends View {

    private final Paint mainPaint;
    private final Paint shadowPaint;
    private final Path mainPath;
    private final Path shadowPath;
    private final RectF shadowBgRect;
    private final RectF mainBgRect;
    /**
     * Corner radii as x,y pairs in Path order: top-left, top-right, bottom-right, bottom-left;
     * corners that are switched off stay 0.
     */
    private float[] radii;
    private boolean useHeightCorner;
    private boolean useWidthCorner;
    private float cornerRadius;
    /**
     * Divisor applied to width or height when the radius is size-based; defaults to 4.
     */
    private float divideFactor;
    private int fillColor;
    private int shadowColor;
    private int shadowOpacity;
    private boolean topRightCorner;
    private boolean topLeftCorner;
    private boolean bottomRightCorner;
    private boolean bottomLeftCorner;

    public DropShadowBGView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mainPaint = new Paint();
        shadowPaint = new Paint();
        mainPath = new Path();
        shadowPath = new Path();
        radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        shadowBgRect = new RectF(0, 0, 0, 0);
        mainBgRect = new RectF(0, 0, 0, 0);

        getAttributes(context, attrs);
        setupPaints();
    }

    void getAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DropShadowBGView,
                0, 0);

        try {
            cornerRadius = a.getDimension(R.styleable.DropShadowBGView_cornerRadius, 0);
            useHeightCorner = a.getBoolean(R.styleable.DropShadowBGView_useHeightCorner, false);
            useWidthCorner = a.getBoolean(R.styleable.DropShadowBGView_useWidthCorner, false);
            divideFactor = a.getFloat(R.styleable.DropShadowBGView_divideFactor, 4);
            fillColor = a.getColor(R.styleable.DropShadowBGView_fillColor, Color.WHITE);
            shadowColor = a.getColor(R.styleable.DropShadowBGView_shadowColor, Color.BLACK);
            // Attribute given as 0–1 and scaled to a 0–255 alpha; the default 0.13 gives (int)
            // 33.15 = 33.
            shadowOpacity = (int) (a.getFloat(R.styleable.DropShadowBGView_shadowOpacity, .13f) * 255);
            topRightCorner = a.getBoolean(R.styleable.DropShadowBGView_topRightCorner, true);
            topLeftCorner = a.getBoolean(R.styleable.DropShadowBGView_topLeftCorner, true);
            bottomRightCorner = a.getBoolean(R.styleable.DropShadowBGView_bottomRightCorner, true);
            bottomLeftCorner = a.getBoolean(R.styleable.DropShadowBGView_bottomLeftCorner, true);
        } finally {
            a.recycle();
        }
    }

    private void setupPaints() {
        // Blur radius comes from a dimension resource; the blur softens the shadow's edge past its
        // rectangle.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(getResources().getDimension(R.dimen.dropShadowBlur), BlurMaskFilter.Blur.NORMAL);
        shadowPaint.setMaskFilter(blurMaskFilter);
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        // setAlpha must follow setColor, because setColor replaces the alpha with the colour's
        // own.
        shadowPaint.setAlpha(shadowOpacity);

        mainPaint.setColor(fillColor);
        mainPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        float shadowSpace = getContext().getResources().getDimension(R.dimen.shadowSpace);
        float radius;
        // A size-based radius takes precedence over cornerRadius; if both flags are set, the width
        // is used, e.g. width 400 with divideFactor 4 gives 100.
        if (useHeightCorner || useWidthCorner)
            radius = (useWidthCorner ? width : height) / divideFactor;
        else radius = cornerRadius;

        // Indices follow the radii layout; entries are never cleared, so a corner disabled in XML
        // keeps radius 0.
        if (topRightCorner) {
            radii[2] = radius;
            radii[3] = radius;
        }
        if (topLeftCorner) {
            radii[0] = radius;
            radii[1] = radius;
        }

        if (bottomRightCorner) {
            radii[4] = radius;
            radii[5] = radius;
        }
        if (bottomLeftCorner) {
            radii[6] = radius;
            radii[7] = radius;
        }

        // Shadow rect is offset by the shadow space, the fill rect is not
        shadowBgRect.left = shadowSpace;
        shadowBgRect.top = shadowSpace;
        // The shadow rectangle is the same size as the view, so the shadow reaches shadowSpace
        // past the right and bottom edges.
        shadowBgRect.right = shadowBgRect.left + width;
        shadowBgRect.bottom = shadowBgRect.top + height;


        mainBgRect.left = 0;
        mainBgRect.top = 0;
        mainBgRect.right = width;
        mainBgRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Paths are rebuilt on every draw from the rectangles and radii set in onSizeChanged; the
        // shadow goes first so the fill is painted over it.
        shadowPath.reset();
        shadowPath.addRoundRect(shadowBgRect, radii, Path.Direction.CW);
        canvas.drawPath(shadowPath, shadowPaint);

        mainPath.reset();
        mainPath.addRoundRect(mainBgRect, radii, Path.Direction.CW);
        canvas.drawPath(mainPath, mainPaint);

        super.onDraw(canvas);
    }

    /**
     * Updates the paint directly because setupPaints runs only in the constructor, then
     * invalidates to trigger a redraw.
     */
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        mainPaint.setColor(fillColor);
        invalidate();
    }
}
