/*
 * Tests EventValidator against the local event hub stub. Setup starts the stub on a free port,
 * puts its URL in the n-event-hub-service-url system property, and builds a Play app once for all
 * tests. One test expects app id shop with event login to come back valid. The other expects a
 * blank app id to fail with a ServerException that mentions status 400.
 */
package syvetor.client.validation;

import java.util.List;
import java.util.concurrent.CompletionException;

import eventhub.EventHubStub;

import org.junit.BeforeClass;
import org.junit.Test;

import play.inject.guice.GuiceApplicationBuilder;

import syvetor.client.exceptions.ServerException;
import syvetor.dtos.requests.AppEventsRequestDTO;

import static org.junit.Assert.*;

public class EventValidatorTest {
    private static EventValidator validator;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system choose the port, which is read back from the server's address.
        System.setProperty("n-event-hub-service-url", "http://localhost:" + EventHubStub.start(0).getAddress().getPort());
        validator = new GuiceApplicationBuilder().build().injector().instanceOf(EventValidator.class);
    }

    private static AppEventsRequestDTO request(String appId) {
        AppEventsRequestDTO request = new AppEventsRequestDTO();
        request.appId = appId;
        request.events = List.of("login");
        return request;
    }

    @Test
    public void goodEventsComeBackValid() {
        assertTrue(validator.validateEvent(request("shop")).toCompletableFuture().join().valid);
    }

    @Test
    public void refusedRequestCompletesWithServerException() {
        // join wraps the failure in a CompletionException, so the ServerException is its cause.
        Throwable cause = assertThrows(CompletionException.class, () -> validator.validateEvent(request(" ")).toCompletableFuture().join()).getCause();
        assertTrue(cause instanceof ServerException && cause.getMessage().contains("status 400"));
    }
}
