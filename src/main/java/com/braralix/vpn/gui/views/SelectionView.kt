/*
 * Compound view that inflates a title and description, fills them from XML attributes, and behaves
 * as a check-only option. A click checks the title and notifies the listener only on the
 * unchecked-to-checked change; unchecking happens only through setChecked, which fires no
 * callback.
 */
package com.braralix.vpn.gui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.ViewSelectionBinding

class SelectionView : ConstraintLayout, View.OnClickListener {

    private lateinit var mBinding: ViewSelectionBinding
    private var mOnSelectionListener: OnSelectionListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors funnel here, so initView runs once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        mBinding = ViewSelectionBinding.inflate(inflater, this, true)
        // With null attrs both getString calls return null and the setters leave the text
        // unchanged.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectionView)
        try {
            setTitle(typedArray.getString(R.styleable.SelectionView_selectionTitle))
            setDescription(typedArray.getString(R.styleable.SelectionView_selectionText))
        } finally {
            typedArray.recycle()
        }

        // Layout editor previews get text but no click handling.
        if (isInEditMode) return

        setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Clicks on an already checked view do nothing, so the listener is never told of
        // deselection.
        if (!mBinding.textViewTitle.isChecked) {
            mBinding.textViewTitle.isChecked = true
            mOnSelectionListener?.onSelection(this, true)
        }
    }

    fun setChecked(checked: Boolean) {
        mBinding.textViewTitle.isChecked = checked
    }

    fun setDescription(description: String?) {
        // Null keeps the previous text instead of clearing it.
        description?.let {
            mBinding.textViewDescription.setText(description)
        }
    }

    fun setOnSelectionListener(listener: OnSelectionListener?) {
        mOnSelectionListener = listener
    }

    fun setTitle(title: String?) {
        title?.let {
            mBinding.textViewTitle.setText(title)
        }
    }

    interface OnSelectionListener {

        fun onSelection(v :View, selected: Boolean)
    }
}
