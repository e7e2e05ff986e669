/*
 * Runs a three-slide onboarding pager whose previous and next buttons change role from slide to
 * slide. On each page selection the listener checks the matching dot and rebinds the buttons, and
 * onCreate does the same for slide 0 directly. Skip on the first slide and Begin on the last both
 * end onboarding: the first-start flag is cleared in Settings, MainActivity opens and this
 * activity finishes.
 */
package com.braralix.vpn.gui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager.widget.ViewPager
import com.example.basemodule.gui.adapter.OnboardingSliderAdapter
import com.braralix.openvpn.R
import com.braralix.vpn.gui.activity.main.MainActivity
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.DeviceUtils

class OnboardingActivity : AppCompatActivity() {

    /**
     * Index of the slide shown at launch; it is used only to set up the dots and buttons in
     * onCreate.
     */
    private var numberOfFirstSlide = 0
    private lateinit var mSlideViewPager: ViewPager
    private lateinit var mDotsRadioGroup: RadioGroup
    private lateinit var mPrevButton: AppCompatButton
    private lateinit var mNextButton: AppCompatButton
    private lateinit var mSliderAdapter: OnboardingSliderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        DeviceUtils.setOrientation(this)
        mSlideViewPager = findViewById(R.id.slide_view_pager)
        mDotsRadioGroup = findViewById(R.id.slider_dots)
        mPrevButton = findViewById(R.id.btn_previous_slide)
        mNextButton = findViewById(R.id.btn_next_slide)
        mSliderAdapter = OnboardingSliderAdapter(this)
        mSlideViewPager.adapter = mSliderAdapter
        mSlideViewPager.addOnPageChangeListener(onPageChangeListener)
        // Slide 0 is set up here because the listener below reacts only to page changes.
        changeCheckedDot(numberOfFirstSlide)
        changeListenersForButtons(numberOfFirstSlide)
    }

    private val onPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            changeCheckedDot(position)
            changeListenersForButtons(position)
        }
    }

    /**
     * Positions outside 0 to 2 leave the checked dot as it is.
     */
    private fun changeCheckedDot(position: Int) {
        when (position) {
            0 -> mDotsRadioGroup.check(R.id.dot_radio_button_1)
            1 -> mDotsRadioGroup.check(R.id.dot_radio_button_2)
            2 -> mDotsRadioGroup.check(R.id.dot_radio_button_3)
        }
    }

    /**
     * Each branch changes only the properties it sets, and the rest keep what an earlier call gave
     * them, so going from 1 back to 0 leaves the next button with its next text.
     */
    private fun changeListenersForButtons(position: Int) {
        when (position) {
            0 -> {
                mPrevButton.setOnClickListener(OnFinishClickListener)
                mNextButton.setOnClickListener(OnNextClickListener)
                mPrevButton.text = getString(R.string.text_skip)
            }
            1 -> {
                mPrevButton.setOnClickListener(OnPreviusSlideClickListener)
                mNextButton.setOnClickListener(OnNextClickListener)
                mPrevButton.text = getString(R.string.text_back)
                mNextButton.text = getString(R.string.text_next)
            }
            // The previous button is not touched here, so it keeps the back action and text set
            // for slide 1.
            2 -> {
                mNextButton.setOnClickListener(OnFinishClickListener)
                mNextButton.text = getString(R.string.text_begin)
            }
        }
    }

    private val OnFinishClickListener = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            startWork()
        }
    }

    /**
     * Moves the pager one slide back; the buttons bind this and the next listener only on slides
     * that have such a neighbour.
     */
    private val OnPreviusSlideClickListener = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            mSlideViewPager.currentItem = mSlideViewPager.currentItem - 1
        }
    }

    private val OnNextClickListener = object : View.OnClickListener {
        override fun onClick(p0: View?) {
            mSlideViewPager.currentItem = mSlideViewPager.currentItem + 1
        }
    }

    /**
     * The first-start flag is cleared before MainActivity opens, and finish takes onboarding off
     * the back stack so Back does not return to it.
     */
    private fun startWork() {
        Settings.from(this).disableFirstStart()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
