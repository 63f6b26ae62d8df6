/*
 * Runs EventValidator once from the command line: the first argument is the app id, the rest are
 * events, and the JSON result is printed before the Play application is stopped.
 */
package syvetor;

import java.util.List;

import play.Application;
import play.inject.guice.GuiceApplicationBuilder;
import play.libs.Json;

import syvetor.client.validation.EventValidator;
import syvetor.dtos.requests.AppEventsRequestDTO;

public class Example {
    public static void main(String[] args) {
        Application app = new GuiceApplicationBuilder().build();
        try {
            AppEventsRequestDTO request = new AppEventsRequestDTO();
            request.appId = args[0];
            // Arguments shop login logout give events [login, logout].
            request.events = List.of(args).subList(1, args.length);
            System.out.println(Json.toJson(app.injector().instanceOf(EventValidator.class).validateEvent(request).toCompletableFuture().join()));
        } finally {
            play.api.Play.stop(app.asScala());
        }
    }
}
