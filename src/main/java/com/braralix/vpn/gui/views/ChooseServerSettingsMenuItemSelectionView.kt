/*
 * A settings row built on ConstraintLayout that inflates SwitchLayoutBinding, with a title,
 * subtitle, arrow image and toggle. The constructor inflates the layout, applies the styled
 * attributes and then wires the row click and the toggle changes to listener fields. Those fields
 * are filled later by the setters, so events that arrive earlier do nothing. Each event passes
 * this view itself to the listener. setServerName builds a title whose server-name part is
 * coloured, and it reuses the SpannableString overload of setTitle.
 */
package com.braralix.vpn.gui.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.example.basemodule.R
import com.example.basemodule.databinding.SwitchLayoutBinding
import com.example.basemodule.gui.view.SettingsSelectionView
import java.lang.ref.WeakReference

class ChooseServerSettingsMenuItemSelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mBinding: SwitchLayoutBinding

    private var mOnClickListener: View.OnClickListener? = null
    private var mOnSelectionListener: SettingsSelectionView.OnSelectionListener? = null

    init {
        initView(attrs)
    }

    /**
     * Init view
     */
    private fun initView(attrs: AttributeSet?) {
        val inflater = WeakReference(LayoutInflater.from(context)).get()!!
        mBinding = SwitchLayoutBinding.inflate(inflater, this, true)
        // Attributes are read by raw index into this styleable array. Index 2 feeds the title,
        // index 0 the description and index 1 the arrow flag, which defaults to true.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ChooseServerSettingsMenuItemSelectionView)

        try {
            setTitle(a.getString(2))
            setDescription(a.getString(0))
            showArrow(a.getBoolean(1, true))
        } finally {
            // Recycling in finally returns the TypedArray even if one of the setters throws.
            a.recycle()
        }

        // In the layout editor preview the view is only drawn, and no listeners are attached.
        if (isInEditMode) {
            return
        }

        setListeners()
    }

    /**
     * Set listeners
     */
    private fun setListeners() {
        // A click anywhere on the row is forwarded with this view as the source; it does nothing
        // until setSettingsOnClickListener is called.
        setOnClickListener {
            mOnClickListener?.onClick(this)
        }
        // This fires on user taps and also when setChecked changes the state in code.
        mBinding.toggle.setOnCheckedChangeListener { _, isChecked: Boolean ->
            mOnSelectionListener?.onSelection(this, isChecked)
        }
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    fun setSettingsOnClickListener(listener: OnClickListener) {
        mOnClickListener = listener
    }

    /**
     * Set click listener for switcher
     *
     * @param listener the listener
     */
    fun setOnSelectionListener(listener: SettingsSelectionView.OnSelectionListener) {
        mOnSelectionListener = listener
    }

    /**
     * Set title
     *
     * @param title the title
     */
    fun setTitle(title: String?) {
        // A null title leaves the current text unchanged, and setDescription treats null the same
        // way.
        if (title != null) {
            mBinding.titleText.text = title
        }
    }

    /**
     * Set colored title
     *
     * @param title the title
     */
    fun setTitle(title: SpannableString?) {
        if (title != null) {
            mBinding.titleText.text = title
        }
    }

    /**
     * Set description
     *
     * @param description the description
     */
    fun setDescription(description: String?) {
        if (description != null) {
            mBinding.subtitleText.text = description
        }
    }

    /**
     * Change view status
     *
     * @param isEnabled `true` if enabled, otherwise `false`
     */
    fun setViewEnabled(isEnabled: Boolean) {
        // Only the image, title and subtitle change state; the toggle and the row's click handling
        // stay as they were.
        mBinding.imageView.isEnabled = isEnabled
        mBinding.titleText.isEnabled = isEnabled
        mBinding.subtitleText.isEnabled = isEnabled
    }

    /**
     * Set arrow visibility
     */
    fun showArrow(show: Boolean?) {
        // A null value keeps the current visibility. false uses INVISIBLE, so the arrow still
        // takes its space in the layout.
        if (show != null) {
            if (show) {
                mBinding.imageView.visibility = View.VISIBLE
            } else {
                mBinding.imageView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Set server name
     */
    fun setServerName(serverName: String?) {
        // A null or empty name leaves the title as it is.
        if (TextUtils.isEmpty(serverName))
            return
        val chooseServerMessage = context.resources.getString(com.braralix.openvpn.R.string.text_settings_choose_server)
        // For a 13-character message and the name "Paris", the text is the message, a space and
        // "Paris". The span runs from index 13 to the end, so it colours the space and the name.
        val span = SpannableString("$chooseServerMessage $serverName")
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, com.braralix.openvpn.R.color.colorPrimary)),
                chooseServerMessage.length, span.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        setTitle(span)
    }

    /**
     * Set switcher state
     *
     * @param isChecked the state
     */
    fun setChecked(isChecked: Boolean) {
        // Changing the state here triggers the selection listener through the toggle's change
        // listener.
        mBinding.toggle.isChecked = isChecked
    }

    /**
     * @return the switcher state
     */
    val isChecked: Boolean
        get() = mBinding.toggle.isChecked
}
