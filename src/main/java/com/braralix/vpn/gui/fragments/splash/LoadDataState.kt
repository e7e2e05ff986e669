/*
 * Sealed set of splash loading stages, each object carrying the string resource shown for it; None
 * and Loading share the same loading prompt.
 */
package com.braralix.vpn.gui.fragments.splash

import androidx.annotation.StringRes
import com.braralix.vpn.R

sealed class LoadDataState(@StringRes val msgId: Int) {
    object CodeRemain : LoadDataState(R.string.loadin_prompt_code_input)
    object IPAddress : LoadDataState(R.string.loadin_prompt_read_ip)
    object Loading : LoadDataState(R.string.loadin_prompt_loading)
    object None : LoadDataState(R.string.loadin_prompt_loading)
    object Complete : LoadDataState(R.string.loadin_prompt_complete)
}
