/*
 * Keeps a process-wide registry that maps each name to one manager, whose executor has a single
 * worker thread.
 */
package com.zenmeno.carmanager.common.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One single-thread pool per name; tasks of one name run one after another.
 */
public class ThreadPoolManager {
    private static final Map<String, ThreadPoolManager> POOLS = new HashMap<>();
    private final ExecutorService executor;

    private ThreadPoolManager() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Synchronized so that two first calls with the same name cannot create two pools. Entries are
     * never removed, so each name keeps its thread for the life of the process.
     */
    public static synchronized ThreadPoolManager getInstance(String name) {
        ThreadPoolManager manager = POOLS.get(name);
        if (manager == null) {
            manager = new ThreadPoolManager();
            POOLS.put(name, manager);
        }
        return manager;
    }

    public void startTaskThread(Runnable task) {
        executor.execute(task);
    }
}
