package org.qiyi.basecore.taskmanager;

import android.app.Application;

/**
 * Stand-in for iQiyi's TaskManager set-up (org.qiyi.basecore.taskmanager.TaskManager), which no registry
 * serves. TaskManager.config() gives the settings chain the app calls; initTaskManager keeps the
 * settings. They tune the real scheduler only: TM needs no set-up, its executors start on first use.
 */
public class TaskManager {

    /** The settings of the last initTaskManager call. */
    static Config config = new Config();

    public static Config config() {
        return new Config();
    }

    public static class Config {
        boolean fullLog;
        boolean objectReuse;
        int defaultTimeOut;
        boolean memoryCleanUp;
        int idleTaskOffset;
        int threadPoolStrategy;

        public Config enableFullLog(boolean enable) {
            fullLog = enable;
            return this;
        }

        public Config enableObjectReuse(boolean enable) {
            objectReuse = enable;
            return this;
        }

        public Config setDefaultTimeOut(int timeOut) {
            defaultTimeOut = timeOut;
            return this;
        }

        public Config enableMemoryCleanUp(boolean enable) {
            memoryCleanUp = enable;
            return this;
        }

        public Config setIdleTaskOffset(int offset) {
            idleTaskOffset = offset;
            return this;
        }

        public Config setThreadPoolStrategy(int strategy) {
            threadPoolStrategy = strategy;
            return this;
        }

        public void initTaskManager(Application app) {
            config = this;
        }
    }
}
