package com.pelvonor.chatlibrary.widget.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.chatlibrary.R;
import com.example.chatlibrary.databinding.ActivityImagesGridBinding;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;

/**
 * 选择器页面：顶栏（返回、已选数量、确定）加图片网格。
 */
public class ImagesGridActivity extends FragmentActivity {

    private final AndroidImagePicker picker = AndroidImagePicker.getInstance();
    private ActivityImagesGridBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImagesGridBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnBackPress.setOnClickListener(v -> finish());
        boolean multi = picker.getSelectMode() == AndroidImagePicker.MODE_MULTI;
        binding.btnOk.setText(R.string.confirm);
        binding.btnOk.setVisibility(multi ? View.VISIBLE : View.GONE);
        binding.btnOk.setOnClickListener(v -> picker.completePick(this));
        binding.tvTitleCount.setVisibility(multi ? View.VISIBLE : View.GONE);
        picker.setOnSelectChanged(this::updateCount);
        updateCount();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new ImagesGridFragment()).commit();
        }
    }

    private void updateCount() {
        binding.tvTitleCount.setText(picker.getSelectImageCount() + "/" + picker.getSelectLimit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AndroidImagePicker.REQUEST_TAKE_PICTURE && resultCode == RESULT_OK) {
            picker.onCameraResult(this);
        }
    }

    @Override
    protected void onDestroy() {
        picker.setOnSelectChanged(null);
        super.onDestroy();
    }
}
