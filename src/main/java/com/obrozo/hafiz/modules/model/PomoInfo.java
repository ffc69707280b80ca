/*
 * Global state for the current sprint-and-rest cycle, all held in static fields: mode, counts,
 * elapsed times, sprint index, efficiency totals, the task name and four environment tags. The
 * three reset methods clear separate groups, so resetting the session leaves the name and
 * environment tags untouched.
 */
package com.obrozo.hafiz.modules.model;

import android.util.Log;

public class PomoInfo {
    public static String subject = "";
    public static String task = "";

    //模式 定义
    public static final int MODE_NONE = -1;//无模式
    /**
     * Modes are -1 none, 0 sprint, 1 relax, 3 sprint paused and 4 relax paused; 2 is not assigned.
     */
    public static final int MODE_SPRINT = 0;//专注模式
    public static final int MODE_RELAX = 1;//休息模式
    public static final int MODE_SPRINT_PAUSE = 3;
    public static final int MODE_RELAX_PAUSE = 4;

    public static final int defaults = 0;

    //当前模式
    public static int training_mode = -1;

    //当前冲刺次数
    public static int sprintCount = 0;

    // 当前休息次数
    public static int restCount = 0;

    //当前sprint进行时间
    public static int sprintTime = 0;
    // 当前rest进行时间
    public static int restTime = 0;

    // 冲刺索引 mode==0时，index+1
    public static int sprintIndex = 0;
    public static int effCount = 0;
    public static int effTotal = 0;

    //任务标签
    public static String name = "";

    public static int location = 0;
    public static int sound = 0;
    public static int people = 0;
    public static int energy = 0;

    public static void setTraining_mode(int mode) {
        training_mode = mode;
        // Each entry into MODE_SPRINT through this method raises sprintIndex, so two sprints give
        // index 2. backToTraining_mode sets the mode without counting a new sprint.
        if (training_mode == MODE_SPRINT)
            sprintIndex++;
    }

    public static void backToTraining_mode(int mode) {
        training_mode = mode;
    }

    public static void reset() {
        Log.d("PomoInfo", "PomoInfo reset called");
        training_mode = MODE_NONE;
        sprintCount = 0;
        restCount = 0;
        sprintTime = 0;
        restTime = 0;
        sprintIndex = 0;
        effCount = 0;
        effTotal = 0;
    }

    public static void resetName() {
        name = "";
        subject = "";
        task = "";
    }

    public static void resetEnvironmentTag() {
        location = 0;
        sound = 0;
        people = 0;
        energy = 0;
    }

    /**
     * The instance holds no state of its own, since every field is static.
     */
    private static final PomoInfo ourInstance = new PomoInfo();

    public static PomoInfo getInstance() {
        return ourInstance;
    }

    private PomoInfo() {
    }

}
