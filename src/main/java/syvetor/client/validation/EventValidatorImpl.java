/*
 * Posts an events request as JSON to an event-hub save endpoint and turns the HTTP reply into an
 * EventValidationResponse asynchronously. The base URL is read from configuration on each call. A
 * 200 reply's JSON body is mapped onto the response class. Any other status is logged and raised
 * as a ServerException inside the returned stage.
 */
package syvetor.client.validation;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.typesafe.config.Config;

import java.util.concurrent.CompletionStage;
import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Singleton;

import syvetor.client.exceptions.ServerException;
import syvetor.dtos.requests.AppEventsRequestDTO;
import syvetor.dtos.responses.EventValidationResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.libs.Json;
import play.libs.ws.WSClient;
import play.libs.ws.WSResponse;

import util.Configurations;

@Singleton
public class EventValidatorImpl implements EventValidator {

    private final WSClient wsClient;
    private final static Logger logger = LoggerFactory.getLogger(EventValidatorImpl.class);
    private static final String EVENT_SENDING_ENDPOINT = "/event_hub/ext/api/v3/event/save";


    @Inject
    public EventValidatorImpl(WSClient wsClient, Config config) {
        this.wsClient = wsClient;
    }

    /**
     * @param appEventsRequestDTO request DTO to be send
     * @return EventValidationResponse
     */
    @Override
    public CompletionStage<EventValidationResponse> validateEvent(AppEventsRequestDTO appEventsRequestDTO) {
        // A non-200 status does not throw here; the returned stage completes exceptionally with
        // the ServerException instead.
        return wsClient.url(getServiceUrl() + EVENT_SENDING_ENDPOINT).post(Json.toJson(appEventsRequestDTO)).thenApply(convertResponseWithHandledException(EventValidationResponse.class));
    }

    private <R> Function<WSResponse, R> convertResponseWithHandledException(Class<R> responseClass) {
        // Binding uses a fresh ObjectMapper each time; JSON that does not fit the response class
        // makes convertValue throw.
        return convertResponseWithHandledException(node -> new ObjectMapper().convertValue(node, responseClass));
    }

    private <R> Function<WSResponse, R> convertResponseWithHandledException(Function<JsonNode, R> function) {
        return response -> {
            int status = response.getStatus();
            // Only exactly 200 counts as success, so 201 or 204 falls into the error branch.
            if (status == 200) {
                return function.apply(response.asJson());
            } else {
                try {
                    Error e = Json.fromJson(response.asJson(), Error.class);
                    logger.error(e.getMessage());
                } catch (RuntimeException notJson) {
                    logger.error(response.getBody());
                }
                // The message embeds the status, e.g. "Request failed!.status 503 returned from
                // server".
                throw new ServerException("Request failed!.status " + status + " returned from server");
            }
        };
    }

    private String getServiceUrl() {
        // The endpoint path is appended directly after this value, so a base ending in a slash
        // yields a double slash.
        return Configurations.getString("n-event-hub-service-url");
    }


}
