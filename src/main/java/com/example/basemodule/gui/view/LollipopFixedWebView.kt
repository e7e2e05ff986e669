package com.example.basemodule.gui.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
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
    // On API 21-22 all constructors hand the WebView a new context made from an empty Configuration;
    // on other versions the caller's context itself is used.
    private fun getFixedContext(context: Context): Context =
      if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1)
        context.createConfigurationContext(Configuration())
      else
        context
  }

}
