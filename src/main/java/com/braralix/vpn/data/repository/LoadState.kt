/*
 * Describes the stages of a server-list load as a sealed hierarchy: idle, loading, paged loading
 * with retry count, success with data, or error with its cause.
 */
package com.braralix.vpn.data.repository

import com.braralix.vpn.data.network.dto.ServersEntity

sealed class LoadState {
    // Never equal, so that every emitted state is treated as new
    override fun equals(other: Any?): Boolean = false

    /**
     * Hashes by subclass, so Loading and Idle each keep one stable hash code.
     */
    override fun hashCode(): Int = javaClass.hashCode()

    object Loading : LoadState()

    object Idle : LoadState()

    /**
     * Data subclasses generate their own structural equals and hashCode, overriding the open ones
     * above; only Loading and Idle keep the never-equal rule.
     */
    data class LoadingPager(
        val page: Int,
        val perPage: Int,
        val maxPage: Int,
        val tryNumb: Int,
    ) : LoadState()

    data class Success(
        val data: ServersEntity?,
    ) : LoadState()

    data class Error(
        val throwable: Throwable,
    ) : LoadState()
}
