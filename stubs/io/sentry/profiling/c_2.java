// Stand-in for Sentry core's profiling outcome (shrunken name).
package io.sentry.profiling;

public enum c_2 {
    NOT_RECORDED
}
