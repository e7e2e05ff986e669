/*
 * A settings row that inflates an image and two texts into itself, fills them once from XML
 * attributes during construction, and registers itself as its own click listener. Clicks reach the
 * listener given to setSettingsOnClickListener only while the second text is enabled. Because
 * setViewEnabled toggles all three children together, it also turns clicking on or off.
 */
package com.example.basemodule.gui.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.basemodule.R
import com.example.basemodule.databinding.ImageTwoTextBinding
import java.lang.ref.WeakReference

open class SettingsMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var mBinding: ImageTwoTextBinding
    private var mOnClickListener: OnClickListener? = null

    init {
        val inflater = WeakReference(LayoutInflater.from(context)).get()!!
        mBinding = ImageTwoTextBinding.inflate(inflater, this, true)
        initialize(attrs)
    }

    private fun initialize(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SettingsMenuItemView)
        try {
            setTitle(array.getString(R.styleable.SettingsMenuItemView_settings_menu_item_title))
            setDescripion(array.getString(R.styleable.SettingsMenuItemView_settings_menu_item_description))
            // A missing arrow attribute defaults to true, so the image is shown unless the XML
            // turns it off.
            showArrow(array.getBoolean(R.styleable.SettingsMenuItemView_settings_menu_item_show_arrow, true))
        } finally {
            array.recycle()
        }

        // In the layout editor preview the click wiring is skipped.
        if(isInEditMode) {
            return
        }

        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if(mBinding.secondText.isEnabled) {
            mOnClickListener?.onClick(this)
        }
    }

    /**
     * The listener is stored separately because calling setOnClickListener directly would replace
     * this view as the listener and skip the enabled check in onClick.
     */
    fun setSettingsOnClickListener(listener: OnClickListener) {
        mOnClickListener = listener
    }

    fun setTitle(title: String?) {title?.let {
        mBinding.secondText.text = it
    }}

    fun setTitle(title: SpannableString?) {title?.let {
        mBinding.secondText.text = it
    }}

    fun setDescripion(description: String?) {description?.let {
        mBinding.firstText.text = it
    }}

    fun setViewEnabled(isEnabled: Boolean) {
        mBinding.imageView.isEnabled  = isEnabled
        mBinding.secondText.isEnabled = isEnabled
        mBinding.firstText.isEnabled = isEnabled
    }

    /**
     * Null leaves the visibility as it is, while false uses INVISIBLE so the image keeps its space
     * in the layout.
     */
    fun showArrow(show: Boolean?) {
        if(show == true) {
            mBinding.imageView.visibility = View.VISIBLE
        }

        if(show == false) {
            mBinding.imageView.visibility = View.INVISIBLE
        }
    }

}
