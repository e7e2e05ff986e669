/*
 * Exception with no fields, so only its type tells catch blocks what failed.
 */
package com.braralix.vpn.core.exeptions.email

class IncorrectEmailException : Exception()
