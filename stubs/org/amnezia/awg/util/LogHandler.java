// Stand-in for the AmneziaWG library's log sink (org.amnezia.awg.util.LogHandler): the project's
// own WgLogHandler under the name the app implements.
package org.amnezia.awg.util;

public interface LogHandler extends WgLogHandler {
}
