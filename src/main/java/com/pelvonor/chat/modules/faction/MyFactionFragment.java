/*
 * Shows the member list of the user's own faction and lets its higher-ranked members manage it.
 * The faction detail passed in the fragment arguments gives the viewer's rank, avatar and
 * announcement, and it sets which edit controls are visible. The member list is loaded by
 * getDataFromServer into datas, which MemberListAdapter renders. Long-pressing a row opens role
 * actions. Each action sends a Volley request, shows a loading popup while it runs, and reloads
 * the list on success. A local broadcast and swipe-to-refresh can also trigger a reload.
 */
package com.pelvonor.chat.modules.faction;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.pelvonor.chat.R;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.SquadDetailModel;
import com.pelvonor.chat.model.SquadMembersModel;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.widgets.InputDialog;
import com.pelvonor.chat.modules.widgets.SelectDialog;
import com.pelvonor.chat.refactor.module.avchat.AVChatManager;
import com.pelvonor.chat.refactor.pub.PopLoading;
import com.pelvonor.chat.refactor.widget.BSheetDialog;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.JSONUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chatlibrary.widget.imagepicker.AndroidImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MyFactionFragment extends Fragment {

    /**
     * Root of the inflated layout; kept across onCreateView calls so the hierarchy and its
     * listeners are built only once.
     */
    private View view;
    private Activity activity;
    private SimpleDraweeView avatarView;
    private TextView factionAnnouncementView;
    /**
     * Both row listeners are attached by MemberListViewHolder when it is constructed, so they must
     * be assigned before the list creates its first holder.
     */
    private View.OnLongClickListener memberListItemLongClickListener;
    private View.OnClickListener memberListItemClickListener;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Backing list shared with MemberListAdapter; it is only replaced in place by
     * getDataFromServer, so the adapter's reference stays valid.
     */
    private List<SquadMembersModel.SquadMembersBean> datas = new ArrayList<>();
    private MemberListAdapter adapter;
    /**
     * The viewer's own faction detail from the fragment arguments; its rank gates every management
     * action, and broadcast holds the last announcement the server accepted.
     */
    private SquadDetailModel.SquadDetailBean data;
    private View editAvatarFlagView;
    private View editFactionAnnouncementButton;
    private View factionRecruitButton;
    private BroadcastReceiver updateDataReceiver;

    /**
     * Reuses the cached root if the view was inflated before; otherwise inflates it, building the
     * listeners before initView so the adapter's holders pick them up. A fresh broadcast receiver
     * is registered on each call and removed in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        if (view == null) {
            view = inflater.inflate(R.layout.fargment_my_faction, container, false);
            initListener();
            initView();
        }
        updateDataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Shows the spinner before reloading so a broadcast-triggered reload looks the
                // same as a pull-to-refresh.
                refreshLayout.setRefreshing(true);
                getDataFromServer();
            }
        };
        // Any local broadcast with action factionRecruitDataChanged reloads the member list.
        LocalBroadcastManager.getInstance(activity).registerReceiver(updateDataReceiver, new IntentFilter("factionRecruitDataChanged"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so each created view has exactly one live
        // receiver.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(updateDataReceiver);
    }

    /**
     * Runs after initView has bound the widgets, so the fields used here are non-null. Without a
     * "data" argument, nothing is shown or loaded.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            SquadDetailModel.SquadDetailBean data = (SquadDetailModel.SquadDetailBean) bundle.getSerializable("data");
            if (data != null) {
                this.data = data;
                avatarView.setImageURI(OtherUtils.getFileUrl(data.avatar));
                factionAnnouncementView.setText(data.broadcast == null ? "" : data.broadcast);
                // Only rank 201 gets the avatar edit marker. The announcement and recruit controls
                // below open at rank 200 and up. For example, a rank 200 viewer sees the
                // announcement and recruit buttons but not the avatar marker.
                editAvatarFlagView.setVisibility(data.rank == 201 ? View.VISIBLE : View.GONE);
                editFactionAnnouncementButton.setVisibility(data.rank >= 200 ? View.VISIBLE : View.GONE);
                factionRecruitButton.setVisibility(data.rank >= 200 ? View.VISIBLE : View.GONE);
                refreshLayout.setRefreshing(true);
                getDataFromServer();
            }
        }
    }

    /**
     * Builds the row click and long-press handlers. Both read the member bean that
     * onBindViewHolder stored as the row's tag.
     */
    private void initListener() {
        memberListItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SquadMembersModel.SquadMembersBean data = (SquadMembersModel.SquadMembersBean) v.getTag();
                // The uid string is parsed into an Integer extra for the profile screen; a
                // non-numeric uid throws NumberFormatException here.
                startActivity(new Intent(activity, HomepageActivity.class).putExtra("uid", Integer.valueOf(data.uid)));
            }
        };
        memberListItemLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SquadMembersModel.SquadMembersBean data = (SquadMembersModel.SquadMembersBean) v.getTag();
                // The menu opens only when the viewer outranks the pressed member. Viewer 201 on a
                // 200 member gets items 1, 3 and 4; viewer 201 on a 0 member gets 2, 3 and 4;
                // viewer 200 on a 0 member gets only item 4. Equal or lower targets get no menu.
                if (MyFactionFragment.this.data.rank > data.rank) {
                    BSheetDialog.Builder builder = new BSheetDialog.Builder(activity);
                    if (MyFactionFragment.this.data.rank == 201) {
                        if (data.rank == 200) {
                            builder.addItem(1, getString(R.string.faction_cancel_fbz));
                        } else if (data.rank == 0) {
                            builder.addItem(2, getString(R.string.faction_tb_fbz));
                        }
                        builder.addItem(3, getString(R.string.faction_change_bz));
                    }
                    builder.addItem(4, getString(R.string.faction_kick_out)).setOnItemClickListener(new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            // Item ids map to actions: 1 resets the member to plain rank, 2
                            // promotes to rank 200, 3 transfers the top rank, and 4 kicks after
                            // confirmation.
                            switch (integer) {
                                case 1:
                                    setMember(data.uid);
                                    break;
                                case 2:
                                    setManager(data.uid);
                                    break;
                                case 3:
                                    transfer(data.uid, data.nickname);
                                    break;
                                case 4:
                                    deleteMember(data.uid, data.nickname);
                                    break;
                            }
                            return null;
                        }
                    }).build().show();
                }
                // Returning true consumes the long press, so the row's click handler does not also
                // open the profile.
                return true;
            }
        };
    }

    /**
     * Sends the demote request for the given uid. The loading popup is hidden in both the success
     * and error callbacks.
     */
    private void setMember(String uid) {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(activity);
        String url = ApiUtils.getApiSquadSetMember("&to_uid=" + uid);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A false result from showErrorCode is treated as success; otherwise the error has
                // already been reported and the list is left as it is.
                if (!MySingleton.showErrorCode(activity, response)) {
                    ToastUtils.getInstance().showToast(activity, getString(R.string.set_success));
                    refreshLayout.setRefreshing(true);
                    getDataFromServer();
                }
                PopLoading.INSTANCE.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(activity, error);
                PopLoading.INSTANCE.hide();
            }
        });
        // Volley retry policy: 5000 ms initial timeout, up to 3 retries, backoff multiplier 1.0,
        // so each retry keeps the same timeout.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonRequest);
    }

    /**
     * Same flow as setMember but calls the promote endpoint, giving the member rank 200.
     */
    private void setManager(String uid) {
        PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(activity);
        String url = ApiUtils.getApiSquadSetManager("&to_uid=" + uid);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!MySingleton.showErrorCode(activity, response)) {
                    ToastUtils.getInstance().showToast(activity, getString(R.string.set_success));
                    refreshLayout.setRefreshing(true);
                    getDataFromServer();
                }
                PopLoading.INSTANCE.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(activity, error);
                PopLoading.INSTANCE.hide();
            }
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonRequest);
    }

    /**
     * Asks for confirmation with the member's nickname formatted into the message, then sends the
     * kick request and reloads the list on success.
     */
    private void deleteMember(String uid, String nickname) {
        SelectDialog.Builder(activity).setTitle(getString(R.string.faction_kick_out_member)).setMessage(String.format(getString(R.string.faction_kick_out_confirm), nickname)).setOnSelectedListener(new SelectDialog.OnSelectedListener() {
            @Override
            public void onSelected(int selectID, boolean isCheckBox) {
                // Only selectID == 1 from the confirmation dialog sends the kick request. Any other
                // result does nothing.
                if (selectID == 1) {
                    PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(activity);
                    String url = ApiUtils.getApiSquadDeleteMember("&to_uid=" + uid);
                    JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (!MySingleton.showErrorCode(activity, response)) {
                                ToastUtils.getInstance().showToast(activity, getString(R.string.faction_kick_out_success));
                                refreshLayout.setRefreshing(true);
                                getDataFromServer();
                            }
                            PopLoading.INSTANCE.hide();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            MySingleton.showVolleyError(activity, error);
                            PopLoading.INSTANCE.hide();
                        }
                    });
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
                    MySingleton.getInstance().getRequestQueue().add(jsonRequest);
                }
            }
        }).build().show();
    }

    /**
     * Confirms, then hands the top rank to the chosen member. On success the viewer's local rank
     * drops before the reload, so the screen at once behaves as for a plain member.
     */
    private void transfer(String uid, String nickname) {
        SelectDialog.Builder(activity).setTitle(getString(R.string.faction_change_bz)).setMessage(String.format(getString(R.string.faction_change_bz_confirm), nickname)).setOnSelectedListener(new SelectDialog.OnSelectedListener() {
            @Override
            public void onSelected(int selectID, boolean isCheckBox) {
                // Only selectID == 1 from the confirmation dialog sends the transfer request. Any other
                // result does nothing.
                if (selectID == 1) {
                    PopLoading.INSTANCE.setText(getString(R.string.pop_loading)).show(activity);
                    String url = ApiUtils.getApiSquadTransfer("&to_uid=" + uid);
                    JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (!MySingleton.showErrorCode(activity, response)) {
                                ToastUtils.getInstance().showToast(activity, getString(R.string.faction_change_bz_success));
                                refreshLayout.setRefreshing(true);
                                // With rank 0, the long-press check 0 > member.rank fails for
                                // ranks 0, 200 and 201, so no menu opens. The avatar handler's
                                // rank == 201 check also fails, matching the controls hidden
                                // below.
                                MyFactionFragment.this.data.rank = 0;
                                editAvatarFlagView.setVisibility(View.GONE);
                                editFactionAnnouncementButton.setVisibility(View.GONE);
                                factionRecruitButton.setVisibility(View.GONE);
                                getDataFromServer();
                            }
                            PopLoading.INSTANCE.hide();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            MySingleton.showVolleyError(activity, error);
                            PopLoading.INSTANCE.hide();
                        }
                    });
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
                    MySingleton.getInstance().getRequestQueue().add(jsonRequest);
                }
            }
        }).build().show();
    }

    /**
     * Binds widgets and their handlers. It relies on the layout's root being a SwipeRefreshLayout,
     * since the root view is cast to one.
     */
    private void initView() {
        refreshLayout = (SwipeRefreshLayout) view;
        // Four ARGB colours for the refresh spinner's animation cycle.
        refreshLayout.setColorSchemeColors(0xfffd4c5c, 0xffffa940, 0xff00ffff, 0xff0000ff);
        refreshLayout.setOnRefreshListener(() -> {
            getDataFromServer();
        });
        avatarView = view.findViewById(R.id.avatar);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a rank 201 viewer gets the change-logo sheet; without faction data the tap
                // does nothing.
                if (data != null && data.rank == 201) {
                    new BSheetDialog.Builder(activity).addItem(1, getString(R.string.faction_change_logo)).setOnItemClickListener(new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            changeAvatar();
                            return null;
                        }
                    }).build().show();
                }
            }
        });
        factionRecruitButton = view.findViewById(R.id.factionRecruitButton);
        factionRecruitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, FactionRecruitActivity.class));
            }
        });
        editAvatarFlagView = view.findViewById(R.id.editAvatarFlag);
        editFactionAnnouncementButton = view.findViewById(R.id.editFactionAnnouncementButton);
        editFactionAnnouncementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-fills the dialog with the current announcement and caps input at 40
                // characters over 4 lines.
                InputDialog.Builder(activity).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE).setInputHint(R.string.input_faction_announcement_hint).setText(data.broadcast).setMaxLength(40).setMinLines(4).setMaxLines(4).setTitle(R.string.faction_announcement).setPositiveButtonText(R.string.commit).setOnSelectedListener(new InputDialog.InputDialogListener() {
                    @Override
                    public void onSelectedResult(int button, String text) {
                        // Only the positive button with non-empty text submits, so this dialog
                        // cannot clear the announcement.
                        if (button == 1 && !text.isEmpty())
                            changeAnnouncement(text);
                    }
                }).build().show();
            }
        });
        factionAnnouncementView = view.findViewById(R.id.factionAnnouncement);
        RecyclerView recyclerView = view.findViewById(R.id.memberList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Stores the adapter in its field so getDataFromServer can notify it after replacing
        // datas.
        recyclerView.setAdapter(adapter = new MemberListAdapter());
        AppBarLayout layout = view.findViewById(R.id.appBarLayout);
        layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            // i is the vertical offset: 0 when the bar is fully expanded and negative as it
            // collapses. For example, i = -50 with a scroll range of 200 gives -0.25, which
            // disables refresh; i = 0 gives 0 and enables it.
            float offset = (float) i / layout.getTotalScrollRange();
            // Pull-to-refresh only while the app bar is fully expanded
            if (offset >= 0) {
                if (!refreshLayout.isEnabled()) {
                    refreshLayout.setEnabled(true);
                }
            } else {
                if (refreshLayout.isEnabled()) {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Picking and cropping are allowed only when the room controller needs no float, no Zego room
     * exists and AV chat is idle. The cropped bitmap is written to a cache file and shown locally.
     */
    private void changeAvatar() {
        boolean cropEnabled = !RoomController.getInstance().isNeedFloat() && !RoomController.getInstance().isExistZegoRoom() && AVChatManager.INSTANCE.isIdle();
        // Asks the picker for a 1080 output size; the callback receives the resulting bitmap.
        AndroidImagePicker.getInstance().pickAndCrop(activity, cropEnabled, 1080, (bitmap, value) -> {
            // Naming the file by the current time in milliseconds keeps each pick in its own file
            // in the external cache directory.
            File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".png");
            try {
                OutputStream os = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
                // Points the avatar at the local file so the new image shows right away.
                avatarView.setImageURI(Uri.fromFile(file));
                PopLoading.INSTANCE.setText(getString(R.string.is_setting)).show(activity);
            } catch (Exception e) {
                // Any write failure is only printed; the avatar keeps its previous image.
                e.printStackTrace();
            }
        }, true);
    }

    /**
     * Updates the announcement optimistically. The new text is shown first, then the request is
     * sent; on a server error or network failure the view reverts to data.broadcast.
     */
    private void changeAnnouncement(String text) {
        PopLoading.INSTANCE.setText(getString(R.string.is_setting)).show(activity);
        factionAnnouncementView.setText(text);
        // Uri.encode escapes the text so spaces, newlines and symbols survive as one query
        // parameter.
        String url = ApiUtils.getApiSquadUpdateBroadcast("&content=" + Uri.encode(text));
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!MySingleton.showErrorCode(activity, response)) {
                    ToastUtils.getInstance().showToast(activity, getString(R.string.set_success));
                    // data.broadcast is updated only on success, so it always holds the last
                    // confirmed text for later rollbacks and for pre-filling the edit dialog.
                    data.broadcast = text;
                } else {
                    factionAnnouncementView.setText(data.broadcast == null ? "" : data.broadcast);
                }
                PopLoading.INSTANCE.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(activity, error);
                PopLoading.INSTANCE.hide();
                factionAnnouncementView.setText(data.broadcast == null ? "" : data.broadcast);
            }
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonRequest);
    }

    /**
     * Loads the faction's members through the user-info API and refills datas. The refresh spinner
     * is stopped on success, on server error and on network failure.
     */
    private void getDataFromServer() {
        String url = ApiUtils.getApiUserInfo("squad_members");
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!MySingleton.showErrorCode(activity, response)) {
                    // datas is cleared only after a successful response, so a failed reload keeps
                    // the old list on screen.
                    datas.clear();
                    SquadMembersModel data = JSONUtil.fromJSON(response, SquadMembersModel.class);
                    // A missing squad_members array leaves the list empty instead of failing.
                    if (data.squad_members != null) {
                        datas.addAll(data.squad_members);
                    }
                    // An empty member list makes a hosting FactionActivity reload its own data.
                    if (datas.isEmpty() && activity instanceof FactionActivity) {
                        ((FactionActivity) activity).getDataFromServer();
                    }
                    adapter.notifyDataSetChanged();
                }
                refreshLayout.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.showVolleyError(activity, error);
                refreshLayout.setRefreshing(false);
            }
        });
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.getInstance().getRequestQueue().add(jsonRequest);
    }

    /**
     * Holds a row's views and attaches the fragment's shared click and long-press listeners once,
     * when the holder is created.
     */
    private class MemberListViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatarView;
        TextView nicknameView;
        ImageView levelView;
        ImageView positionView;
        View line;
        View line2;

        MemberListViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nicknameView = itemView.findViewById(R.id.nickname);
            levelView = itemView.findViewById(R.id.level);
            positionView = itemView.findViewById(R.id.position);
            line = itemView.findViewById(R.id.line);
            line2 = itemView.findViewById(R.id.line2);
            itemView.setOnClickListener(memberListItemClickListener);
            itemView.setOnLongClickListener(memberListItemLongClickListener);
        }
    }

    /**
     * Renders datas in order; each bind also tags the row with its bean for the listeners.
     */
    private class MemberListAdapter extends RecyclerView.Adapter<MemberListViewHolder> {

        /**
         * Created with the fragment's activity, which onCreateView has already set by the time
         * initView builds the adapter.
         */
        private LayoutInflater inflater = LayoutInflater.from(activity);

        @NonNull
        @Override
        public MemberListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MemberListViewHolder(inflater.inflate(R.layout.faction_member_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MemberListViewHolder holder, int position) {
            SquadMembersModel.SquadMembersBean data = datas.get(position);
            holder.avatarView.setImageURI(OtherUtils.getFileUrl(data.avatar));
            holder.nicknameView.setText(data.nickname);
            // Rank 200 and 201 get their own badges. Other ranks clear the image so a recycled row
            // does not keep another member's badge.
            switch (data.rank) {
                case 200:
                    holder.positionView.setImageResource(R.drawable.fbz_icon);
                    break;
                case 201:
                    holder.positionView.setImageResource(R.drawable.bz_icon);
                    break;
                default:
                    holder.positionView.setImageBitmap(null);
            }
            // Clamps the wealth level to the last icon. For example, with 10 icons a level of 15
            // uses index 9.
            holder.levelView.setImageResource(ImageRes.imageWealthRes[Math.min(data.wealth_level, ImageRes.imageWealthRes.length - 1)]);
            // The last row swaps which divider is visible. With 3 members, rows 0 and 1 show line,
            // and row 2 shows line2.
            if (position == getItemCount() - 1) {
                holder.line.setVisibility(View.INVISIBLE);
                holder.line2.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
                holder.line2.setVisibility(View.INVISIBLE);
            }
            // The click handlers read this tag to find which member was pressed.
            holder.itemView.setTag(data);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }
}
