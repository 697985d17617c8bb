// Stand-in for the failure of binding a push service (the push SDK is not served).
package app.binding;

public class BindingException extends Exception {
    public BindingException(String message) {
        super(message);
    }
}
