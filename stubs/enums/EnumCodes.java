// Stand-in for the heartbeat kind's code: kinds are numbered from 1 (NONE), codes from 0.
package enums;

public final class EnumCodes {
    private EnumCodes() {}

    public static int codeOf(int kind) {
        return kind - 1;
    }
}
