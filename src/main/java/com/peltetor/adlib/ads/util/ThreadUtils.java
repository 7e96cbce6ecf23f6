/*
 * Runs tasks on one shared cached pool that creates threads on demand and reuses idle ones.
 * Submitted tasks have no ordering.
 */
package com.peltetor.adlib.ads.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final ExecutorService sPool = Executors.newCachedThreadPool();

    public static void runOnThreadPool(Runnable runnable) {
        sPool.execute(runnable);
    }
}
