// Stand-in for the app's backend: a refusal, sent as the envelope's code and message.
package com.ixvera.blackrabbit.server;

public class ApiException extends RuntimeException {
    /**
     * 400 refused, 401 not logged in, 404 no such endpoint or item, 1001 no phone bound to a
     * third-party account.
     */
    final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    static ApiException fail(String message) {
        return new ApiException(400, message);
    }
}
