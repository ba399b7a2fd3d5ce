package com.huawei.wp.commonui.badger.exception;

/**
 * 角标异常
 */
public class ShortcutBadgeException extends Exception {
    /**
     * ShortcutBadgeException
     *
     * @param message info message
     */
    public ShortcutBadgeException(String message) {
        super(message);
    }

    /**
     * ShortcutBadgeException
     *
     * @param message   info message
     * @param exception exception
     */
    public ShortcutBadgeException(String message, Exception exception) {
        // Keeps the given exception as the cause, so its stack trace travels with the badge error.
        super(message, exception);
    }
}
