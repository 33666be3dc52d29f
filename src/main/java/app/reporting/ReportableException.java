package app.reporting;

/**
 * An error that is shown and reported under an error code, with a description and a detail
 * message for the report.
 */
public class ReportableException extends Exception {

    private String code;
    private final String description;
    private String detailMessage;

    public ReportableException(String code, String description, String detailMessage) {
        super(description);
        this.code = code;
        this.description = description;
        this.detailMessage = detailMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detailMessage;
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    /**
     * The code, description and detail in one line, as sent with analytics events.
     */
    public String getErrorReport() {
        return code + ": " + description + (detailMessage != null ? " (" + detailMessage + ")" : "");
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + getErrorReport() + "}";
    }
}
