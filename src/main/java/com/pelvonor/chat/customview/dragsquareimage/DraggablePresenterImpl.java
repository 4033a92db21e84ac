/*
 * Connects a DraggableSquareView grid of photos to picking, cropping, uploading and deleting
 * avatar images. setImages fills the grid. takePhoto opens a menu to delete or re-upload a slot.
 * pickImage and the re-upload entry ask for file permission and then run selAvatar. selAvatar
 * crops the image, writes a JPEG to the cache, uploads it and posts the full pipe-joined filename
 * list to "avatar/create". After a successful delete or create, callBack runs so the owner can
 * refresh. Drag releases from the view are passed on to onDragReleaseCallBack.
 */
package com.pelvonor.chat.customview.dragsquareimage;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;

import com.jiandanlangman.requester.ErrorCode;
import com.jiandanlangman.requester.Requester;
import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.NoDoubleClickListener;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest;
import com.pelvonor.chat.refactor.constants.FileDirs;
import com.pelvonor.chat.refactor.manager.PreferenceManager;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.PermissionUtil;
import com.pelvonor.chat.refactor.util.UploadFileUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Acts as both the presenter and the view's listener, so the view reports drag releases back here.
 */
public class DraggablePresenterImpl implements DraggablePresenter, DraggableSquareView.Listener {
    private Activity activity;
    private Fragment fragment;
    private final DraggableSquareView dragSquare;
    /**
     * Slot index last recorded by pickImage or takePhoto; it starts at 0 and setImages also passes
     * it to fillItemImage.
     */
    private int imageStatus;
    private boolean isModify;
    /**
     * Invoked after the server confirms a delete or an avatar/create post, never on failure.
     */
    private Function0 callBack;
    private Function0 onDragReleaseCallBack;

    public DraggablePresenterImpl(Activity activity, DraggableSquareView dragSquare, Function0 callBack, Function0 onDragReleaseCallBack) {
        this.activity = activity;
        this.dragSquare = dragSquare;
        this.callBack = callBack;
        this.onDragReleaseCallBack = onDragReleaseCallBack;

        // Queues a layout request on the view's message queue, so it runs after the current pass
        // rather than synchronously inside the constructor.
        dragSquare.post(new Runnable() {
            @Override
            public void run() {
                dragSquare.requestLayout();
            }
        });
        dragSquare.setListener(this);
    }

    public DraggablePresenterImpl(Fragment fragment, DraggableSquareView dragSquare, Function0 callBack, Function0 onDragReleaseCallBack) {
        // This constructor leaves activity null, and pickImage and takePhoto both check activity
        // != null, so with it they do nothing.
        this.fragment = fragment;
        this.dragSquare = dragSquare;
        this.callBack = callBack;
        this.onDragReleaseCallBack = onDragReleaseCallBack;

        dragSquare.post(new Runnable() {
            @Override
            public void run() {
                dragSquare.requestLayout();
            }
        });
        dragSquare.setListener(this);
    }

    @Override
    public void setImages(ArrayList<Photo> photos) {
        // A null list leaves the images already shown untouched; an empty list clears the grid.
        if (photos == null) {
            return;
        }
        dragSquare.clearAllImage();
        // Fills at most getImageSetSize entries; with 9 photos and a set size of 6, only the first
        // 6 are shown, and null entries are skipped.
        for (int i = 0; i < Math.min(photos.size(), dragSquare.getImageSetSize()); i++) {
            if (photos.get(i) != null) {
                dragSquare.fillItemImage(imageStatus, photos.get(i), false);
            }
        }
    }

    @Override
    public SparseArray<Photo> getPhotos() {
        return dragSquare.getPhotos();
    }

    @Override
    public void pickImage(final int imageStatus, final boolean isModify, final DraggableItemView draggableItemViewInterface) {
        // Both values are stored before the permission request, since the grant arrives
        // asynchronously.
        this.imageStatus = imageStatus;
        this.isModify = isModify;

        if (activity != null)
            PermissionUtil.INSTANCE.requestPermissions(
                    R.string.external_storage_permission_hint,
                    ActivityPermissionRequest.INSTANCE.getFILE(),
                    granted -> {
                        // selAvatar only runs when permission is granted; a denial ends here
                        // silently.
                        if (granted) {
                            selAvatar(activity, imageStatus, isModify);
                        }
                        return null;
                    }
            );
    }

