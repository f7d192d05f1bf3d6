// Stand-in for a Flutter platform-view piece (shrunken name): e(flag) sets its flag a.
package io.flutter.plugin.platform;

public class j_2 {
    public boolean a = true;

    public void e(boolean flag) {
        a = flag;
    }
}
