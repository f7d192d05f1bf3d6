// Stand-in for androidx.credentials' CreateCredentialCustomException.
package publickey;

public final class CustomCreateException extends Exception {
    public final String type;

    /**
     * This stub takes the message first and the type second; androidx's constructor takes the type
     * first.
     */
    public CustomCreateException(String message, String type) {
        super(message);
        this.type = type;
    }
}
