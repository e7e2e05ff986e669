/*
 * Text view that loads a typeface from the app assets when the TextViewFont styleable attribute
 * names one. Only the two-argument constructor reads the attribute, so the other two keep the
 * default typeface. The name gets the prefix fonts/ and the suffix .ttf, so a value of regular
 * loads fonts/regular.ttf.
 */
package com.braralix.openvpn.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.braralix.openvpn.R;

public class TextViewFont extends AppCompatTextView {

    private String path = "fonts/";
    private String font = "";

    public TextViewFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextViewFont(Context context) {
        super(context);
    }

    public TextViewFont(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TextViewFont,
                0, 0);

        try {
            // Index 0 is the first attribute in the styleable; getString returns null when the
            // attribute is not set, and then no typeface is applied.
            font = a.getString(0);

        } finally {
            // Recycling in finally releases the array even if reading the attribute throws.
            a.recycle();
        }
        if (font != null) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), path + font + ".ttf");
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }
}
