/*
 * Tracks every created Activity through Application lifecycle callbacks that init registers,
 * keeping the Activities in creation order with one MainScope coroutine scope each. Started and
 * stopped events drive a counter that decides whether the app is in the foreground or background,
 * and listeners are notified only when that state changes. Resume and pause events track which
 * Activity is showing. The finish helpers select Activities by full or simple class name and call
 * finish on those not already finishing. On destroy, listeners run first, then the entry is
 * removed and its scope is cancelled.
 */
package com.pelvonor.chat.refactor.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

object ActivityList {

    /**
     * Activity列表
     */
    private val activities = ArrayList<Activity>()

    /**
     * Activity对应协程作用域
     */
    private val coroutineScopes = HashMap<Activity, CoroutineScope>()

    /**
     * 当前正在显示的Activity
     */
    internal var currentShowingActivity: Activity? = null

    /**
     * Number of Activities between onStart and onStop. For example, A starts (1), B starts (2), A
     * stops (1), B stops (0), and only that last step flips the app to background.
     */
    private var startedActivityCount: Int = 0

    /**
     * 销毁Activity回调
     */
    private val activityDestroyCallbacks = HashSet<(Activity) -> Unit>()

    /**
     * 暂停Activity回调
     */
    private val activityPauseCallbacks = HashSet<(Activity) -> Unit>()

    /**
     * App状态回调
     */
    private val appBackgroundStatusChangedCallbacks = HashSet<(Boolean) -> Unit>()

    /**
     * App是否是后台状态
     */
    private var appIsBackground: Boolean = true

    /**
     * Until this runs, the list stays empty and appIsBackground stays true, so the first
     * onActivityStarted after registration reports false to listeners.
     */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                add(activity)

            override fun onActivityDestroyed(activity: Activity) {
                // Listeners run before remove, so they can still get this Activity's scope from
                // getCoroutineScope before it is cancelled.
                activityDestroyCallbacks.forEach { it(activity) }
                remove(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                currentShowingActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {
                startedActivityCount++
                if (appIsBackground) {
                    appIsBackground = false
                    appBackgroundStatusChangedCallbacks.forEach { it(appIsBackground) }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivityCount--
                if (startedActivityCount == 0 && !appIsBackground) {
                    appIsBackground = true
                    appBackgroundStatusChangedCallbacks.forEach { it(appIsBackground) }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // The field is cleared only when the paused Activity is the one recorded, so
                // pausing a different Activity does not wipe a newer one that has already resumed.
                if (activity == currentShowingActivity) {
                    currentShowingActivity = null
                }
                activityPauseCallbacks.forEach { it(activity) }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        })
    }

    private fun add(activity: Activity) {
        // Inserting at size appends, so the list is in creation order and its last entry is the
        // newest.
        activities.add(activities.size, activity)
        coroutineScopes[activity] = MainScope()
    }

    private fun remove(activity: Activity) {
        activities.remove(activity)
        // Cancelling the removed scope stops any coroutines still running in it for this Activity.
        coroutineScopes.remove(activity)?.cancel()
    }

    fun getCurrentShowingActivity(): Activity? {
        return currentShowingActivity
    }

    /**
     * 栈顶Activity
     */
    internal val topActivity get() = getTopActivity()
    fun getTopActivity(): Activity? {
        // Scans from newest to oldest and skips Activities already finishing, so it returns the
        // newest live one, or null if all are finishing or none exist.
        for (i in activities.indices.reversed()) {
            val activity = activities[i]
            if (!activity.isFinishing) {
                return activity
            }
        }
        return null
    }

    /**
     * 找到目标Activity列表
     */
    fun findActivity(activityName: String): List<Activity> {
        val matches = ArrayList<Activity>()
        activities.forEach {
            // Matches either the fully qualified name or the simple name, so a simple name also
            // matches same-named classes in other packages.
            if (it.javaClass.name == activityName || it.javaClass.simpleName == activityName) {
                matches.add(it)
            }
        }
        return matches
    }

    /**
     * 结束目标Activity
     */
    fun finishActivity(activityName: String) {
        val matches = ArrayList<Activity>()
        activities.forEach {
            if (it.javaClass.name == activityName || it.javaClass.simpleName == activityName) {
                matches.add(it)
            }
        }
        finishActivities(matches)
    }

    /**
     * Passes the fully qualified name, which is compared against javaClass.name.
     */
    fun finishActivity(activity: Class<out Activity>) = finishActivity(activity.name)

    /**
     * 全部结束
     */
    fun finishAllActivities() {
        finishActivities(activities)
    }

    /**
     * 除了目标Activity，其余全部结束
     */
    fun finishAllActivitiesWithOut(activityName: String) {
        //除了目标Activity其他的全部关闭
        val others = ArrayList<Activity>()
        activities.forEach {
            if (!(it.javaClass.name == activityName || it.javaClass.simpleName == activityName)) {
                others.add(it)
            }
        }
        finishActivities(others)
    }

    fun finishAllActivitiesWithOut(activity: Class<out Activity>) = finishAllActivitiesWithOut(activity.name)

    /**
     * 显示目标Activity，其余Activity结束
     */
    fun showActivity(activity: Class<out Activity>) {
        val matches = findActivity(activity.name)
        // If no instance of the class exists, nothing is finished. Otherwise every Activity whose
        // class is not exactly this one is finished, subclasses included.
        if (matches.isNotEmpty()) {
            activities.forEach {
                if (it.javaClass != activity && !it.isFinishing) {
                    it.finish()
                }
            }
        }
    }

    fun isEmpty(): Boolean = activities.isEmpty()

    fun getCoroutineScope(activity: Activity): CoroutineScope? {
        return coroutineScopes[activity]
    }

    /**
     * Activity销毁回调
     */
    fun registerActivityDestroyCallback(callback: (Activity) -> Unit) = activityDestroyCallbacks.add(callback)

    /**
     * Callbacks are kept in HashSets, so removal needs the same lambda instance that was
     * registered, and registering one instance twice keeps a single copy.
     */
    fun unRegisterActivityDestroyCallback(callback: (Activity) -> Unit) = activityDestroyCallbacks.remove(callback)

    /**
     * Activity暂停回调
     */
    fun registerActivityPauseCallback(callback: (Activity) -> Unit) = activityPauseCallbacks.add(callback)

    fun unRegisterActivityPauseCallback(callback: (Activity) -> Unit) = activityPauseCallbacks.remove(callback)

    /**
     * App状态回调
     */
    fun registerAppBackgroundStatusChangedCallback(callback: (isBackground: Boolean) -> Unit) = appBackgroundStatusChangedCallbacks.add(callback)

    fun unRegisterAppBackgroundStatusChangedCallback(callback: (isBackground: Boolean) -> Unit) = appBackgroundStatusChangedCallbacks.remove(callback)

    fun appIsBackground(): Boolean = appIsBackground

    /**
     * Skips Activities already finishing, so finish is not called on them again.
     */
    private fun finishActivities(activities: List<Activity>) {
        activities.forEach {
            if (!it.isFinishing) {
                it.finish()
            }
        }
    }

}
