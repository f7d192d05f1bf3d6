// Stand-in for androidx.credentials' DomError: a web DOM exception of one type.
package credentialrequest;

public final class DomError {
    public final String type;

    public DomError(String type) {
        this.type = type;
    }
}
