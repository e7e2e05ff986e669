/*
 * Custom layout showing the VPN state text, a version string and a blinking optimal-server
 * indicator. The state text lives in a bound view model. The blink is a main-thread Runnable that
 * reposts itself every 2 seconds while the UI setting allows it and an optimal server is selected.
 * The timer methods forward tunnel up and down events to ConnectionTimer, using settings read at
 * construction.
 */
package com.braralix.vpn.gui.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.braralix.openvpn.R
import com.braralix.openvpn.databinding.ViewVpnStateInfoBinding
import com.braralix.vpn.connection.ConnectionTimer
import com.braralix.vpn.data.repository.settings.getUi
import com.braralix.vpn.databinding.viewmodels.VpnStateViewModel
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.common.buildVersionString

/** вьюха состояния vpn и версии*/
class VpnStateInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    internal lateinit var mBinding: ViewVpnStateInfoBinding
    internal val mSettings = Settings.from(context)
    /**
     * Main looper, so the runnable's view-model updates happen on the UI thread.
     */
    internal var stateTimerHandler: Handler = Handler(Looper.getMainLooper())
    private var stateTimerRunnable = object : Runnable {
        override fun run() {
            // Null settings or UI values count as off; in that case the indicator is cleared and
            // the loop ends.
            if (mSettings?.getUi()?.showOptimalServerInStatusBar != true) {
                stopShowingOptimalServer()
                return
            }
            // When no optimal server is selected the runnable does not repost, which ends the
            // loop.
            if (mBinding.model?.isSelectedOptimalServer()?.get() == true) {
                // мигание индикатора оптимального сервера
                mBinding.model?.isShowOptimalServer()
                    ?.set(!(mBinding.model?.isShowOptimalServer()?.get() == true))
                // Toggling every 2000 ms gives one shown-then-hidden cycle every 4 seconds.
                stateTimerHandler.postDelayed(this, 2000)
            }
        }
    }

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        mBinding = ViewVpnStateInfoBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.model = VpnStateViewModel()
        mBinding.textViewAVersion.text =
            buildVersionString(context?.let { Settings.from(it) })

        context.obtainStyledAttributes(attrs, R.styleable.StatusInfoView).recycle()

        if (isInEditMode) {
            return
        }
    }

    fun setState(state: String?) {
        mBinding.model?.stateVpn?.set(state)
    }

    fun stopTimerWhileActive() {
    }

    fun startTimer() {
        // Nothing is reported when Settings.from returned null.
        mSettings?.let {
            ConnectionTimer.onTunnelUp(it)
        }
    }

    fun stopTimer() {
        mSettings?.let {
            ConnectionTimer.onTunnelDown(it)
        }
    }

    fun stopShowingOptimalServer() {
        mBinding.model?.optimalServer?.set(null)
        mBinding.model?.isSelectedOptimalServer()?.set(false)
        mBinding.model?.isShowOptimalServer()?.set(false)
        // Removing pending callbacks keeps a queued blink from turning the indicator back on after
        // it was cleared.
        stateTimerHandler.removeCallbacks(stateTimerRunnable)
    }

}
