/*
 * Declares a final class with no fields or methods of its own.
 */
package com.app.xraylib.service;

public final class UnusedServiceB {
}
