/*
 * Unchecked exception that holds just a message and needs no declaration where thrown.
 */
package app.exception;

public final class NullMessageException extends RuntimeException {

    public NullMessageException(String message){
        super(message);
    }
}
