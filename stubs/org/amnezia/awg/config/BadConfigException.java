// Stand-in for the AmneziaWG library's config error (org.amnezia.awg.config.BadConfigException).
package org.amnezia.awg.config;

public class BadConfigException extends Exception {
    public BadConfigException(String message) {
        super(message);
    }
}
