/*
 * Prints each formatted log line to a PrintStream, which is System.out unless another stream is
 * passed in. TRACE calls are dropped before any formatting.
 */
package org.telveto.logger;

import java.io.PrintStream;

public class PrintStreamLogger extends LoggerAdapter {
    public PrintStream stream;

    public PrintStreamLogger() {
        super();
        this.stream = System.out;
    }
    public PrintStreamLogger(PrintStream stream) {
        super();
        this.stream = stream;
    }

    @Override
    public void write(int level, String logMessage) {
        this.stream.println(logMessage);
    }

    @Override
    public void log(int level, Object message, Throwable throwable) {
        // Only TRACE (1) is below DEBUG, so it is neither written nor forwarded to loggers2.
        if (level < Logger.DEBUG) return;
        super.log(level, message, throwable);
    }
}
