/*
 * Builds, and creates on demand, the app's cache folders under the external cache directory, each
 * one a child of the common folder named by Constants._CACHE_FOOT_DIRECTORY. Every directory
 * getter returns "" when no external cache directory is available, so callers must handle an empty
 * path. getDatabasePath combines one of these folders with a per-user file name and falls back to
 * the internal database location. The remaining helpers check a permission and open the shared
 * image picker, offering the camera only when no call or room is active.
 */
package com.pelvonor.chat;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;

import java.io.File;

/**
 * AppHelper
 */

public class AppHelper {
	protected static final String TAG = AppHelper.class.getSimpleName();

	public static boolean hasPermission(Context context, String permission) {
		// checkCallingOrSelfPermission passes if either the process calling in over IPC or this
		// app itself holds the permission.
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;

	}

	/**
	 * 是否有外部缓存目录
	 * 
	 * @return true:外部缓存目录可用
	 */
	public static boolean hasExternalCacheDir() {
		// getExternalCacheDir returns null when shared storage is not available, which is what
		// makes every getter below return "".
		return MyApplication.getInstance().getExternalCacheDir() != null;
	}

	/**
	 * 获取缓存根目录
	 */
	public static String getLBRootCachePathDir() {
		// Early exit means callers get "" rather than a relative path such as "/D" built from a
		// missing root.
		if (!hasExternalCacheDir()) {
			return "";
		}

		File mExternalCacheDir = MyApplication.getInstance().getExternalCacheDir();
		String lCacheFootDirectory = Constants._CACHE_FOOT_DIRECTORY;
		// The cache directory is read a second time here, so it is checked for null again before
		// use.
		if (null != mExternalCacheDir) {
			String mServerFolder = mExternalCacheDir.getAbsolutePath();

			StringBuffer mSBuffer = new StringBuffer();
			mSBuffer.append(mServerFolder);
			mSBuffer.append(File.separator);
			mSBuffer.append(lCacheFootDirectory);

			// Example: with an external cache of /ext/cache and a common folder D, the root is
			// /ext/cache/D, and the subfolder getters below extend it to paths like
			// /ext/cache/D/audio.
			File root = new File(mSBuffer.toString());
			if (!root.exists()) {
				root.mkdirs();
			}

			// 增加.nomedia文件，避免系统的影像APP对图片进行索引生成缩略图等操作
			File nomediaFile = new File(root, ".nomedia");
			// The marker file is created only once; if creation throws, the error is logged and
			// the root path is still returned.
			if (!nomediaFile.exists()) {
				try {
					nomediaFile.createNewFile();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The returned path has no trailing separator, so callers must add File.separator
			// before a file name.
			return mSBuffer.toString();
		}

		return "";
	}




	/**
	 * 获取WebView缓存目录
	 */
	public static String getLBWebCachePathDir() {
		if (!hasExternalCacheDir()) {
			return "";
		}

		File mExternalCacheDir = MyApplication.getInstance().getExternalCacheDir();
		String lCacheFootDirectory = Constants._CACHE_FOOT_DIRECTORY;

		// Unlike getLBRootCachePathDir, this getter and the ones after it do not create the
		// .nomedia marker themselves; their folders are nested under the root, which gets the
		// marker only when getLBRootCachePathDir has run.
		String mServerFolder = mExternalCacheDir.getAbsolutePath();

		StringBuffer mSBuffer = new StringBuffer();
		mSBuffer.append(mServerFolder);
		mSBuffer.append(File.separator);
		mSBuffer.append(lCacheFootDirectory);
		mSBuffer.append(File.separator);
		mSBuffer.append("cache");

		File root = new File(mSBuffer.toString());
		// mkdirs also creates the intermediate common folder, so this works even if the root
		// getter was never called.
		if (!root.exists()) {
			root.mkdirs();
		}
		// The path is returned whether or not mkdirs succeeded, so a write into it can still fail.
		return mSBuffer.toString();
	}

	/**
	 * 获取音频缓存目录
	 */
	public static String getLBAudioCachePathDir() {
		if (!hasExternalCacheDir()) {
			return "";
		}

		File mExternalCacheDir = MyApplication.getInstance().getExternalCacheDir();
		String lCacheFootDirectory = Constants._CACHE_FOOT_DIRECTORY;

		String mServerFolder = mExternalCacheDir.getAbsolutePath();

		StringBuffer mSBuffer = new StringBuffer();
		mSBuffer.append(mServerFolder);
		mSBuffer.append(File.separator);
		mSBuffer.append(lCacheFootDirectory);
		mSBuffer.append(File.separator);
		mSBuffer.append("audio");

		File root = new File(mSBuffer.toString());
		if (!root.exists()) {
			root.mkdirs();
		}
		return mSBuffer.toString();
	}

	/**
	 * 获取视频缓存目录
	 */
	public static String getLBVideoCachePathDir() {
		if (!hasExternalCacheDir()) {
			return "";
		}

		File mExternalCacheDir = MyApplication.getInstance().getExternalCacheDir();
		String lCacheFootDirectory = Constants._CACHE_FOOT_DIRECTORY;

		String mServerFolder = mExternalCacheDir.getAbsolutePath();

		StringBuffer mSBuffer = new StringBuffer();
		mSBuffer.append(mServerFolder);
		mSBuffer.append(File.separator);
		mSBuffer.append(lCacheFootDirectory);
		mSBuffer.append(File.separator);
		// Same layout as the other getters, ending in /video; only the last path segment differs
		// between these methods.
		mSBuffer.append("video");

		File root = new File(mSBuffer.toString());
		if (!root.exists()) {
			root.mkdirs();
		}
		return mSBuffer.toString();
	}




	/**
	 * 获取图片缓存目录
	 */
	public static String getLBImgCachePathDir() {
		if (!hasExternalCacheDir()) {
			return "";
		}

		File mExternalCacheDir = MyApplication.getInstance().getExternalCacheDir();
		String lCacheFootDirectory = Constants._CACHE_FOOT_DIRECTORY;

		String mServerFolder = mExternalCacheDir.getAbsolutePath();

		StringBuffer mSBuffer = new StringBuffer();
		mSBuffer.append(mServerFolder);
		mSBuffer.append(File.separator);
		mSBuffer.append(lCacheFootDirectory);
		mSBuffer.append(File.separator);
		mSBuffer.append("img");

		File root = new File(mSBuffer.toString());
		if (!root.exists()) {
			root.mkdirs();
		}
		return mSBuffer.toString();
	}

	/**
	 * 获取webp缓存目录
	 */
	public static String getLBWebpCachePathDir() {
		if (!hasExternalCacheDir()) {
			return "";
		}

		File mExternalCacheDir = MyApplication.getInstance().getExternalCacheDir();
		String lCacheFootDirectory = Constants._CACHE_FOOT_DIRECTORY;

		String mServerFolder = mExternalCacheDir.getAbsolutePath();

		StringBuffer mSBuffer = new StringBuffer();
		mSBuffer.append(mServerFolder);
		mSBuffer.append(File.separator);
		mSBuffer.append(lCacheFootDirectory);
		mSBuffer.append(File.separator);
		mSBuffer.append("webp");

		File root = new File(mSBuffer.toString());
		if (!root.exists()) {
			root.mkdirs();
		}
		return mSBuffer.toString();
	}

	/**
	 * 获取聊天图片保存目录
	 */
	public static String getLBSaveImgCachePathDir() {
		if (!hasExternalCacheDir()) {
			return "";
		}

		File mExternalCacheDir = MyApplication.getInstance().getExternalCacheDir();
		String lCacheFootDirectory = Constants._CACHE_FOOT_DIRECTORY;

		String mServerFolder = mExternalCacheDir.getAbsolutePath();

		StringBuffer mSBuffer = new StringBuffer();
		mSBuffer.append(mServerFolder);
		mSBuffer.append(File.separator);
		mSBuffer.append(lCacheFootDirectory);
		mSBuffer.append(File.separator);
		// Saved chat images get their own folder, separate from the img cache folder above.
		mSBuffer.append("chat_img");

		File root = new File(mSBuffer.toString());
		if (!root.exists()) {
			root.mkdirs();
		}
		return mSBuffer.toString();
	}

	/**
	 * 获取Apk缓存目录
	 */
	public static String getLBApkCachePathDir() {
		if (!hasExternalCacheDir()) {
			return "";
		}

		File mExternalCacheDir = MyApplication.getInstance().getExternalCacheDir();
		String lCacheFootDirectory = Constants._CACHE_FOOT_DIRECTORY;

		String mServerFolder = mExternalCacheDir.getAbsolutePath();

		StringBuffer mSBuffer = new StringBuffer();
		mSBuffer.append(mServerFolder);
		mSBuffer.append(File.separator);
		mSBuffer.append(lCacheFootDirectory);
		mSBuffer.append(File.separator);
		mSBuffer.append("apk");

		File root = new File(mSBuffer.toString());
		if (!root.exists()) {
			root.mkdirs();
		}
		return mSBuffer.toString();
	}

	/**
	 * 获取外置存储Zip资源缓存目录
	 */
	public static String getExternalZipResourceDir() {
		if (!hasExternalCacheDir()) {
			return "";
		}

		File mExternalCacheDir = MyApplication.getInstance().getExternalCacheDir();
		String lCacheFootDirectory = Constants._CACHE_FOOT_DIRECTORY;

		String mServerFolder = mExternalCacheDir.getAbsolutePath();

		StringBuffer mSBuffer = new StringBuffer();
		mSBuffer.append(mServerFolder);
		mSBuffer.append(File.separator);
		mSBuffer.append(lCacheFootDirectory);
		mSBuffer.append(File.separator);
		// ZipResource and Resource below are sibling folders under the same common folder.
		mSBuffer.append("ZipResource");

		File root = new File(mSBuffer.toString());
		if (!root.exists()) {
			root.mkdirs();
		}
		return mSBuffer.toString();
	}

	/**
	 * 获取外置存储原生资源缓存目录
	 */
	public static String getExternalResourceDir() {
		if (!hasExternalCacheDir()) {
			return "";
		}

		File mExternalCacheDir = MyApplication.getInstance().getExternalCacheDir();
		String lCacheFootDirectory = Constants._CACHE_FOOT_DIRECTORY;

		String mServerFolder = mExternalCacheDir.getAbsolutePath();

		StringBuffer mSBuffer = new StringBuffer();
		mSBuffer.append(mServerFolder);
		mSBuffer.append(File.separator);
		mSBuffer.append(lCacheFootDirectory);
		mSBuffer.append(File.separator);
		mSBuffer.append("Resource");

		File root = new File(mSBuffer.toString());
		if (!root.exists()) {
			root.mkdirs();
		}
		return mSBuffer.toString();
	}

	/**
	 * 获取数据库缓存目录
	 */
	public static String getDatabaseCachePathDir() {
		if (!hasExternalCacheDir()) {
			return "";
		}

		File mExternalCacheDir = MyApplication.getInstance().getExternalCacheDir();
		String lCacheFootDirectory = Constants._CACHE_FOOT_DIRECTORY;

		String mServerFolder = mExternalCacheDir.getAbsolutePath();

		StringBuffer mSBuffer = new StringBuffer();
		mSBuffer.append(mServerFolder);
		mSBuffer.append(File.separator);
		mSBuffer.append(lCacheFootDirectory);
		mSBuffer.append(File.separator);
		// getDatabasePath places the database file in this folder when external storage is
		// present.
		mSBuffer.append("db");

		File root = new File(mSBuffer.toString());
		if (!root.exists()) {
			root.mkdirs();
		}
		return mSBuffer.toString();
	}

	/**
	 * 数据库路径
	 */
	public static String getDatabasePath() {
		// With no external cache the directory part is "", so the app's internal database
		// directory is used instead.
		String dir = AppHelper.getDatabaseCachePathDir();
		if (dir.isEmpty()) {
			return MyApplication.getInstance().getDatabasePath(AppHelper.getDatabaseName()).getAbsolutePath();
		}
		// Example: with user id 42 and an external cache, the result is /ext/cache/D/db/ followed
		// by the fixed prefix, 42 and .db.
		return dir + File.separator + AppHelper.getDatabaseName();
	}

	/**
	 * 获取数据库文件名称
	 */
	public static String getDatabaseName() {
		// The user id is read on every call, so a different stored id yields a different database
		// file; each account keeps its own database.
		return "qingshuChat_" + PreferenceManager.getInstance().getUserId() + ".db";
	}




    /**
     * 选择图片
     */
    public static void pickPhotos(Context activity, int selectLimit, boolean showCamera,
								  boolean showSelfOnlyCamera, AndroidImagePicker.OnImagePickCompleteListener listener) {
        // The caller's showCamera request is honoured only when no floating room is needed, no
        // Zego room exists and AVChatManager reports idle; any of these turns the camera option
        // off.
        showCamera = !RoomController.getInstance().isNeedFloat()
                && !RoomController.getInstance().isExistZegoRoom()
                && AVChatManager.INSTANCE.isIdle()
                && showCamera;
        // 选择图片
        AndroidImagePicker.getInstance().setSelectLimit(selectLimit);
        // The select limit is set on the shared picker singleton first, so pickMulti runs with
        // that limit; it carries over to later pickers until it is set again.
        AndroidImagePicker.getInstance().pickMulti(activity, showCamera, showSelfOnlyCamera, listener);
    }
}
