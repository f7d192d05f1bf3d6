// Stand-in for Guava's lenient formatter: fills each %s in order.
package format;

public final class LenientFormatter {
    private LenientFormatter() {}

    public static String format(String template, Object... args) {
        StringBuilder out = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) break;
            out.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        // Arguments left over once no %s remains are dropped here; Guava appends them in square
        // brackets.
        return out.append(template, start, template.length()).toString();
    }
}
