package com.example.basemodule.gui.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

class LollipopFixedWebView : WebView {

  constructor(context: Context) : super(getFixedContext(context))

  constructor(context: Context, attrs: AttributeSet?) : super(getFixedContext(context), attrs)

  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
  ) : super(getFixedContext(context), attrs, defStyleAttr)

  companion object {
    // All constructors hand the WebView a new context made from an empty Configuration, never the
    // caller's context itself.
    private fun getFixedContext(context: Context): Context =
      context.createConfigurationContext(Configuration())
  }

}
