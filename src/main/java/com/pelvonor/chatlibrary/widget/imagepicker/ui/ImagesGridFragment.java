package com.pelvonor.chatlibrary.widget.imagepicker.ui;

import android.Manifest;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.example.chatlibrary.R;
import com.example.chatlibrary.databinding.FragmentImagesGridBinding;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;
import com.pelvonor.chatlibrary.widget.imagepicker.PermissionHelper;
import com.pelvonor.chatlibrary.widget.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本机图片（或视频）网格，按修改时间倒序；前面可带拍照、私密照片两个入口格。
 */
public class ImagesGridFragment extends Fragment {

    public interface ImgLoader {
        void onPresentImage(ImageView imageView, String path, int size);
    }

    private final ImgLoader imgLoader = (imageView, path, size) -> Glide.with(imageView).load(new File(path)).centerCrop().into(imageView);
    private final AndroidImagePicker picker = AndroidImagePicker.getInstance();
    private final AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> onItemClick(position);
    private List<ImageItem> images = new ArrayList<>();
    private ImageRecyclerAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentImagesGridBinding binding = FragmentImagesGridBinding.inflate(inflater, container, false);
        binding.btnDir.setVisibility(View.GONE);
        binding.footerPanel.setVisibility(View.GONE);
        binding.gridView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new ImageRecyclerAdapter(this, images);
        binding.gridView.setAdapter(adapter);
        load(binding.gridView);
        return binding.getRoot();
    }

    public ImgLoader getImgLoader() {
        return imgLoader;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    private void load(View view) {
        boolean video = picker.isVideo();
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? (video ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_IMAGES)
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        PermissionHelper.INSTANCE.requestPermissions(getString(R.string.external_storage_permission_hint), new String[]{permission}, granted -> {
            if (granted) {
                new Thread(() -> {
                    List<ImageItem> list = query(video);
                    view.post(() -> {
                        images = list;
                        adapter.refreshData(list);
                    });
                }).start();
            }
            return null;
        });
    }

    private List<ImageItem> query(boolean video) {
        List<ImageItem> list = new ArrayList<>();
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = requireContext().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.SIZE + ">0", null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) list.add(new ImageItem(path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private void onItemClick(int position) {
        int index = position - (picker.isShouldShowCamera() ? 1 : 0) - (picker.isShouldShowPrivatePhoto() ? 1 : 0);
        if (index < 0 || index >= images.size() || getActivity() == null) {
            return;
        }
        picker.onItemClick(getActivity(), position, images.get(index));
        adapter.notifyItemChanged(position);
    }
}
