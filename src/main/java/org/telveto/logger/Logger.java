/*
 * Base logger with level constants, a cache keyed by context object, and debug, info and warn
 * helpers that all funnel into log. The base log does nothing, so output comes only from
 * subclasses. getLogger reads the cache without a lock first and takes the class lock only when it
 * must create an entry.
 */
package org.telveto.logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
* Root logger of TELVETO.
*
* Keeps one logger per context; on first use for a context a
* PrintStreamLogger writing to System.out is created and cached.
* */
public abstract class Logger {

    /**
     * A synchronized map, so the unlocked read in getLogger stays consistent with puts made under
     * the class lock.
     */
    public static final Map<Object, Logger> loggers = Collections.synchronizedMap(new HashMap<Object,  Logger>());

    /**
     * PrintStreamLogger drops levels below DEBUG, so only TRACE (1) is filtered out. WARN is
     * numbered above ERROR.
     */
    public static final int TRACE = 1;
    public static final int DEBUG = 2;
    public static final int INFO  = 3;
    public static final int ERROR = 4;
    public static final int WARN  = 5;
    public static final int FATAL = 6;

    public Object context;

    /**
     * LoggerAdapter overrides this to store context3 instead, so this field stays unset for its
     * subclasses.
     */
    public void setContext(Object context) {
        this.context = context;
    }
    public static Logger getLogger(Object context) {
        Logger logger = Logger.loggers.get(context);
        if (logger != null) {
            return logger;
        }

        // Re-reading the map under the lock stops two threads from each creating a logger for the
        // same context.
        synchronized (Logger.class) {
            logger = Logger.loggers.get(context);
            if (logger == null) {
                try {
                    logger = new PrintStreamLogger(System.out);
                } catch (Exception e) {
                    System.out.println("<FATAL> <>");
                    e.printStackTrace();
                    logger = new PrintStreamLogger(System.out);
                }
                logger.setContext(context);
                Logger.loggers.put(context,logger);
                // The recursive call now finds the cached entry and returns it.
                return Logger.getLogger(context);
            }
        }
        return logger;
    }

    /**
     * Subclasses override only this method, because debug, info and warn all route through it.
     */
    public void log(int level,Object message,Throwable throwable) {}
    public void debug(Object message) {
        this.log(DEBUG,message,null);
    }
    public void info(Object message) {
        this.log(INFO,message,null);
    }
    public void warn(Object message) {
        this.log(WARN,message,null);
    }
}
