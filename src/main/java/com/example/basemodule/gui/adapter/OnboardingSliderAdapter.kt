/*
 * Supplies onboarding pages to a ViewPager: the context constructor loads three drawables and two
 * string arrays, instantiateItem inflates a slide layout and fills it from the entries at the page
 * position, and destroyItem removes that view from the container. The page count comes from the
 * image list, so the headline and description arrays need at least three entries each.
 */
package com.example.basemodule.gui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter

import com.example.basemodule.R

class OnboardingSliderAdapter() : PagerAdapter() {

    private lateinit var mContext: Context
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var slideImages: ArrayList<Int>
    private lateinit var slideHeadlines: Array<String>
    private lateinit var slideDescriptions: Array<String>

    /**
     * Only this constructor sets the lateinit fields, so it has to be the one used before getCount
     * or instantiateItem is called.
     */
    constructor(context: Context) : this() {
        mContext = context
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        slideImages = ArrayList<Int>().also {
            it.add(R.drawable.ai_onboarding_step_1)
            it.add(R.drawable.ai_onboarding_step_2)
            it.add(R.drawable.ai_onboarding_step_3)
        }
        slideHeadlines = mContext.resources.getStringArray(R.array.headlines)
        slideDescriptions = mContext.resources.getStringArray(R.array.descriptions)
    }

    override fun isViewFromObject(view: View, otherObjects: Any): Boolean {
        return view == otherObjects as ConstraintLayout
    }

    override fun getCount(): Int {
        return slideImages.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // attachToRoot is false, so the view is added explicitly below and returned as the page
        // key that isViewFromObject compares and destroyItem removes.
        val view = layoutInflater.inflate(R.layout.item_slide_onboarding, container, false)

        val image = view.findViewById<AppCompatImageView>(R.id.img_step_slide)!!
        val headlineText = view.findViewById<TextView>(R.id.text_headline)!!
        val descriptionText = view.findViewById<TextView>(R.id.text_description)!!

        image.setImageResource(slideImages[position])
        headlineText.text = slideHeadlines[position]
        descriptionText.text = slideDescriptions[position]

        container.addView(view)

        return view

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as ConstraintLayout)
    }

}
