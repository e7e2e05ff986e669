/*
 * Custom layout that inflates its binding into itself, attaches a fresh view model, and shows a
 * description, a main image and a country flag image. XML attributes supply the starting
 * description and image. The setters then update each part: text goes through the view model, and
 * images are set directly on the bound image views.
 */
package com.braralix.vpn.gui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.ViewStatusInfoBinding
import com.braralix.vpn.databinding.viewmodels.views.StatusInfoViewModel
import com.braralix.vpn.utils.AppUtilsImpl

/** вьюха с описанием, картинкой и флагом страны*/
class StatusInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var mBinding: ViewStatusInfoBinding

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated content becomes this layout's child.
        mBinding = ViewStatusInfoBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.model = StatusInfoViewModel()

        val a = context.obtainStyledAttributes(attrs, R.styleable.StatusInfoView)
        // recycle sits in finally so the TypedArray is returned even if a setter throws.
        try {
            setDescription(a.getString(R.styleable.StatusInfoView_descriptionText))
            setImage(a.getDrawable(R.styleable.StatusInfoView_imageDrawable))
        } finally {
            a.recycle()
        }

        if (isInEditMode) {
            return
        }
    }

    fun setDescription(description: String?) {
        // The ?. chain does nothing when the model or its field is null.
        mBinding.model?.description?.set(description)
    }

    fun setFlag(countryCode: String){
        mBinding.imageViewFlag.setImageDrawable(
            AppUtilsImpl.getFlags(context, countryCode)
        )
    }

    fun setImage(drawable: Drawable?) {
        // A missing drawable, including an unset XML attribute, falls back to the ic_empty
        // resource instead of keeping the previous image.
        if (drawable === null) {
            setImage(R.drawable.ic_empty)
            return
        }

        mBinding.imageView.setImageDrawable(drawable)
    }

    fun setFlag(drawable: Drawable){
        mBinding.imageViewFlag.setImageDrawable(drawable)
    }

    fun setImage(@DrawableRes id: Int) {
        mBinding.imageView.setImageDrawable(AppCompatResources.getDrawable(context, id))
    }

}
