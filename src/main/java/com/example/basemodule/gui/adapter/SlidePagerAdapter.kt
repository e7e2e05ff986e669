/*
 * Feeds a ViewPager three slides. Each slide is an inflated slide_page layout that shows the
 * drawable, headline and description at the same index. The slide count comes from the image list,
 * so the headlines and descriptions arrays each need at least three entries. The pager uses the
 * returned view itself as the page key, which destroyItem removes and isViewFromObject matches.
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

class SlidePagerAdapter : PagerAdapter {

    private lateinit var slideImages: ArrayList<Int>
    private lateinit var slideHeadlines: Array<String>
    private lateinit var slideDescriptions: Array<String>
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var context: Context

    /**
     * Leaves every lateinit field unset, so getCount or instantiateItem throws on an adapter built
     * this way.
     */
    constructor()

    constructor(context: Context) : this() {
        this.context = context
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        slideImages = ArrayList()
        slideImages.add(R.drawable.slide1)
        slideImages.add(R.drawable.slide2)
        slideImages.add(R.drawable.slide3)
        slideHeadlines = context.resources.getStringArray(R.array.headlines)
        slideDescriptions = context.resources.getStringArray(R.array.descriptions)
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The cast requires the root of slide_page to be a ConstraintLayout, and isViewFromObject
        // relies on the same cast.
        container.removeView(item as ConstraintLayout)
    }

    override fun getCount(): Int {
        return slideImages.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val slideLayout = R.layout.slide_page
        // The view is inflated with attachToRoot false and added by hand below, so the returned
        // object is the page view and not the container.
        val view = layoutInflater.inflate(slideLayout, container, false)
        val slideImage = view.findViewById<AppCompatImageView>(R.id.slideImage)!!
        val slideHeadline = view.findViewById<TextView>(R.id.slideHeadline)!!
        val slideDescription = view.findViewById<TextView>(R.id.slideDescription)!!
        slideImage.setImageResource(slideImages[position])
        slideHeadline.text = slideHeadlines[position]
        slideDescription.text = slideDescriptions[position]
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object` as ConstraintLayout
    }
}
