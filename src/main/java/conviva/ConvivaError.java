/*
 * Holds an error message and a correlation id for reporting. When an exception text is given, the
 * constructor prefixes the message with it, so ("Timeout", "load failed", id) gives "Timeout :
 * load failed".
 */
package conviva;

public class ConvivaError {
    public String mMessage;
    public String mCorrelationId;

    public ConvivaError(String exception, String message, String correlationId) {
        if (exception == null) {
            this.mMessage = message;
        } else {
            this.mMessage = exception + " : " + message;
        }
        this.mCorrelationId = correlationId;
    }

    public String getCorrelationId() {
        return mCorrelationId;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "ConvivaError{" + "mMessage='" + mMessage + '\'' + ", mCorrelationId='" + mCorrelationId + '\'' + '}';
    }
}
