/*
 * Callback with the shape of a Kotlin suspend function: it takes a possibly null ServersEntity
 * plus a Continuation and returns either a result or a suspension marker.
 */
package com.braralix.vpn.api;

import androidx.annotation.Nullable;

import com.braralix.vpn.data.network.dto.ServersEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface OnLoadServersCallback {
    @Nullable
    Object onConfigListResponse(
            @Nullable ServersEntity configurationsResponseBeanRx,
            @NotNull Continuation<? super Unit> continuation);
}
