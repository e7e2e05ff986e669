// Stand-in for the Rive Android runtime (app.rive:rive-android), which ships only Android native
// libraries and so cannot run on this host. It keeps the calls the app makes and shows nothing:
// the view draws no animation, and the app's static fallbacks are not involved.
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.FileAssetLoader
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.Loop

/** An empty view that records the resource and state inputs it is given. */
open class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var resourceId: Int = 0
    private var autoplay: Boolean = false

    private var assetLoader: FileAssetLoader? = null
    private val booleanInputs = mutableMapOf<String, Boolean>()

    fun setRiveResource(
        resId: Int,
        artboardName: String? = null,
        animationName: String? = null,
        stateMachineName: String? = null,
        autoplay: Boolean = true,
        fit: Fit = Fit.CONTAIN,
        alignment: Alignment = Alignment.CENTER,
        loop: Loop = Loop.AUTO,
    ) {
        resourceId = resId
        this.autoplay = autoplay
    }

    fun setAssetLoader(loader: FileAssetLoader?) {
        assetLoader = loader
    }

    fun setBooleanState(stateMachineName: String, inputName: String, value: Boolean) {
        booleanInputs["$stateMachineName/$inputName"] = value
    }
}
