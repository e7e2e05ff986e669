/*
 * Exception with no fields, so callers tell it apart only by its type.
 */
package com.braralix.vpn.core.exeptions.base

class LimitOfRequestException : Exception()