    @Override
    public void takePhoto(final int imageStatus, final boolean isModify, final DraggableItemView draggableItemViewInterface) {
        this.imageStatus = imageStatus;
        this.isModify = isModify;

        if (activity != null) {
            // A rapid second tap returns before any menu is built.
            if (OtherUtils.isFastDoubleClick())
                return;

            PopMenuView.getInstance()
                    .setLineColor(R.color.gray_f7)
                    .setTextColor(R.color.gray_3)
                    .addMenu(R.color.dynamic_choose_red, activity.getString(R.string.delete), new NoDoubleClickListener(400) {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Looks up the photo by slot key; an empty slot makes Delete do
                            // nothing.
                            Photo photo = getPhotos().get(imageStatus);
                            if (photo != null) {
                                // The item view is cleared only after the server reports success,
                                // so a failed request leaves the grid unchanged.
                                avatarDelete(photo.id, () -> {
                                    draggableItemViewInterface.onDeleteImage();
                                    if (callBack != null) callBack.invoke();
                                    return null;
                                });
                            }
                        }
                    })
                    .addMenu(OtherUtils.dpToPx(6), R.color.gray_3, activity.getString(R.string.reupload), new NoDoubleClickListener(400) {
                        @Override
                        public void onNoDoubleClick(View v) {
                            PermissionUtil.INSTANCE.requestPermissions(
                                    R.string.external_storage_permission_hint,
                                    ActivityPermissionRequest.INSTANCE.getFILE(),
                                    granted -> {
                                        if (granted) {
                                            selAvatar(activity, imageStatus, isModify);
                                        }
                                        return null;
                                    }
                            );
                        }
                    })
                    .addMenu(activity.getString(R.string.chat_cancel), v -> {
                    })
                    .show(activity);
        }
    }

    @Override
    public void onDragRelease() {
        if (onDragReleaseCallBack != null) {
            onDragReleaseCallBack.invoke();
        }
    }

    private void avatarDelete(int id, Function0 finishListener) {
        // The request is tagged with the activity's class name, and failures are not reported to
        // the user.
        Requester.INSTANCE.post("avatar/delete", activity.getClass().getName())
                .addParam("id", id).start(result -> {
            if (result.getRequestErrorCode() == ErrorCode.NO_ERROR && finishListener != null) {
                finishListener.invoke();
            }
            return null;
        });
    }

    private void selAvatar(Activity activity, final int imageStatus, boolean isModify) {
        // The value passed to pickAndCrop is 300 when the stored gender equals 1 and 720
        // otherwise.
        int size = PreferenceManager.getInstance().getUserGender() == 1 ? 300 : 720;
        // Cropping is disabled while the room needs a float window, a Zego room exists, or AV chat
        // is not idle.
        boolean isEnableCrop = !(RoomController.getInstance().isNeedFloat() ||
                RoomController.getInstance().isExistZegoRoom() ||
                !AVChatManager.INSTANCE.isIdle());

        AndroidImagePicker.getInstance().pickAndCrop(activity, isEnableCrop, size, (bitmap, imageOriginPath) -> {

            // The loading popup is shown before any file work, and every exit path below hides it
            // again.
            PopLoading.INSTANCE.setText(activity.getString(R.string.pop_is_uploading)).isColours(false).show(activity);

            // The timestamp in the name keeps successive picks from overwriting each other's temp
            // file.
            File cover = new File(FileDirs.INSTANCE.getCacheDir(), "temp_edit_user_info_avatar" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream outputStream = new FileOutputStream(cover);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                // Flush or close failures are swallowed, so the upload goes ahead with whatever
                // was written.
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception ignore) {

                }

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Both sides must reach cropSize; with cropSize 720, a 720x540 bitmap fails the
                // height check and is rejected.
                if (width >= AndroidImagePicker.getInstance().cropSize &&
                        height >= AndroidImagePicker.getInstance().cropSize) {
                    UploadFileUtil.INSTANCE.newUploadTask().addFile(cover).start(result -> {
                        // The temp file is deleted as soon as the upload reports back, whatever
                        // the outcome.
                        cover.delete();
                        if (result != null) {
                            List<String> files = result.getData();
                            // The first returned path becomes the new image's filename.
                            String filePath = files.get(0);

                            ArrayList<String> fileNames = new ArrayList<>();
                            SparseArray<Photo> photoSparseArray = getPhotos();
                            Photo photo;
                            // Walks keys 0 to size-1 and skips missing ones, collecting the
                            // current filenames in slot order.
                            for (int i = 0; i < photoSparseArray.size(); i++) {
                                photo = photoSparseArray.get(i);
                                if (photo != null) {
                                    fileNames.add(photo.getFilename());
                                }
                            }

                            // Modify replaces the entry at the slot, while a new image is
                            // appended. With a,b,c and slot 1 modified to x, the list becomes
                            // a|x|c; adding x instead gives a|b|c|x.
                            if (isModify) {
                                fileNames.set(imageStatus, filePath);
                            } else {
                                fileNames.add(filePath);
                            }

                            // Joins the names with "|" and no trailing separator.
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < fileNames.size(); i++) {
                                stringBuilder.append(fileNames.get(i));
                                if (i < fileNames.size() - 1) {
                                    stringBuilder.append("|");
                                }
                            }
                            // The server receives the complete avatar list, not just the new file.
                            Requester.INSTANCE.post("avatar/create", activity.getClass().getName())
                                    .addParam("avatars", stringBuilder.toString()).start(result2 -> {
                                // Loading is hidden whatever the result, but callBack runs only on
                                // NO_ERROR.
                                PopLoading.INSTANCE.hide();
                                if (result2.getRequestErrorCode() == ErrorCode.NO_ERROR) {
                                    if (callBack != null) callBack.invoke();
                                }
                                return null;
                            });
                        } else {
                            // A null upload result hides the loading popup and shows a generic
                            // save error.
                            PopLoading.INSTANCE.hide();
                            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.save_error_with_unknow));
                        }
                        return null;
                    });

                } else {
                    // cropSize fills both placeholders of the too-small message.
                    String message = activity.getString(R.string.image_crop_size_too_small, String.valueOf(AndroidImagePicker.getInstance().cropSize), String.valueOf(AndroidImagePicker.getInstance().cropSize));
                    ToastUtils.getInstance().showToast(message);
                    cover.delete();
                    PopLoading.INSTANCE.hide();
                }
            } catch (Throwable ignore) {
                // Any throwable from compressing, writing or starting the upload removes the temp
                // file, hides the loading popup and shows the generic error.
                cover.delete();
                PopLoading.INSTANCE.hide();
                ToastUtils.getInstance().showToast(activity, activity.getString(R.string.save_error_with_unknow));
            }

        });
    }
}
