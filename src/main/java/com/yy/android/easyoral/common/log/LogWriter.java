/*
 * Topic-based logging front over Logger: write and info both log at info level, and error logs the
 * exception's text with its stack trace. The Object overload uses the source's class name as the
 * topic.
 */
package com.yy.android.easyoral.common.log;

import com.yy.android.easyoral.common.logging.Logger;

/**
 * 按主题记录的日志（推送等），交给 Logger
 */
public class LogWriter {

    public static void write(String topic, String msg) {
        Logger.info(topic, msg);
    }

    public static void info(String topic, String msg) {
        Logger.info(topic, msg);
    }

    public static void error(String topic, Exception e) {
        Logger.error(topic, String.valueOf(e), e);
    }

    public static void error(Object source, Exception e) {
        error(source.getClass().getSimpleName(), e);
    }
}
