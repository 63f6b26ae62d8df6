/*
 * Unchecked exception carrying only a message; the test expects refused validations to fail with
 * it.
 */
package syvetor.client.exceptions;

public class ServerException extends RuntimeException {
    public ServerException(String message) {
        super(message);
    }
}
