/*
 * Keeps a process-wide registry of Activity instances in insertion order, reached through the
 * single INSTANCE that getInstance returns. Callers add and remove activities, and the set is
 * created on the first addActivity, so each reader checks it for null except
 * finishAllMainActivity. The top activity is the most recently added one still in the set. The
 * finishing methods call finish on the chosen activities, and only removefinshActivity also drops
 * them from the set.
 */
package com.bralero.flower.tools;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class ActivityCollector {
    private ActivityCollector activityCollector;

    public static final ActivityCollector getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder delays creating INSTANCE until getInstance first reads it, and JVM class
     * initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final ActivityCollector INSTANCE = new ActivityCollector();
    }

    /**
     * Null until the first addActivity. Re-adding an activity keeps its original position, so it
     * does not become the top again.
     */
    private Set<Activity> allActivities;

    //    添加activity
    public void addActivity(Activity act) {
//        使用hashset而不是arraylist
        if (allActivities == null) {
            allActivities = new LinkedHashSet<Activity>();
            //LinkedHashSet存入和读取顺序一致，切不能存相同的值
        }
        allActivities.add(act);
    }

    //    将activity移除堆栈
    public void removeActivity(Activity act) {
        if (allActivities != null) {
            allActivities.remove(act);
        }
    }

    //    获取当前堆栈最上层的一个activity
    public Activity getTopActivity() {
        if (allActivities != null) {
            // Walks to the last element because the set gives no direct access to its tail. After
            // adding A, B and C it returns C; after removing C it returns B.
            for (Iterator<Activity> it = allActivities.iterator(); it.hasNext(); ) {
                Activity activity = it.next();
                if (!it.hasNext()) {

                    return activity;
                }
            }
        }
        // Reached when nothing was ever added or every activity was removed.
        return null;
    }

    public void removefinshActivity(Class<?> clazz) {
        if (allActivities != null) {
            for (Iterator<Activity> it = allActivities.iterator(); it.hasNext(); ) {
                Activity activity = it.next();
                if (activity.getClass().equals(clazz)) {
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop. equals matches only exactly clazz, not subclasses.
                    it.remove();
                    activity.finish();
                }
            }
        }
    }

    //    清理除了当前的其他activity
    public void clearTopTask(Activity act) {
        if (allActivities != null) {
            // Finishes every activity other than act but removes none from the set, so they stay
            // listed until removeActivity is called for each.
            for (Activity activity : allActivities) {
                if (act != activity) {
                    activity.finish();
                }
            }
        }
    }

    //    退出app所有的activity
    public void exitApp() {
        if (allActivities != null) {
            // The lock only excludes other code that synchronizes on the set; the other methods
            // here take no lock. The finished activities stay in the set.
            synchronized (allActivities) {
                for (Activity act : allActivities) {
                    act.finish();
                }
            }
        }
    }

    //    关闭所有不是该类的activity
    public void finishAllMainActivity(Class<?> clazz) {
        // Must run only after at least one addActivity, since the set is used directly. Activities
        // of exactly clazz stay open, all others are finished, and none are removed from the set.
        for (Activity activity : allActivities) {
            if (activity.getClass().equals(clazz)) {
            } else {
                if (activity == null) {
                    continue;
                }
                activity.finish();
            }
        }
    }

    /**
     * Returns the live set itself, or null before the first add, so changes made through it change
     * this registry.
     */
    public Set<Activity> getAllActivities() {
        return allActivities;
    }
}
