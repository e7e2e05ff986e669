/*
 * A settings row built on ConstraintLayout that inflates an image-and-two-texts binding. It reads
 * the title, description and image visibility from XML attributes, then installs itself as its own
 * click listener outside edit mode. A click is forwarded to the settings listener only while the
 * title text (secondText) is enabled. setViewEnabled controls that flag along with the image and
 * description.
 */
package com.example.basemodule.gui.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.basemodule.ModuleResources
import com.example.basemodule.databinding.ImageTwoTextBinding
import java.lang.ref.WeakReference

open class ToggleSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {
    private lateinit var mBinding: ImageTwoTextBinding
    private var settingsOnClickListener: OnClickListener? = null

    init {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet?) {
        val inflater =  WeakReference(LayoutInflater.from(context)).get()!!
        mBinding = ImageTwoTextBinding.inflate(inflater, this, true)

        //Init with xml attributes
        val array = context.obtainStyledAttributes(attrs, ModuleResources.Styleable.toggleSettingsView)

        try {
            // A missing string attribute yields null, which the setters skip, so the inflated text
            // stays.
            setTitle(array.getString(ModuleResources.Styleable.toggleSettingsViewTitle))
            setDescripion(array.getString(ModuleResources.Styleable.toggleSettingsViewDescription))
            // The default is true, so the image shows when the attribute is absent.
            setContentVisibility(array.getBoolean(ModuleResources.Styleable.toggleSettingsViewContentVisible, true))

        } finally {
            array.recycle()
        }
        // In layout preview the method returns before the click listener is set.
        if (isInEditMode()) return

        // Default onClick listener.
        setOnClickListener(this)
    }

    /**
     * INVISIBLE keeps the image's layout space, so the texts do not shift, and null leaves the
     * visibility unchanged.
     */
    fun setContentVisibility(value: Boolean?) {
        value?.let {
            if(it) mBinding.imageView.visibility = View.VISIBLE
            else mBinding.imageView.visibility = View.INVISIBLE
        }
    }

    /**
     * The title's enabled state gates forwarding, and this view is passed as the clicked view.
     */
    override fun onClick(v: View?) = mBinding.secondText.let {
        if (it.isEnabled) settingsOnClickListener?.onClick(this)
    }

    fun setDescripion(value: String?) { value?.let { mBinding.firstText.text = value } }


    fun setSettingsOnClickListener(listener: OnClickListener) {settingsOnClickListener = listener}
    fun setTitle(value: String?) { value?.let { mBinding.secondText.text = value } }
    fun setTitle(value: SpannableString?) { value?.let { mBinding.secondText.text = value } }
    /**
     * The container stays enabled, so clicks still arrive, and onClick then checks secondText.
     */
    fun setViewEnabled(enabled: Boolean) {
        mBinding.imageView.isEnabled = enabled
        mBinding.secondText.isEnabled = enabled
        mBinding.firstText.isEnabled = enabled
    }
}
