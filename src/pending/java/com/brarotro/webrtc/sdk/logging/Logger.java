/*
 * Writes timestamped messages to a java.util.logging logger. Each call formats the current time,
 * puts "<time> - " before the message, and logs at the JUL level mapped from the LogLevel. The
 * constructor sets the wrapped logger's threshold to SEVERE, so records mapped to INFO, WARNING or
 * CONFIG are discarded and only SEVERE or higher pass.
 */
package com.brarotro.webrtc.sdk.logging;

import app.logging.ValueHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;

public class Logger {
    /**
     * Shared by every Logger instance; the pattern gives the date, the time to milliseconds and a
     * numeric zone offset, and Locale.US fixes how it is rendered.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);

    public final java.util.logging.Logger logger;

    public Logger(java.util.logging.Logger logger) {
        // JUL hands back the same logger object for a given name, so this level change also
        // applies to every other user of that name.
        logger.setLevel(Level.SEVERE);
        this.logger = logger;
    }

    public static Logger getLogger(String name) {
        return new Logger(java.util.logging.Logger.getLogger(name));
    }

    public final void info(String message) {
        log(LogLevel.INFO, message);
    }

    public final void warning(String message) {
        log(LogLevel.WARNING, message);
    }

    public final void error(String message) {
        log(LogLevel.ERROR, message);
    }

    public final void log(LogLevel level, String message) {
        String timestamp = timestampFormat.format(new Date());
        String logMessage = ValueHelpers.concatFourStrings("<", timestamp, "> - ", message);
        logger.log(toLevel(level), logMessage);
    }

    // Maps the LogLevel position to a java.util.logging level.
    private Level toLevel(LogLevel level) {
        // Positions 1 to 4 map to INFO, WARNING, SEVERE and OFF; position 0 or any other falls to
        // CONFIG, which the SEVERE threshold drops.
        switch (level.ordinal()) {
            case 1:
                return Level.INFO;
            case 2:
                return Level.WARNING;
            case 3:
                return Level.SEVERE;
            case 4:
                return Level.OFF;
            default:
                return Level.CONFIG;
        }
    }
}
