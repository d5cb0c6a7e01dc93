/*
 * Runs submitted tasks on a shared pool where higher-priority work is taken first. Callers get the
 * single instance through getInstance, and execute wraps each task with its priority and hands it
 * to the large pool. Tasks that wait are held in a priority queue, whose order comes from the
 * comparator below.
 */
package com.zalterix.meet.util;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @decription 带优先级的线程池管理
 */
public class PriorityTaskExecutor {

    //小线程池
    private ThreadPoolExecutor smallExecutor;
    //中线程池
    private ThreadPoolExecutor mediumExecutor;
    //大线程池
    private ThreadPoolExecutor largeExecutor;

    //各队列线程池的数量
    private final int largePoolSize = 10;
    private final int mediumPoolSize = 5;
    private final int smallPoolSize = 3;

    /**
     * One comparator instance orders all three queues, so every pool uses the same rule: higher
     * priority first.
     */
    private Comparator<PriorityRunnable> comparator = new TaskPriorityComparator();

    /**
     * The number passed here is only the queue's starting capacity; a PriorityBlockingQueue grows
     * as tasks are added.
     */
    private PriorityBlockingQueue smallQueue = new PriorityBlockingQueue(smallPoolSize, comparator);
    private PriorityBlockingQueue mediumQueue = new PriorityBlockingQueue(mediumPoolSize, comparator);
    private PriorityBlockingQueue largeQueue = new PriorityBlockingQueue(smallPoolSize, comparator);

    private PriorityTaskExecutor(){
        smallExecutor = new ThreadPoolExecutor(smallPoolSize, smallPoolSize, 0, TimeUnit.MILLISECONDS, smallQueue);
        mediumExecutor = new ThreadPoolExecutor(mediumPoolSize, mediumPoolSize, 0, TimeUnit.MILLISECONDS, mediumQueue);
        // Ten core threads run tasks at once; a task waits in the queue only when all of them are
        // busy.
        largeExecutor = new ThreadPoolExecutor(largePoolSize, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, largeQueue);
    }

    private static PriorityTaskExecutor instance;

    /**
     * Creates the pools on the first call and returns that same object on each later call.
     */
    public static PriorityTaskExecutor getInstance() {
        if(null == instance){
            instance = new PriorityTaskExecutor();
        }
        return instance;
    }

    /**
     * 优先级比较器 优先级高的任务先执行
     */
    public class TaskPriorityComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return comparePriority((PriorityRunnable)o1,( PriorityRunnable)o2);
        }

        public int comparePriority(PriorityRunnable lhs, PriorityRunnable rhs){
            // Reversing the operands sorts in descending order. For priorities 5 and 2, this gives
            // 2 - 5 = -3, so 5 runs first.
            return rhs.getPriority() - lhs.getPriority();
        }
    }

    /**
     * 包装要执行的任务及其优先级
     */
    public class PriorityRunnable implements Runnable {

        private int priority;
        private Runnable task;

        public PriorityRunnable(int priority, Runnable task) {
            this.priority = priority;
            this.task = task;
        }

        public int getPriority() {
            return priority;
        }

        @Override
        public void run()
        {
            // A wrapper built with a null task finishes at once without doing anything.
            if (null != task) {
                task.run();
            }
        }
    }

    /**
     *  添加任务到线程池中
     * @param r
     */
    public void execute(Runnable r, int priority){
        // After the pool is shut down, the task is not submitted and no error is raised.
        if(!largeExecutor.isShutdown()){
            largeExecutor.execute(new PriorityRunnable( priority,r));
        }
    }
}
