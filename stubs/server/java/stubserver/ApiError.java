// Replacement for the app's API server: a refused call, answered as {"Code":code,"Msg":msg,"Data":null}.
package stubserver;

/** Thrown by a handler: Code 0 = refused (Msg toasted by the app), 401 = no or unknown token, 404, 503. */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** Code 0 with the reason the app shows. */
    public static ApiError refuse(String msg) {
        return new ApiError(0, msg);
    }
}
