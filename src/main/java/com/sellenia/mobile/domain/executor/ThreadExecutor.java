/*
 * Gives java.util.concurrent.Executor its own named type without adding methods, so implementers
 * supply only execute(Runnable).
 */
package com.sellenia.mobile.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {}
