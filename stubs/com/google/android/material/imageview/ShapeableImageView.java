/*
 * Stand-in for Material Components' ShapeableImageView (Material is not served here): an ImageView
 * that keeps the shape model it is given and redraws. Clipping to the shape is not rebuilt.
 */
package com.google.android.material.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ShapeAppearance;

public class ShapeableImageView extends ImageView {
    private ShapeAppearance shapeAppearanceModel;

    public ShapeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeAppearanceModel(ShapeAppearance model) {
        shapeAppearanceModel = model;
        invalidate();
    }
}
