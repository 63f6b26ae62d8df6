/*
 * Declares the asynchronous call that sends an events request for validation and later yields the
 * service's validation response.
 */
package syvetor.client.validation;

import com.google.inject.ImplementedBy;

import java.util.concurrent.CompletionStage;

import syvetor.dtos.requests.AppEventsRequestDTO;
import syvetor.dtos.responses.EventValidationResponse;

@ImplementedBy(EventValidatorImpl.class)
public interface EventValidator {
    CompletionStage<EventValidationResponse> validateEvent(AppEventsRequestDTO requestDTO);
}
