// Stands in for the event hub service, which can't be had here.
package eventhub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;

public class EventHubStub {
    public static void main(String[] args) throws IOException {
        start(9000);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/event_hub/ext/api/v3/event/save", EventHubStub::save);
        server.start();
        return server;
    }

    private static void save(HttpExchange exchange) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode body = mapper.readTree(exchange.getRequestBody());
        JsonNode events = body.path("events");
        Map<String, Object> answer = Map.of("message", "events must not be empty");
        int status = 400;
        if (body.path("appId").asText().isBlank()) {
            answer = Map.of("message", "appId is required");
        } else if (!events.isEmpty()) {
            boolean valid = true;
            for (JsonNode event : events) {
                valid &= !event.asText().isBlank();
            }
            answer = Map.of("valid", valid);
            status = 200;
        }
        byte[] bytes = mapper.writeValueAsBytes(answer);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
