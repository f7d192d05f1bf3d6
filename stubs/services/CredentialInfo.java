// Stand-in for Play services' protobuf credential-type message.
package services;

public final class CredentialInfo {
    public final long firstNumber;
    public final long secondNumber;
    public final String first;
    public final String second;
    public final String third;

    public CredentialInfo(long firstNumber, long secondNumber, String first, String second, String third) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
