// Stand-in for the iComm backend server: a failure answered as {"succ":false,"code":...,"message":...}.
package com.brateria.stubs.server;

/** Thrown by a handler to answer {@code {"succ":false,"code":code,"message":message}}. */
public class ApiError extends Exception {
    private static final long serialVersionUID = 1L;

    private final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String code() {
        return code;
    }
}
