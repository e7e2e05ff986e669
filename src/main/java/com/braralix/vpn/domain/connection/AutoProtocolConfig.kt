package com.braralix.vpn.domain.connection

import com.google.gson.annotations.SerializedName

data class AutoProtocolConfig(
    @SerializedName("protocol-obfuscation") val protocolObfuscation: List<ProtocolObfuscationItem>,
    @SerializedName("updateDate") val updateDate: String?,
)
