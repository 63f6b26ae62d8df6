/*
 * Mutable request pairing an app id with event names, filled field by field.
 */
package syvetor.dtos.requests;

import java.util.List;

public class AppEventsRequestDTO {
    public String appId;
    public List<String> events;
}
