package com.braralix.vpn.api.response

import com.google.gson.annotations.SerializedName

/**
 * The answer of the demo (trial) code request: a title and text to show, and a type; a null type
 * means the address was refused.
 */
class TestCodeResponse {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("type")
    var type: String? = null
}
