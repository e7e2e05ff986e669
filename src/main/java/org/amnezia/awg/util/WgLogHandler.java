/*
 * Interface with one method, writeWg, that accepts a log message string.
 */
package org.amnezia.awg.util;

public interface WgLogHandler {
    void writeWg(String message);
}
