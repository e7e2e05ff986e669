/*
 * Shows a horizontal key/value pair from the TwoTextBinding layout, with firstText as the key and
 * secondText as the value. Every constructor ends in initAttributes, which inflates that layout
 * into this view. It then applies the XML attributes through the public setters, so code can later
 * call the same setters to change any of them. The text size applies to both texts, while the font
 * applies only to the key.
 */
package com.example.basemodule.gui.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TableLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.example.basemodule.R
import com.example.basemodule.databinding.TwoTextBinding
import java.lang.ref.WeakReference

class KeyValueView : LinearLayout {
    /**
     * The one- and two-argument forms pass a default style of 0 to the three-argument constructor.
     */
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : this(context, attrs, 0)

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initAttributes(attrs)
    }

    private lateinit var binding: TwoTextBinding

    private fun initAttributes(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        val inflaterWeakReference = WeakReference(inflater)
        // attachToRoot is true, so the key and value views become children of this layout.
        binding = TwoTextBinding.inflate(inflaterWeakReference.get()!!, this, true)

        orientation = HORIZONTAL
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView)
        try {
            setKey(typedArray.getString(R.styleable.KeyValueView_key))
            setValue(typedArray.getString(R.styleable.KeyValueView_value))
            // getDimensionPixelSize already converts to pixels, so 16dp at density 2 gives 32.
            // setTextSize then applies that value as raw pixels, so it is not scaled a second
            // time.
            setTextSize(
                typedArray.getDimensionPixelSize(
                    R.styleable.KeyValueView_textSize,
                    context.resources.getDimensionPixelSize(R.dimen.defaultTextSize)
                )
            )
            // When unset, the key aligns LEFT and the value aligns RIGHT within their own text
            // views.
            setKeyGravity(
                typedArray.getInt(
                    R.styleable.KeyValueView_keyGravity, Gravity.LEFT
                )
            )
            setValueGravity(
                typedArray.getInt(
                    R.styleable.KeyValueView_valueGravity, Gravity.RIGHT
                )
            )
            setKeyWeight(
                typedArray.getDimension(
                    R.styleable.KeyValueView_textSize, 1f
                )
            )
            setValueWeight(
                typedArray.getDimension(
                    R.styleable.KeyValueView_textSize, 1f
                )
            )
            setFont(
                typedArray.getString(R.styleable.KeyValueView_font)
            )
        } finally {
            // Recycling in finally returns the TypedArray even when a setter throws.
            typedArray.recycle()
        }
        if (isInEditMode) return
    }

    fun setFont(font: String?) {
        // A null or empty name keeps the current typeface. Any other name creates that font family
        // with normal style.
        if (font == null || font.isEmpty()) return
        binding.firstText.typeface = Typeface.create(font, Typeface.NORMAL)
    }

    fun setKey(key: String?) {
        // A null key leaves the current text unchanged, and setValue treats a null value the same
        // way.
        key?.let { binding.firstText.text = it }
    }

    fun setKeyGravity(gravity: Int) {
        binding.firstText.gravity = gravity
    }

    fun setKeyWeight(weight: Float) {
        binding.firstText.layoutParams = TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight)
    }

    fun setTextSize(size: Int) {
        binding.firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    fun setValue(value: String?) {
        value?.let { binding.secondText.text = it }
    }

    fun setValueGravity(gravity: Int) {
        binding.secondText.gravity = gravity
    }

    fun setValueTextColor(colorId: Int) {
        // Takes a color resource id, not a color int, and resolves it against this view's context.
        binding.secondText.setTextColor(ContextCompat.getColor(context, colorId))
    }

    fun setValueWeight(weight: Float) {
        binding.secondText.layoutParams = TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight)
    }

}
