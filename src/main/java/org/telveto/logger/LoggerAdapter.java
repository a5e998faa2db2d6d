/*
 * Formats each log call as one line of the form "<date> <LEVEL> <context name> <message or stack
 * trace>". It first forwards the raw call to every logger in the shared loggers2 list, then hands
 * the text to write, which does nothing here and is overridden by PrintStreamLogger. If formatting
 * or forwarding throws, only the message text, or "null", is written.
 */
package org.telveto.logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LoggerAdapter extends Logger {

    /**
     * log iterates this list while holding its monitor, so any code that changes it needs the same
     * lock to avoid modification during iteration.
     */
    public final static List<Logger> loggers2 = new LinkedList<Logger>();

    public Object context3;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public void write(int level,String logMessage) {}

    @Override
    public void setContext(Object context) {
        // The context is kept in context3, which log reads to name the source.
        this.context3 = context;
    }
    @Override
    public void log(int level,Object message,Throwable throwable) {
        try {
            StringBuilder buffer = new StringBuilder();

            String date;
            // SimpleDateFormat is not thread-safe, so formatting is done under its own lock.
            synchronized (this.dateFormat) {
                date = this.dateFormat.format(new Date());
            }
            buffer.append('<').append(date).append('>');
            // Unknown level numbers print as digits, so level 7 gives "<7>".
            buffer.append(" <").append( level == Logger.TRACE ? "TRACE" :
                    level == Logger.DEBUG ? "DEBUG" :
                            level == Logger.INFO  ? "INFO"  :
                                    level == Logger.WARN  ? "WARN"  :
                                            level == FATAL      ? "FATAL" :
                                            level == ERROR      ? "ERROR" : String.valueOf(level)).append('>');
            Object clazz = this.context3;
            // A Class context prints its simple name. A null context throws here and falls through
            // to the catch below.
            String name = (clazz instanceof Class<?>) ? ((Class<?>)clazz).getSimpleName() : clazz.toString();
            buffer.append(" <").append(name).append('>');

            buffer.append(" <");
            // When both message and throwable are null, the brackets stay empty.
            if (message != null && throwable == null) {
                buffer.append(message);
            }
            else if (message == null && throwable != null) {
                StringWriter sw = new StringWriter();
                PrintWriter  pw = new PrintWriter(sw);
                throwable.printStackTrace(pw);
                buffer.append(sw.toString());
            }
            else if (message != null && throwable != null) {
                buffer.append(message).append("\n\r");

                StringWriter sw = new StringWriter();
                PrintWriter  pw = new PrintWriter(sw);
                throwable.printStackTrace(pw);
                buffer.append(sw.toString());
            }
            buffer.append('>');

            // Registered loggers receive the raw message and throwable rather than the formatted
            // line, and they run before this logger's own write.
            synchronized (LoggerAdapter.loggers2) {
                for (final Logger logger: LoggerAdapter.loggers2) {
                    logger.log(level,message,throwable);
                }
            }
            this.write(level,buffer.toString());
        }
        catch (Exception e) {
            // Fallback output is the bare message text, with no date, level or context.
            this.write(level, message == null ? "null" : message.toString());
        }
    }
}
