/*
 * Horizontal row of two texts, a key and a value, inflated from a binding and configured from XML
 * styleable attributes. initialize reads the texts, a pixel text size defaulting to a dimension
 * resource, gravities defaulting to left and right, layout weights and a typeface family name,
 * then recycles the typed array even if a setter throws. The public setters let code change the
 * same properties afterwards; the nullable text and font setters ignore null so an absent
 * attribute keeps the layout's own value.
 */
package com.example.basemodule.gui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TableLayout
import android.graphics.Typeface

import androidx.core.content.ContextCompat

import com.example.basemodule.R
import com.example.basemodule.databinding.TwoTextBinding

import java.lang.ref.WeakReference

class SettingsAttributeView : LinearLayout {

    /**
     * Set in initialize, which every constructor path reaches, so the setters are usable once
     * construction returns.
     */
    private lateinit var mBinding: TwoTextBinding

    /* Construction */
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : this(
            context,
            attributeSet,
            defStyleAttr = 0
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr
    ) {
        initialize(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context,
        attributeSet,
        defStyleAttr,
        defStyleRes) {
        initialize(attributeSet)
    }

    private fun initialize(attributeSet: AttributeSet?) {
        val inflater = WeakReference(LayoutInflater.from(context)).get()!!
        // attachToRoot is true, so the two texts become children of this LinearLayout.
        mBinding = TwoTextBinding.inflate(inflater, this, true)
        orientation = HORIZONTAL

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SettingsAttributeView)

        try {
            setKey(typedArray.getString(R.styleable.SettingsAttributeView_settings_attribute_key))
            setValue(typedArray.getString(R.styleable.SettingsAttributeView_settings_attribute_value))
            // getDimensionPixelSize converts sp or dp attribute values to pixels, which is why
            // setTextSize applies them with COMPLEX_UNIT_PX.
            setTextSize(typedArray.getDimensionPixelSize(R.styleable.SettingsAttributeView_settings_attribute_text_size,
                context.resources.getDimensionPixelSize(R.dimen.text_size_sp_14)))
            setKeyGravity(typedArray.getInt(R.styleable.SettingsAttributeView_settings_attribute_key_gravity, Gravity.LEFT))
            setValueGravity(typedArray.getInt(R.styleable.SettingsAttributeView_settings_attribute_value_gravity, Gravity.RIGHT))
            setKeyWeight(typedArray.getDimension(R.styleable.SettingsAttributeView_settings_attribute_text_size, 1f))
            setValueWeight(typedArray.getDimension(R.styleable.SettingsAttributeView_settings_attribute_text_size, 1f))
            setFont(typedArray.getString(R.styleable.SettingsAttributeView_settings_attribute_font))
        } finally {
            typedArray.recycle()
        }

        // Check if in Edit Mode
        if (isInEditMode) {

        } else {
        }
    }

    /* Public */
    fun setKey(key: String?) {
        key?.let { mBinding.firstText.text = it }
    }

    fun setValue(value: String?) {
        value?.let { mBinding.secondText.text = it }
    }

    fun setKeyGravity(gravity: Int) {
        mBinding.firstText.gravity = gravity
    }

    fun setValueGravity(gravity: Int) {
        mBinding.secondText.gravity = gravity
    }

    fun setTextSize(size: Int) {
        // Size is in pixels: passing 42 gives 42 px, not 42 sp scaled a second time.
        mBinding.firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        mBinding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    fun setKeyWeight(weight: Float) {
        // Width and height wrap content; the weight sets how spare width is shared with the value
        // text.
        mBinding.firstText.layoutParams = TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT,
                weight
        )
    }

    fun setValueWeight(weight: Float) {
        mBinding.secondText.layoutParams = TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.WRAP_CONTENT,
                weight
        )
    }

    fun setFont(font: String?) {
        // Only the key text receives the typeface; null and empty names leave it unchanged.
        font?.let { if (it.isNotEmpty()) mBinding.firstText.typeface = Typeface.create(it, Typeface.NORMAL) }
    }

    fun setValueTextColor(id: Int) {
        // Takes a color resource id, not a color value, and resolves it against the view's
        // context.
        mBinding.secondText.setTextColor(ContextCompat.getColor(context, id))
    }

}
