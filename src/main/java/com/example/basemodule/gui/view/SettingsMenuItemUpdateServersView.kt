/*
 * Settings row with a title, a description, a refresh button and a countdown text. Clicks on the
 * row reach the listener from setSettingsOnClickListener only while the title is enabled, so
 * setViewEnabled gates them. startCountDownTimer hides the refresh button, shows the timer text
 * updated each second, and on completion swaps them back and notifies the
 * OnCountDownFinishedListener; startAnimation and endAnimation spin and stop the refresh button.
 */
package com.example.basemodule.gui.view

import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.basemodule.R
import com.example.basemodule.databinding.ViewSettingsMenuItemUpdateServersBinding

import java.lang.ref.WeakReference

open class SettingsMenuItemUpdateServersView : ConstraintLayout, View.OnClickListener {

    lateinit var mBinding: ViewSettingsMenuItemUpdateServersBinding
    private var mOnClickListener: View.OnClickListener? = null
    /**
     * Internal visibility lets code in the same module assign it directly as well as through the
     * setter.
     */
    internal var countdownFinishedListener: OnCountDownFinishedListener? = null

    private lateinit var countDownTimer: CountDownTimer

    constructor(context: Context) : this(context, attrs = null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defStyleAttr = 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(attrs)
    }

    private fun initialize(attrs: AttributeSet?) {
        val inflater = WeakReference(LayoutInflater.from(context)).get()!!
        mBinding = ViewSettingsMenuItemUpdateServersBinding.inflate(inflater, this, true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingsMenuItemUpdateServersView)
        try {
            setTitle(typedArray.getString(R.styleable.SettingsMenuItemUpdateServersView_settings_menu_item_update_servers_title))
            setDescripion(typedArray.getString(R.styleable.SettingsMenuItemUpdateServersView_settings_menu_item_update_servers_description))
        } finally {
            typedArray.recycle()
        }

        // Check if in Edit Mode
        if (isInEditMode) {

        } else {
            // The row registers itself as click listener outside the layout editor, so onClick can
            // check the enabled state before forwarding.
            setOnClickListener(this)
        }
    }

    override fun onClick(view: View?) {
        if (mBinding.textViewTitle.isEnabled) {
            // The row itself, not the clicked child, is passed on as the source view.
            mOnClickListener?.let { it.onClick(this) }
        }
    }

    fun startCountDownTimer(countdownTime: Long) {
        countDownTimer = object : CountDownTimer(countdownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: 9500 ms left gives 9 and shows "00:09", while 42000
                // ms gives "00:42".
                val secondsLeft = (millisUntilFinished / 1000)
                if (secondsLeft < 10) {
                    setTimerText("00:0${secondsLeft}")
                } else {
                    setTimerText("00:${secondsLeft}")
                }
            }

            override fun onFinish() {
                // Restores the state set before start, showing the refresh button again and hiding
                // the timer.
                mBinding.buttonRefresh.visibility = View.VISIBLE
                mBinding.textViewTimer.visibility = View.GONE
                countdownFinishedListener?.onCountDownFinished()
            }
        }
        // Visibility is switched before start so the timer text is already shown for the first
        // tick.
        mBinding.buttonRefresh.visibility = View.GONE
        mBinding.textViewTimer.visibility = View.VISIBLE

        countDownTimer.start()
    }

    fun setOnCountdownFinishedListener(finishedListener: OnCountDownFinishedListener) {
        countdownFinishedListener = finishedListener
    }

    fun setTimerText(text: String) {
        mBinding.textViewTimer.text = text
    }

    fun setSettingsOnClickListener(listener: View.OnClickListener) {
        mOnClickListener = listener
    }

    fun setTitle(title: String?) {
        title?.let { mBinding.textViewTitle.text = it }
    }

    /**
     * Overload for styled text; the spans stay because the value is set as a CharSequence.
     */
    fun setTitle(title: SpannableString?) {
        title?.let { mBinding.textViewTitle.text = it }
    }

    fun setDescripion(description: String?) {
        description?.let { mBinding.textViewDescription.text = it }
    }

    fun startAnimation() {
        val myRotation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate)
        mBinding.buttonRefresh.startAnimation(myRotation)
    }

    fun endAnimation() {
        mBinding.buttonRefresh.clearAnimation()
    }

    /**
     * Disabling the title also makes onClick drop clicks, since it checks textViewTitle.isEnabled.
     */
    fun setViewEnabled(isEnabled: Boolean) {
        with(mBinding) {
            textViewTitle.setEnabled(isEnabled)
            textViewDescription.setEnabled(isEnabled)
            buttonRefresh.setEnabled(isEnabled)
        }
    }

}
