/*
 * Image button whose padding on all four sides is a fraction of its height, read from XML and
 * reapplied whenever the size changes.
 */
package com.ixtelix.qiblanewedition.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ixtelix.qiblanewedition.R;

public class PaddingImageButton extends AppCompatImageButton {

    /**
     * Fraction of height used as padding; the same 0.31 is the default when the XML attribute is
     * absent.
     */
    private float paddingFactor = .31f;

    public PaddingImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(context, attrs);
    }


    void getAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PaddingImageButton,
                0, 0);

        try {
            paddingFactor = a.getFloat(R.styleable.PaddingImageButton_paddingFactor, .31f);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // E.g. height 100 px with factor 0.31 gives 31 px on each side; the cast truncates.
        int padding = (int) (height * paddingFactor);
        setPadding(padding, padding, padding, padding);
    }


    /**
     * Padding is computed only in onSizeChanged, so the new factor applies at the next size
     * change.
     */
    public void setPaddingFactor(float paddingFactor) {
        this.paddingFactor = paddingFactor;
        forceLayout();
    }
}
