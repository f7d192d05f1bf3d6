// Stand-in for androidx.credentials' FrameworkClassParsingException.
package parsing;

public final class ParsingException extends Exception {
}
