// Stand-in for the bundled libraries' string and resource helpers (shrunken names).
package common;

public final class Helpers {
    private Helpers() {}

    public static String join(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    public static String appendNumber(StringBuilder builder, String prefix, int number) {
        return builder.append(prefix).append(number).toString();
    }

    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }

    public static void closeResource(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
