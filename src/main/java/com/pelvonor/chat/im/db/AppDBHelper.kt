package com.pelvonor.chat.im.db

import androidx.room.Room
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.im.util.AppExecutors

/**
 * 按登录用户打开 IM 本地库，每个用户一个库文件 im_<uid>.db；换了用户会关掉旧库打开新库
 */
class AppDBHelper {

    /**
     * 数据库准备好后在主线程回调，先 onCreate 再 onComplete
     */
    interface Callback {
        fun onCreate() {}

        fun onComplete() {}
    }

    companion object {
        private var database: AppDatabase? = null
        private var databaseUid = 0

        /**
         * 当前登录用户的库，未登录时为 null。首次读取时建库(不建表，建表在第一次读写时)
         */
        val appDatabase: AppDatabase?
            @JvmName("appDatabase")
            get() = open()

        fun getAppDatabase(): AppDatabase? = appDatabase

        /**
         * 在 diskIO 线程打开当前用户的库(建表)，然后回调；未登录时不回调
         */
        fun init(callback: Callback) {
            AppExecutors.diskIO().execute {
                val db = open() ?: return@execute
                try {
                    db.openHelper.writableDatabase
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                AppExecutors.mainThread().execute {
                    callback.onCreate()
                    callback.onComplete()
                }
            }
        }

        /** 供 Java lambda 调用，完成时执行 */
        fun init(callback: Runnable) = init(object : Callback {
            override fun onComplete() = callback.run()
        })

        @Synchronized
        private fun open(): AppDatabase? {
            val uid = PreferenceManager.getInstance().userId
            if (uid <= 0) return null
            val current = database
            if (current != null) {
                if (databaseUid == uid) return current
                current.close()
            }
            return Room.databaseBuilder(MyApplication.applicationContext, AppDatabase::class.java, "im_$uid.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
                .also {
                    database = it
                    databaseUid = uid
                }
        }
    }
}
