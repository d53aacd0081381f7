// Stand-in for the app's server (which can't be had here): an error answer, written as
// {"code":..,"status":"error","error_code":..,"message":..} with the same HTTP status.
package com.sellenia.server;

public class ApiError extends Exception {

    public final int code;
    public final String errorCode;

    public ApiError(int code, String errorCode, String message) {
        super(message);
        this.code = code;
        this.errorCode = errorCode;
    }

    public static ApiError notFound(String errorCode, String message) {
        return new ApiError(404, errorCode, message);
    }

    public static ApiError forbidden() {
        return new ApiError(403, "ERROR_ACCESS_DENIED", "Доступ запрещён");
    }
}
