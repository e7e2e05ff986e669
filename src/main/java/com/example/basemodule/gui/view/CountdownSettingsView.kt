/*
 * A settings row built on ConstraintLayout that inflates a button-and-texts binding and fills its
 * title and description from XML attributes. It can swap its button for a countdown text.
 * startCountdown replaces any running TickingCountdown, which writes the remaining seconds into
 * secondText once per second. When the countdown finishes it restores the button and calls the
 * finished listener. Clicks on the whole view reach the settings listener only while the title
 * text is enabled, so setViewEnabled also gates clicks. Detaching from the window cancels a
 * started timer and brings the button back.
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
import com.example.basemodule.ModuleResources
import com.example.basemodule.databinding.ButtonTextsBinding
import java.lang.ref.WeakReference

/**
 * A settings view that contains a button and a textviews.
 * In addition we can start a countdown which is shown in the secondText textview.
 * A callback can be set (setOnCountdownFinishedListener) to receive information when the timer is finished.
 */
open class CountdownSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {
    /**
     * TickingCountdown reads this binding to toggle visibility and set the timer text.
     */
    lateinit var mBinding: ButtonTextsBinding
    /**
     * This stays uninitialized until the first startCountdown, so every use first checks
     * isInitialized.
     */
    private lateinit var countDownTimer: CountDownTimer
    private var settingsOnClickListener: OnClickListener? = null

    // Callback after countdown has finished.
    private var onCountdownFinishedListener: OnCountDownFinishedListener? = null

    init {
        initFromAttributes(attrs)
    }

    private fun initFromAttributes(attrs: AttributeSet?) {

        val inflater = WeakReference(LayoutInflater.from(context)).get()!!
        mBinding = ButtonTextsBinding.inflate(inflater, this, true)

        //Init with xml attributes
        val array = context.obtainStyledAttributes(attrs, ModuleResources.Styleable.countdownSettingsView)
        // The try/finally recycles the TypedArray even if a setter throws.
        try {
            // getString returns null for an absent attribute, and the setters ignore null, so the
            // inflated layout text stays.
            setTitle(array.getString(ModuleResources.Styleable.countdownSettingsViewTitle))
            setDescripion(array.getString(ModuleResources.Styleable.countdownSettingsViewDescription))
        } finally {
            array.recycle()
        }
        // In layout preview the method stops here, so no click listener is installed.
        if (isInEditMode()) return

        // Default onClick listener.
        setOnClickListener(this)
    }

    fun cancelAnimation() {
        mBinding.button.clearAnimation()
    }

    fun playAnimation() {
        val answer = AnimationUtils.loadAnimation(getContext(), ModuleResources.AnimationIds.buttonAnimation)
        mBinding.button.startAnimation(answer)
    }

    // Start a countdown.
    fun startCountdown(durationMillis:Long){
        // Cancelling the earlier timer stops two timers from both writing the text and both firing
        // onFinish.
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        countDownTimer = TickingCountdown(durationMillis, this)

        // Show text box with countdown in it.
        mBinding.button.visibility = GONE
        // The countdown text replaces the button until onFinish or onDetachedFromWindow swaps them
        // back.
        mBinding.secondText.visibility = VISIBLE

        countDownTimer.start()
    }

    override fun onDetachedFromWindow() {
        // This runs only if a countdown was ever started. Restoring visibility after a finished
        // timer just repeats what onFinish already set.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
            mBinding.button.visibility = VISIBLE
            mBinding.secondText.visibility = GONE
        }
        super.onDetachedFromWindow()
    }

    /**
     * The title view's enabled flag, set by setViewEnabled, decides whether the click is
     * forwarded, with this view as the source.
     */
    override fun onClick(v: View?) = mBinding.thirdText.let {
        if (it.isEnabled) settingsOnClickListener?.onClick(this)
    }

    fun setDescripion(value: String?) { value?.let { mBinding.firstText.text = value } }

    fun setOnCountdownFinishedListener(listener: OnCountDownFinishedListener) {
        onCountdownFinishedListener = listener
    }

    fun setSettingsOnClickListener(listener: OnClickListener) {settingsOnClickListener = listener}
    fun setTimerText(value: String) {
        mBinding.secondText.text = value
    }

    fun setTitle(value: String?) { value?.let { mBinding.thirdText.text = value } }
    fun setTitle(value: SpannableString?) { value?.let { mBinding.thirdText.text = value } }

    /**
     * The container itself stays enabled, so clicks still reach onClick, which then checks
     * thirdText.
     */
    fun setViewEnabled(enabled: Boolean) {
        mBinding.thirdText.isEnabled = enabled
        mBinding.firstText.isEnabled = enabled
        mBinding.button.isEnabled = enabled
    }

    /*
    *  Inner class to handle updating the timer text and what happens when the timer is finished.
    * */
    class TickingCountdown(durationMillis: Long, private val view:CountdownSettingsView) : CountDownTimer(durationMillis, 1000) {

        /**
         * The button is restored before the listener runs, so the listener sees the view back in
         * its normal state.
         */
        override fun onFinish() {
            view.mBinding.button.visibility = View.VISIBLE
            view.mBinding.secondText.visibility = View.GONE
            view.onCountdownFinishedListener?.onCountDownFinished()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the value, so 7400 ms gives 7, which is shown as "00:07",
            // while 42000 ms gives "00:42".
            val remainingSeconds = millisUntilFinished/1000
            if(remainingSeconds < 10)
                view.setTimerText("00:0$remainingSeconds")
            else
                view.setTimerText("00:$remainingSeconds")
        }
    }
}
