/*
 * A settings row with a title, a description and a switch. A tap on the row or on the switch flips
 * the switch and tells the listener the new state. Both constructors end in initView, which
 * inflates the layout, applies the XML attributes through the setters and registers this view as
 * the click listener for both the row and the switch.
 */
package com.example.basemodule.gui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.basemodule.R
import com.example.basemodule.databinding.ViewSettingsSelectionBinding
import java.lang.ref.WeakReference

class SettingsSelectionView : ConstraintLayout, View.OnClickListener {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    private lateinit var binding: ViewSettingsSelectionBinding
    private var onSelectionListener: OnSelectionListener? = null

    private fun initView(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        val inflaterWeakReference = WeakReference(inflater)
        binding = ViewSettingsSelectionBinding.inflate(inflaterWeakReference.get()!!, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsSelectionView)
        try {
            setTitle(typedArray.getString(R.styleable.SettingsSelectionView_title))
            setDescription(typedArray.getString(R.styleable.SettingsSelectionView_description))
            setViewEnabled(typedArray.getBoolean(R.styleable.SettingsSelectionView_enabled, true))
        } finally {
            typedArray.recycle()
        }
        // In the layout editor the attributes still apply, but no click listeners are set.
        if (isInEditMode) return
        setOnClickListener(this)
        binding.switcher.setOnClickListener(this)
    }

    fun isChecked(): Boolean {
        return binding.switcher.isChecked
    }

    override fun onClick(view: View?) {
        // A switch toggles itself before its click listener runs. This flip undoes that, so the
        // flip below is the only change for both row taps and switch taps.
        if (view === binding.switcher)
            binding.switcher.isChecked = !binding.switcher.isChecked
        // When the switch is disabled, taps are ignored and the listener is not called.
        if (binding.switcher.isEnabled) {
            binding.switcher.isChecked = !binding.switcher.isChecked
            // The listener receives the state after the flip, for example true when the switch was
            // off.
            onSelectionListener?.onSelection(this, binding.switcher.isChecked)
        }

    }

    fun setChecked(checked: Boolean) {
        binding.switcher.isChecked = checked
    }

    fun setDescription(description: String?) {
        if (description == null) return
        // An empty string hides the description, and a later non-empty value does not show it
        // again.
        if (description == "") binding.textViewDescription.visibility = GONE
        binding.textViewDescription.text = description
    }

    fun setOnSelectionListener(listener: OnSelectionListener?) {
        onSelectionListener = listener
    }

    fun setTitle(title: String?) {
        if (title == null) return
        binding.textViewTitle.text = title
    }

    /**
     * Only the switch's enabled state gates clicks in onClick, and the two text views just follow
     * it.
     */
    fun setViewEnabled(enabled: Boolean) {
        binding.switcher.isEnabled = enabled
        binding.textViewTitle.isEnabled = enabled
        binding.textViewDescription.isEnabled = enabled
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    interface OnSelectionListener {
        fun onSelection(view: View, checked: Boolean)
    }
}
