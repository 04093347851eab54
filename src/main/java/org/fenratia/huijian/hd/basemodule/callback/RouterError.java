package org.fenratia.huijian.hd.basemodule.callback;

/**
 * Error of a routed request: a state (e.g. 100, 107, 10000), the error code and a description.
 */
public class RouterError {
    private final int state;
    private final int code;
    private final String description;

    public RouterError(int state, int code, String description) {
        this.state = state;
        this.code = code;
        this.description = description;
    }

    public RouterError(int code, String description) {
        this(code, code, description);
    }

    @Override
    public String toString() {
        return "RouterError{state=" + state + ", code=" + code + ", description='" + description + "'}";
    }
}
