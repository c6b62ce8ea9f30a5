/*
 * Unchecked exception carrying only a message, so throwing it needs no throws clause.
 */
package app.exception;

public final class IllegalMessageException extends RuntimeException {

    public IllegalMessageException(String message){
        super(message);
    }
}
