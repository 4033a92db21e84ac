/*
 * Binds the capture_video_activity layout, whose root is a RelativeLayout, and exposes eighteen
 * child views, including a SurfaceView and a WTTextureView from an imported SDK view package.
 * inflate inflates the layout and hands the root to bind. bind looks each child up by id in field
 * order, stops at the first one that is absent and throws, naming it. Only when all eighteen are
 * found does it cast the root and build the binding.
 */
package com.pelvonor.chat.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivivo.wutasdk.view.WTTextureView;
import com.pelvonor.chat.R;

public final class CaptureVideoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final LinearLayout linearControl;

  @NonNull
  public final LinearLayout linearType;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView recordBtn;

  @NonNull
  public final TextView recordTimes;

  /**
   * Looked up by the id rl, unlike rootView, which is the view that bind was given.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ImageView switchCameras;

  @NonNull
  public final TextView tvTypeCamera;

  @NonNull
  public final TextView tvTypeLocal;

  @NonNull
  public final TextView tvv;

  /**
   * Typed as View, so any view class with this id satisfies bind; the same holds for
   * vTypeLocalLine.
   */
  @NonNull
  public final View vTypeCameraLine;

  @NonNull
  public final View vTypeLocalLine;

  @NonNull
  public final SurfaceView videoView;

  /**
   * The view with id wt_texture_view must be this imported WTTextureView type, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final WTTextureView wtTextureView;

  @NonNull
  public final ImageView yesBtn;

  /**
   * Private: only bind calls it, passing views it has already checked to be non-null, in parameter
   * order.
   */
  private CaptureVideoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull ImageView deleteBtn, @NonNull ImageView ivBeauty,
      @NonNull LinearLayout linearControl, @NonNull LinearLayout linearType,
      @NonNull ProgressBar progress, @NonNull ImageView recordBtn, @NonNull TextView recordTimes,
      @NonNull RelativeLayout rl, @NonNull ImageView switchCameras, @NonNull TextView tvTypeCamera,
      @NonNull TextView tvTypeLocal, @NonNull TextView tvv, @NonNull View vTypeCameraLine,
      @NonNull View vTypeLocalLine, @NonNull SurfaceView videoView,
      @NonNull WTTextureView wtTextureView, @NonNull ImageView yesBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.deleteBtn = deleteBtn;
    this.ivBeauty = ivBeauty;
    this.linearControl = linearControl;
    this.linearType = linearType;
    this.progress = progress;
    this.recordBtn = recordBtn;
    this.recordTimes = recordTimes;
    this.rl = rl;
    this.switchCameras = switchCameras;
    this.tvTypeCamera = tvTypeCamera;
    this.tvTypeLocal = tvTypeLocal;
    this.tvv = tvv;
    this.vTypeCameraLine = vTypeCameraLine;
    this.vTypeLocalLine = vTypeLocalLine;
    this.videoView = videoView;
    this.wtTextureView = wtTextureView;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, with the return type narrowed from View.
    return rootView;
  }

  @NonNull
  public static CaptureVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use the parent only for layout params; the root is attached
    // below if requested.
    View root = inflater.inflate(R.layout.capture_video_activity, parent, false);
    // attachToParent true with a null parent fails at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureVideoActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block: a break skips the constructor call and carries the failing id to the
    // exception below.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = rootView.findViewById(id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.linear_control;
      LinearLayout linearControl = rootView.findViewById(id);
      if (linearControl == null) {
        break missingId;
      }

      id = R.id.linear_type;
      LinearLayout linearType = rootView.findViewById(id);
      if (linearType == null) {
        break missingId;
      }

      // Here the id progress must name a ProgressBar, while ButtonPkBinding binds the same id name
      // as an ImageView; each binding searches only its own tree.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.record_btn;
      ImageView recordBtn = rootView.findViewById(id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.record_times;
      TextView recordTimes = rootView.findViewById(id);
      if (recordTimes == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.switch_cameras;
      ImageView switchCameras = rootView.findViewById(id);
      if (switchCameras == null) {
        break missingId;
      }

      id = R.id.tv_type_camera;
      TextView tvTypeCamera = rootView.findViewById(id);
      if (tvTypeCamera == null) {
        break missingId;
      }

      id = R.id.tv_type_local;
      TextView tvTypeLocal = rootView.findViewById(id);
      if (tvTypeLocal == null) {
        break missingId;
      }

      id = R.id.tvv;
      TextView tvv = rootView.findViewById(id);
      if (tvv == null) {
        break missingId;
      }

      id = R.id.v_type_camera_line;
      View vTypeCameraLine = rootView.findViewById(id);
      if (vTypeCameraLine == null) {
        break missingId;
      }

      id = R.id.v_type_local_line;
      View vTypeLocalLine = rootView.findViewById(id);
      if (vTypeLocalLine == null) {
        break missingId;
      }

      id = R.id.videoView;
      SurfaceView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.wt_texture_view;
      WTTextureView wtTextureView = rootView.findViewById(id);
      if (wtTextureView == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      ImageView yesBtn = rootView.findViewById(id);
      if (yesBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every lookup succeeds, so a missing child is
      // reported before a wrong root type would be.
      return new CaptureVideoActivityBinding((RelativeLayout) rootView, backBtn, deleteBtn,
          ivBeauty, linearControl, linearType, progress, recordBtn, recordTimes, rl, switchCameras,
          tvTypeCamera, tvTypeLocal, tvv, vTypeCameraLine, vTypeLocalLine, videoView, wtTextureView,
          yesBtn);
    }
    // getResourceName maps the saved id to a readable name; for example, when only yes_btn is
    // missing, the message ends with "id/yes_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
