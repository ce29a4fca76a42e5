/*
 * Text view that draws its own rounded, filled background behind the text and sizes its padding,
 * corners and text from its height. XML attributes set the colour and radius rule in the
 * constructor. onSizeChanged recomputes the background rectangle, the uniform corner radius, the
 * vertical padding and the auto-size text range. onDraw paints the background before the normal
 * text drawing.
 */
package com.ixtelix.qiblanewedition.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.ixtelix.qiblanewedition.R;

public class PaddingRoundedButton extends AppCompatTextView {

    private final Paint mainPaint;
    private final Path mainPath;
    private final RectF mainBgRect;
    /**
     * Divisor for the corner radius; defaults to 2.5.
     */
    private float divideFactor;
    private float[] mainRadii;
    private boolean useHeightCorner;
    private boolean useWidthCorner;
    private int fillColor;

    public PaddingRoundedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Anti-aliased so the rounded corners are drawn smooth.
        mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mainPath = new Path();
        mainRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        mainBgRect = new RectF(0, 0, 0, 0);
        getAttributes(context, attrs);
        setupPaints();
    }

    private void getAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PaddingRoundedButton,
                0, 0);

        try {
            fillColor = a.getColor(R.styleable.PaddingRoundedButton_fillColor, Color.WHITE);
            useHeightCorner = a.getBoolean(R.styleable.PaddingRoundedButton_useHeightCorner, true);
            useWidthCorner = a.getBoolean(R.styleable.PaddingRoundedButton_useWidthCorner, false);
            divideFactor = a.getFloat(R.styleable.PaddingRoundedButton_divideFactor, 2.5f);
        } finally {
            a.recycle();
        }
    }

    private void setupPaints() {
        mainPaint.setStyle(Paint.Style.FILL);
        mainPaint.setColor(fillColor);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        mainBgRect.left = 0;
        mainBgRect.top = 0;
        mainBgRect.right = width;
        mainBgRect.bottom = height;

        // Height is used unless useHeightCorner is false; e.g. height 100 with the default 2.5
        // gives radius 40 on all four corners.
        float radius = (useHeightCorner ? height : width) / divideFactor;
        mainRadii =  new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        // Vertical padding is 21% of the height, e.g. 21 px for 100 px; horizontal padding is
        // zero.
        int padding = (int) (height * .21);
        setPadding(0, padding, 0, padding);
        // Uniform auto-size from 1 to 100 in steps of 1, with unit code 1 (dip), so the text
        // scales to fit the space inside the padding.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 1, 100, 1, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background path is drawn before super.onDraw so the text lies on top of it.
        mainPath.reset();
        mainPath.addRoundRect(mainBgRect, mainRadii, Path.Direction.CW);
        canvas.drawPath(mainPath, mainPaint);
        super.onDraw(canvas);
    }

}
