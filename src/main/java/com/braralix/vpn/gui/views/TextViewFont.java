/*
 * Text view that, when built with attributes, reads a font name from the TextViewFont styleable
 * and loads it from the assets as its typeface. Only the two-argument constructor does this; the
 * other constructors keep the inherited typeface.
 */
package com.braralix.vpn.gui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.braralix.openvpn.R;

public class TextViewFont extends AppCompatTextView {

    private String font = "";
    private String path = "fonts/";

    public TextViewFont(Context context) {
        super(context);
    }

    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TextViewFont, 0, 0);
        try {
            // A missing attribute yields null, which the check below uses to skip loading a
            // typeface.
            font = typedArray.getString(0);
        } finally {
            // Recycling in finally returns the TypedArray even if reading it throws.
            typedArray.recycle();
        }
        if (font == null)
            return;
        // Example: font "roboto" gives the asset path "fonts/roboto.ttf".
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path + font + ".ttf");
        if (typeface != null)
            setTypeface(typeface);

    }

    public TextViewFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
