/*
 * Validation result holding one public flag, read directly by callers and JSON output.
 */
package syvetor.dtos.responses;

public class EventValidationResponse {
    public boolean valid;
}
