// Stand-in for Sentry core's transaction: the root span of a trace.
package io.sentry;

public interface ITransaction extends ISpan {}
