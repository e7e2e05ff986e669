/*
 * Renders an HTML string into a TextView for data binding, either as plain parsed text or with
 * every link sent to one click listener. Both adapters parse with the same flags and install
 * LinkMovementMethod so that link spans receive taps. The click variant copies the parsed text
 * into a mutable builder, swaps each URLSpan for a ClickableSpan over the same range, and then
 * assigns the result.
 */
package com.braralix.vpn.databinding.adapters

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter

object TextViewBindingAdapter {

    /**
     * A layout must set html, enable_clicks and callback together to use this adapter. When
     * enableClicks is false the URLSpans stay in place, so a tap follows the link's URL and
     * callback is never called.
     */
    @BindingAdapter("html", "enable_clicks", "callback")
    @JvmStatic
    fun enableHtmlClicks(
        view: TextView,
        html: String,
        enableClicks: Boolean,
        callback: View.OnClickListener?
    ) {
        val sequence = convertToHtmlText(html)
        val builder = SpannableStringBuilder(sequence)
        val urls = builder.getSpans(0, sequence.length, URLSpan::class.java)
        if (enableClicks)
            urls.asIterable().forEach { url -> makeLinkClickable(builder, url, callback) }
        view.text = builder
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    @BindingAdapter("html")
    @JvmStatic
    fun html(
        view: TextView,
        html: String
    ) {
        view.text = convertToHtmlText(html)
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Compact mode combined with the separator flags puts a single line break, not a blank line,
     * after divs, blockquotes, lists, list items, headings and paragraphs.
     */
    private fun convertToHtmlText(textForHtml: String): CharSequence {
        var flags = Html.FROM_HTML_MODE_COMPACT
        flags = flags or Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
        flags = flags or Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE
        flags = flags or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
        flags = flags or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
        flags = flags or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
        flags = flags or Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
        return Html.fromHtml(textForHtml, flags)
    }

    private fun makeLinkClickable(
        strBuilder: SpannableStringBuilder,
        span: URLSpan,
        clickListener: View.OnClickListener?
    ) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        // A null listener still yields a span that looks like a link, but tapping it does nothing.
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                clickListener?.onClick(view)
            }
        }
        // The new span reuses the original start, end and flags so it covers exactly the link
        // text; removing the URLSpan afterwards means only the listener handles the tap.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }
}
