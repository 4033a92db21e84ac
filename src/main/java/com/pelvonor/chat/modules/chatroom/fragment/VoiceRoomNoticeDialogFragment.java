/*
 * Shows an editable notice title and notice body for the current voice room. Each time the dialog
 * resumes it fetches both values for the room held by RoomController's RoomManager, fills the two
 * fields and keeps them in mNoticeTitle and mNoticeContent as a baseline. On save, each field
 * whose trimmed text differs from its baseline is posted on its own as a key/value pair. The
 * dialog then closes without waiting for either reply.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.R;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class VoiceRoomNoticeDialogFragment extends DialogFragment implements View.OnClickListener, View.OnTouchListener {

  /**
   * Server field names, used both in the fetch URL and as the key sent with each update.
   */
  private static final String EDIT_NOTICE = "room_notice";
  private static final String EDIT_NOTICE_CONTENT = "room_notice_content";
  private static final String EDIT_KEY = "key";
  private static final String EDIT_VALUE = "value";

  private EditText tv_notice_title;
  private EditText tv_notice_content;
  private View saveButton;
  private View cancelButton;

  private Dialog dialog;
  private Window window;

  /**
   * Baselines start empty, so if the fetch fails or returns blanks, any non-empty text counts as a
   * change, while an empty field is never sent.
   */
  private String mNoticeTitle = "";
  private String mNoticeContent = "";

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    dialog = new Dialog(getActivity(), R.style.Dialog_Not_Fullscreen);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.room_dialog_fragment_notice);
    dialog.setCanceledOnTouchOutside(true);

    window = dialog.getWindow();
    if (window != null) {
      window.setWindowAnimations(R.style.CustomEditDialogAnim);
      dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
      // Makes the dialog span the full screen width, together with the zeroed decor padding.
      dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
    }
    // A tap on the root layout is handled like cancel.
    dialog.findViewById(R.id.rl_root).setOnClickListener(this);

    tv_notice_title = dialog.findViewById(R.id.tv_notice_title);
    tv_notice_content = dialog.findViewById(R.id.tv_notice_content);

    saveButton = dialog.findViewById(R.id.save);
    cancelButton = dialog.findViewById(R.id.cancel);
    saveButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);

    return dialog;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so coming back to the dialog reloads the server values into any field
    // the server returns non-empty.
    initData();

  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.cancel || id == R.id.rl_root) {
      doDismiss();
    } else if (id == R.id.save) {
      // a notice content without a title is not allowed
      if (tv_notice_title.getText().toString().trim().isEmpty() && !tv_notice_content.getText().toString().trim().isEmpty()) {
        ToastUtils.getInstance().showToast(getString(R.string.toast_input_topic_pls));
        return;
      }

      // Both updates are only queued here, so the dialog closes before they finish. Example: an
      // empty title with body "x" is stopped by the toast above, but an empty title with an empty
      // body gets through.
      submitNotice();
      submitNoticeContent();
      doDismiss();
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // Returning false leaves the touch unconsumed, so normal view handling still runs.
    return false;
  }

  /**
   * Sends a down event and then an up event at the same point straight to the view's onTouchEvent,
   * with the up event stamped 1000 ms later. Both events are recycled afterwards.
   */
  private void setSimulateClick(View view, float x, float y) {
    long downTime = SystemClock.uptimeMillis();
    long eventTime = downTime;
    MotionEvent downEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0);
    downTime += 1000;
    eventTime += 1000;
    MotionEvent upEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, x, y, 0);
    view.onTouchEvent(downEvent);
    view.onTouchEvent(upEvent);
    downEvent.recycle();
    upEvent.recycle();
  }

  private void doDismiss() {
    // Dismisses only while the host activity is alive, and hides the keyboard through the title
    // field first.
    if (getActivity() != null && !getActivity().isFinishing()) {
      OtherUtils.hideSoftInputFromWindow(tv_notice_title);
      dismiss();
    }
  }

  private void initData() {
    RoomManager roomManager = RoomController.getInstance().getRoomManager();
    if (roomManager == null) {
      return;
    }
    // Asks for both notice fields, joined by "|", for the current room id.
    String url = ApiUtils.getApiUserInfo(EDIT_NOTICE + "|" + EDIT_NOTICE_CONTENT + "&uid=" + roomManager.getRoomId());
    JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        try {
          // A false result from showErrorCode is treated as success, and the body is then parsed
          // into a User.
          if (!MySingleton.showErrorCode(getActivity(), response)) {
            User user = JSON.parseObject(response.toString(), User.class);
            String room_notice = user.getRoom_notice();
            // Only a non-empty server value replaces the baseline and the field text. Otherwise
            // the field keeps what it already shows.
            if (room_notice != null && !room_notice.isEmpty()) {
              mNoticeTitle = room_notice;
              if (tv_notice_title != null) {
                tv_notice_title.setText(room_notice);
                tv_notice_title.setSelection(tv_notice_title.getText().length());
              }
            }

            String room_notice_content = user.getRoom_notice_content();
            if (room_notice_content != null && !room_notice_content.isEmpty()) {
              mNoticeContent = room_notice_content;
              if (tv_notice_content != null) {
                tv_notice_content.setText(room_notice_content);
              }
            }

          }
        } catch (Exception e) {
          // Parse failures are only printed, which leaves the fields and baselines unchanged.
          e.printStackTrace();
        }
      }

    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        MySingleton.showVolleyError(getActivity(), error);
      }
    });

    // 5000 ms initial timeout, up to 3 retries, and a multiplier of 1.0, which doubles the timeout
    // on each retry (5000, 10000, 20000, 40000 ms).
    request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
    MySingleton.getInstance().addToRequestQueue(request);
  }

  private void submitNotice() {
    RoomManager roomManager = RoomController.getInstance().getRoomManager();
    if (roomManager == null) {
      return;
    }

    String value = tv_notice_title.getText().toString().trim();
    HashMap<String, String> hashMap = new HashMap<>();
    // The comparison uses trimmed text. Example: baseline "Hi" and field "Hi  " trim to the same
    // value, so no request is sent.
    if (!value.equals(mNoticeTitle)) {
      hashMap.put(EDIT_KEY, EDIT_NOTICE);
      hashMap.put(EDIT_VALUE, value);
      submit(roomManager.getRoomId(), hashMap);
    }
  }

  private void submitNoticeContent() {
    RoomManager roomManager = RoomController.getInstance().getRoomManager();
    if (roomManager == null) {
      return;
    }
    String value = tv_notice_content.getText().toString().trim();
    HashMap<String, String> hashMap = new HashMap<>();
    if (!value.equals(mNoticeContent)) {
      hashMap.put(EDIT_KEY, EDIT_NOTICE_CONTENT);
      hashMap.put(EDIT_VALUE, value);
      submit(roomManager.getRoomId(), hashMap);
    }

  }

  /**
   * Posts one key/value map to the set endpoint for the given room. The reply is only checked for
   * an error code to show.
   */
  private void submit(String roomId, HashMap<String, String> map) {
    String url = ApiUtils.getApiUserSet("&id=" + roomId);
    NormalPostRequest request = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        try {
          MySingleton.showErrorCode(getActivity(), response);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }, new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        MySingleton.showVolleyError(getActivity(), error);
      }
    }, map);
    request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
    MySingleton.getInstance().getRequestQueue().add(request);
  }

}
