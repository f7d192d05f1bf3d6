// Stand-in for Firebase's user agent publisher: the libraries' user agent string.
package useragent;

public interface UserAgentSource {
    String getUserAgent();
}
