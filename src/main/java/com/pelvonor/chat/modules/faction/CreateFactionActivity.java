/*
 * Creates a new faction from a picked logo, a short name and a description, after checking that
 * the user has enough coins. On start it fetches the coin balance and the creation price, and the
 * create button stays disabled until that fetch succeeds. The avatar picker stores both the
 * cropped bitmap and a PNG copy of it. The create button uses those fields: it validates the
 * inputs locally, fetches the balance and price again, and then either opens the recharge dialog
 * or uploads the PNG and sends the create request with the uploaded path. A successful creation
 * sets CREATE_FACTION_SUCCESS_RESULT_CODE and closes the screen.
 */
package com.pelvonor.chat.modules.faction;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.OneKeyRechargeDialog;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.refactor.constants.CreateInType;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.util.UploadFileUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.SimpleTextChangedListener;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CreateFactionActivity extends BaseActivity {

    /**
     * FactionActivity compares this request code, together with
     * CREATE_FACTION_SUCCESS_RESULT_CODE, in its onActivityResult and reloads its data when both
     * match.
     */
    public static final int CREATE_FACTION_REQUEST_CODE = 0X01;
    public static final int CREATE_FACTION_SUCCESS_RESULT_CODE = 0X200;

    private SimpleDraweeView avatarView;
    private EditText factionNameEdit;
    private EditText factionDescEdit;
    private TextView inputCounterView;
    private TextView createButton;

    /**
     * avatar stays null until a picture has been picked, and createFaction refuses to continue
     * while it is null; avatarFile is the PNG that gets uploaded.
     */
    private Bitmap avatar;
    private File avatarFile;
    /**
     * Both fetches overwrite these values, so the comparison in createFaction always uses the most
     * recent server values.
     */
    private long money;
    private long squadPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        custom_status_bar = false;
        super.onCreate(savedInstanceState);
        if (mainView != null) {
            this.mainView.setFitsSystemWindows(false);
        }
        setWindowAttributes();
        setContentView(R.layout.activity_create_faction);
        initView();
        getDataFromServer();
    }

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The window no longer fits system windows, so this spacer is sized to the status bar
            // height to keep the header from sitting under the status bar.
            findViewById(R.id.topLine).getLayoutParams().height = OtherUtils.getStatusBarHeight(this);
        }
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        avatarView = findViewById(R.id.avatar);
        factionNameEdit = findViewById(R.id.factionNameEdit);
        factionDescEdit = findViewById(R.id.factionDescEdit);
        inputCounterView = findViewById(R.id.inputCounter);
        createButton = findViewById(R.id.createButton);
        // Kept disabled until getDataFromServer gets a reply without an error code, so the button
        // can't be tapped before the price is shown on it.
        createButton.setEnabled(false);
        avatarView.setOnClickListener(v -> selectAvatar());
        factionDescEdit.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 40, for example 12 typed characters give
                // "12/40"; this listener only displays the count and does not stop input.
                inputCounterView.setText(String.format("%1$s/40", String.valueOf(s.length())));
            }
        });
        createButton.setOnClickListener(v -> createFaction());
    }

    private void getDataFromServer() {
        String url = ApiUtils.getApiUserInfo("squad_price|coins");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            // The fields are filled, and the button enabled, only when showErrorCode reports no
            // error; on a failure the button stays disabled.
            if (!MySingleton.showErrorCode(CreateFactionActivity.this, response)) {
                money = response.optLong("coins");
                squadPrice = response.optLong("squad_price");
                createButton.setText(getString(R.string.create_now_, String.valueOf(squadPrice)));
                createButton.setEnabled(true);
            }
        }, error -> MySingleton.showVolleyError(CreateFactionActivity.this, error));
        // A 5000 ms timeout with up to 3 retries and a backoff multiplier of 1, so every attempt
        // gets the same 5 s.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    // Name must be 2-3 characters, each a CJK ideograph or an uppercase Latin letter
    private boolean checkFactionName(String name) {
        // result starts false, so a name shorter than 2 or longer than 3 characters fails without
        // the loop running. Inside the loop, the first character outside both ranges stops it:
        // "AB" passes, "Ab" fails at 'b', and "A1" fails at '1'.
        boolean result = false;
        if (name.length() >= 2 && name.length() <= 3) {
            char[] chars = name.toCharArray();
            result = true;
            for (char c : chars) {
                String str = String.valueOf(c);
                if (str.matches("[\u4E00-\u9FA5]") || (c >= 'A' && c <= 'Z')) {
                    result = true;
                } else {
                    result = false;
                }
                if (!result) {
                    break;
                }
            }
        }
        return result;
    }

    private void createFaction() {
        // The checks run in a fixed order (logo, then name, then description), and the first one
        // that fails shows its toast and returns before any request is sent.
        if (avatar == null) {
            ToastUtils.getInstance().showToast(this, getString(R.string.faction_select_logo));
            return;
        }
        if (!checkFactionName(factionNameEdit.getText().toString())) {
            ToastUtils.getInstance().showToast(this, getString(R.string.input_faction_name_hint));
            return;
        }
        if (factionDescEdit.getText().toString().isEmpty()) {
            ToastUtils.getInstance().showToast(this, getString(R.string.input_faction_desc_hint));
            return;
        }

        // Each branch below hides this loading popup again: insufficient coins, upload failure,
        // create reply or create error, error code, and network error.
        PopLoading.INSTANCE.setText(getString(R.string.is_creating)).show(this);
        // The balance and price are fetched again instead of reusing the values from onCreate, so
        // coins spent since then are taken into account.
        String url = ApiUtils.getApiUserInfo("squad_price|coins");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            if (!MySingleton.showErrorCode(CreateFactionActivity.this, response)) {
                money = response.optLong("coins");
                squadPrice = response.optLong("squad_price");
                createButton.setText(getString(R.string.create_now_, String.valueOf(squadPrice)));
                // With 50 coins and a price of 100, the recharge dialog opens; otherwise the logo is
                // uploaded and the faction is created with its returned path.
                if (money < squadPrice) {
                    PopLoading.INSTANCE.hide();
                    OneKeyRechargeDialog.Companion
                            .get(getString(R.string.money_is_not_full), CreateInType.CREATE_SQUAD.getValue())
                            .show(getSupportFragmentManager(), "OneKeyRechargeDialog");
                } else {
                    // The logo is uploaded before the create request, because that request needs
                    // the uploaded path, which is taken from the first entry of data.getData().
                    // The callback returns null as the upload API expects.
                    UploadFileUtil.INSTANCE.newUploadTask().addFile(avatarFile).start(data -> {
                        if (data == null) {
                            PopLoading.INSTANCE.hide();
                            ToastUtils.getInstance().showToast(this, getString(R.string.upload_file_failure));
                            return null;
                        }
                        // Uri.encode escapes the name, description and path, so characters such as
                        // & or spaces can't split or corrupt the query string.
                        JsonObjectRequest createRequest = new JsonObjectRequest(ApiUtils.getApiSquadCreate("&name=" + Uri.encode(factionNameEdit.getText().toString())
                                + "&desc=" + Uri.encode(factionDescEdit.getText().toString()) + "&avatar=" + Uri.encode(data.getData().get(0))), null, result -> {
                            PopLoading.INSTANCE.hide();
                            if (!MySingleton.showErrorCode(CreateFactionActivity.this, result)) {
                                // FactionActivity watches for this result code and reloads, so the
                                // new faction appears there.
                                setResult(CREATE_FACTION_SUCCESS_RESULT_CODE);
                                finish();
                            }
                        }, createError -> {
                            MySingleton.showVolleyError(CreateFactionActivity.this, createError);
                            PopLoading.INSTANCE.hide();
                        });
                        // Not retried, so a slow answer cannot create and charge twice.
                        createRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
                        MySingleton.getInstance().getRequestQueue().add(createRequest);
                        return null;
                    });
                }
            } else {
                PopLoading.INSTANCE.hide();
            }
        }, error -> {
            MySingleton.showVolleyError(CreateFactionActivity.this, error);
            PopLoading.INSTANCE.hide();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.getInstance().getRequestQueue().add(request);
    }

    private void selectAvatar() {
       // portrait is true only when RoomController reports no floating window and no existing Zego
       // room, and AVChatManager is idle.
       boolean portrait = !RoomController.getInstance().isNeedFloat() && !RoomController.getInstance().isExistZegoRoom() && AVChatManager.INSTANCE.isIdle();
       AndroidImagePicker.getInstance().pickAndCrop(this, portrait,1080 , (bmp, ratio) -> {
           // Set before the file write; if writing the preview file fails, the bitmap itself is
           // shown, so the avatar check in createFaction only passes with a preview shown.
           avatar = bmp;
           // Each pick writes a new file named by the current time in milliseconds, so a later
           // pick never overwrites the file from an earlier one.
           File file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".png");
           avatarFile = file;
           try {
               OutputStream outputStream = new FileOutputStream(file);
               bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
               outputStream.flush();
               outputStream.close();
               avatarView.setImageURI(Uri.fromFile(file));
           } catch (Exception ex) {
               ex.printStackTrace();
               avatarView.setImageBitmap(bmp);
           }
       }, true);
    }

    /**
     * The BaseActivity status-bar hooks are overridden with empty bodies; this screen handles the
     * bar itself through the topLine spacer set in initView.
     */
    @Override
    public void hideStatusBar() {}

    @Override
    protected void initStatusBar() {}

    @Override
    public void setStatusBarColor(int color) {}

    @Override
    public void setStatusBarStyle(int resId, boolean transparent_status_bar, boolean main_content_dark) {}

    @Override
    public void showStatusBar() {}

}
