// Stand-in for Tencent Mars xlog (not served by the Maven registry here): only appenderClose(),
// the one call the app makes. No log file appender is ever opened by the stand-in, so closing
// has nothing to flush.
package com.tencent.mars.xlog;

public class Log {

    private Log() {
    }

    public static void appenderClose() {
        // Nothing was opened, so there is nothing to flush or close.
    }
}
