/*
 * Keeps one process-wide RecyclerView view pool, filled ahead of time with inflated live-room
 * cells, so a list that adopts the pool through association can take ready holders instead of
 * inflating them on first display. preload must run before those holders can be handed out. The
 * nested holders bind the lobby's row kinds: live-room cells, a horizontal strip of new anchors
 * (its own adapter reuses the live-room cell), a rotating notice line, a four-slot banner block,
 * and two voice-room rows. ViewType ordinals serve as the integer view types, so the pool buckets
 * depend on the enum's order.
 */
package com.pelvonor.chat.modules.index;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jiandanlangman.htmltextview.HTMLTextView;
import com.pelvonor.chat.R;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.model.BannerBean;
import com.pelvonor.chat.model.BannerListBean;
import com.pelvonor.chat.model.LiveList2Model;
import com.pelvonor.chat.modules.avchat.Clickable;
import com.pelvonor.chat.refactor.util.ImageLoader;
import com.pelvonor.chat.refactor.util.OtherUtil;
import com.pelvonor.chat.refactor.util.UploadActionUtils;
import com.pelvonor.chat.utils.AvatarAnimatorUtils;
import com.pelvonor.chat.utils.FontsUtil;
import com.pelvonor.chat.utils.OtherUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播大厅 预加载view缓存池 帮助类
 */
public class IndexLiveList3RecycledViewPoolPreloadHelper {

    /**
     * Eager singleton, so the pool and every holder preloaded into it live as long as the class
     * stays loaded and are shared by every RecyclerView passed to association.
     */
    private static final IndexLiveList3RecycledViewPoolPreloadHelper INSTANCE = new IndexLiveList3RecycledViewPoolPreloadHelper();
    /**
     * Loaded once at class initialization and shared by the online-count views of ItemViewHolder
     * and VoiceRoomViewHolder.
     */
    private static final Typeface typeface = FontsUtil.INSTANCE.getCenturyGothicBold();
    /**
     * A local-resource-scheme URI whose path is the decimal drawable id, which lets Fresco load
     * the animated drawable through a controller like any other URI.
     */
    private static final Uri animationUri = new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(R.drawable.zb_1_1s_webp_maker)).build();

    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Handle to ViewHolder.mItemViewType. It stays null if the lookup in the constructor fails,
     * and setViewHolderType then swallows the resulting exception.
     */
    private Field viewHolderViewTypeFiled;

    private IndexLiveList3RecycledViewPoolPreloadHelper() {
        recycledViewPool = new RecyclerView.RecycledViewPool();
        //viewHolder.mItemViewType 不属于私有字段，但是是default级别，不能只用常规方法访问，使用反射间接访问
        try {
            // Reflection is needed because the pool files each holder under getItemViewType(), and
            // a holder built outside an adapter never has its type assigned.
            viewHolderViewTypeFiled = RecyclerView.ViewHolder.class.getDeclaredField("mItemViewType");
            viewHolderViewTypeFiled.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the single eager instance, so every caller shares the same pool and the same
     * preloaded holders.
     */
    public static IndexLiveList3RecycledViewPoolPreloadHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Inflates 64 live-room cells and files them under TYPE_ITEM. Calling it again adds more
     * holders, but the pool keeps at most the cap set here.
     */
    public void preload(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Despite its name, this holds the view-type key TYPE_ITEM.ordinal(), which is 4, not a
        // number of items.
        int itemCount = ViewType.TYPE_ITEM.ordinal();
        // TYPE_FIRST_ITEM (ordinal 3) gets a cap of 2, but nothing is preloaded for it here.
        recycledViewPool.setMaxRecycledViews(ViewType.TYPE_FIRST_ITEM.ordinal(), 2);
        //设置最大的缓存数量,避免默认额外增加5个viewHolder
        recycledViewPool.setMaxRecycledViews(itemCount, 64);
        for (int i = 0; i < 64; i++) {
            // Inflated without a parent, so the layout root's layout_* attributes are not applied.
            // The layout manager supplies layout params when RecyclerView adds the view.
            final ItemViewHolder viewHolder = new ItemViewHolder(inflater.inflate(R.layout.index_live_list_item_type_default, null, false));
            // The type must be set before putRecycledView, since that is the bucket the pool files
            // the holder under.
            setViewHolderType(viewHolder, itemCount);
            recycledViewPool.putRecycledView(viewHolder);
        }
    }

    /**
     * After this, an adapter on the given RecyclerView that reports type 4 for a position can
     * receive a preloaded holder instead of creating one in onCreateViewHolder.
     */
    public void association(RecyclerView recyclerView) {
        recyclerView.setRecycledViewPool(recycledViewPool);
    }

    /**
     * Any failure, including a missing field handle, is ignored, so the holder keeps whatever type
     * it already had.
     */
    private void setViewHolderType(RecyclerView.ViewHolder viewHolder, int type) {
        try {
            viewHolderViewTypeFiled.set(viewHolder, type);
        } catch (Exception ignored) {
        }
    }

    /**
     * 页面item类型枚举
     */
    public enum ViewType {
        TYPE_BANNER,
        TYPE_NEW_ANCHOR,
        TYPE_NEWS,
        TYPE_FIRST_ITEM,
        TYPE_ITEM,
        TYPE_VOICE_ROOM, //语音房直播房间
        TYPE_VOICE_ROOM_LINE //语音房直播房间 数量1行
    }

    /**
     * 普通直播间 viewHolder
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Six backgrounds for the city label, picked by adapter position modulo 6. For example,
         * position 8 uses index 2, the third drawable.
         */
        private int[] cityBgRes = new int[]{R.drawable.shape_index_live_city_bg_1, R.drawable.shape_index_live_city_bg_2, R.drawable.shape_index_live_city_bg_3, R.drawable.shape_index_live_city_bg_4, R.drawable.shape_index_live_city_bg_5, R.drawable.shape_index_live_city_bg_6};

        SimpleDraweeView avatarView;
        FrameLayout videoContainer;
        PlayerView playerView;
        private TextView nicknameView;
        private TextView onlineCountView;
        private ImageView iv_pk_level_flag;
        private ImageView pkFlagView;
        private ImageView hotFlagView;
        private ImageView tagView;
        private SimpleDraweeView animationView;
        private TextView cityFlag;

        /**
         * Looks up every child view once. It then attaches a controller that auto-plays the
         * animated drawable, passing the view's current controller so Fresco can reuse it.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            videoContainer = itemView.findViewById(R.id.video_container);
            playerView = itemView.findViewById(R.id.playerView);
            nicknameView = itemView.findViewById(R.id.nickname);
            onlineCountView = itemView.findViewById(R.id.onlineCount);
            onlineCountView.setTypeface(typeface);
            iv_pk_level_flag = itemView.findViewById(R.id.iv_pk_level_flag);
            pkFlagView = itemView.findViewById(R.id.pkFlag);
            hotFlagView = itemView.findViewById(R.id.hotFlag);
            tagView = itemView.findViewById(R.id.ivTag);
            animationView = itemView.findViewById(R.id.animationView);
            cityFlag = itemView.findViewById(R.id.tvCityFlag);
            DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(animationUri).setAutoPlayAnimations(true).setOldController(animationView.getController()).build();
            animationView.setController(draweeController);
        }

        /**
         * Shortcut for the normal lobby style: bold 14dp text, view count shown and animation
         * visible.
         */
        public void bindViewHolder(LiveList2Model.LiveList2Bean bean, View.OnClickListener listener, int avatarSize) {
            bindViewHolder(bean, listener, avatarSize, false);
        }

        /**
         * Binds one room cell. The avatar and the video container are resized only when their
         * width differs, so with avatarLayoutSize 320 and an existing width of 320 no new layout
         * params are set. Both views stay square at that size.
         */
        public void bindViewHolder(LiveList2Model.LiveList2Bean liveBean, View.OnClickListener listener, int avatarLayoutSize, boolean isCityList) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) avatarView.getLayoutParams();
            if (layoutParams.width != avatarLayoutSize) {
                layoutParams.width = avatarLayoutSize;
                layoutParams.height = avatarLayoutSize;
                avatarView.setLayoutParams(layoutParams);
            }
            avatarView.setImageURI(OtherUtils.getFileUrl(liveBean.room_cover));
            ConstraintLayout.LayoutParams glLayoutParams = (ConstraintLayout.LayoutParams) videoContainer.getLayoutParams();
            if (glLayoutParams.width != avatarLayoutSize) {
                glLayoutParams.width = avatarLayoutSize;
                glLayoutParams.height = avatarLayoutSize;
                videoContainer.setLayoutParams(glLayoutParams);
            }
            ImageLoader.INSTANCE.displayImage(itemView.getContext(), "assets/api/pk/sy_pk.png", iv_pk_level_flag, false);
            // pk_type 0 hides both PK marks, 1 and 3 show pkFlagView, and 2 shows the level flag.
            // Any other value leaves both views as this recycled holder last set them.
            if (liveBean.pk_type == 0) {
                iv_pk_level_flag.setVisibility(View.GONE);
                pkFlagView.setVisibility(View.GONE);
            } else if (liveBean.pk_type == 1) {
                iv_pk_level_flag.setVisibility(View.GONE);
                pkFlagView.setVisibility(View.VISIBLE);
            } else if (liveBean.pk_type == 2) {
                iv_pk_level_flag.setVisibility(View.VISIBLE);
                pkFlagView.setVisibility(View.GONE);
            } else if (liveBean.pk_type == 3) {
                iv_pk_level_flag.setVisibility(View.GONE);
                pkFlagView.setVisibility(View.VISIBLE);
            }
            // The city label shows only when province_top_text is non-empty. It can still be
            // hidden below by the chosen tag or later by setHotFlag.
            if (!TextUtils.isEmpty(liveBean.province_top_text)) {
                cityFlag.setVisibility(View.VISIBLE);
                cityFlag.setText(liveBean.province_top_text);
                cityFlag.setBackgroundResource(cityBgRes[getAdapterPosition() % 6]);
            } else {
                cityFlag.setVisibility(View.GONE);
            }
            // A non-zero chosen value takes priority over the city label. Only chosen == 1 sets
            // the tag image; other non-zero values show tagView with whatever image it already
            // holds.
            if (liveBean.chosen != 0) {
                tagView.setVisibility(View.VISIBLE);
                cityFlag.setVisibility(View.GONE);
                if (liveBean.chosen == 1) {
                    tagView.setImageResource(R.drawable.tab_jxmxzb);
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
            if (liveBean.chosen != 0) {
                cityFlag.setVisibility(View.GONE);
                tagView.setVisibility(View.VISIBLE);
                if (liveBean.chosen == 1) {
                    tagView.setImageResource(R.drawable.tab_jxmxzb);
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
            nicknameView.setText(liveBean.nickname);
            onlineCountView.setText(liveBean.view_count);
            // The bean is stored as the avatar's tag, so the shared click listener can recover
            // which room was tapped from the clicked view.
            avatarView.setTag(liveBean);
            avatarView.setOnClickListener(listener);
            // Taps on the video surface are forwarded to the avatar, so one listener and one tag
            // handle both the still cover and the playing video.
            playerView.setOnClickListener(v -> {
                avatarView.performClick();
            });
            // Both branches set every text property, because a holder can be recycled between city
            // and normal lists and would otherwise keep the other mode's style.
            TextPaint nameTextPaint = nicknameView.getPaint();
            TextPaint numberTextPaint = onlineCountView.getPaint();
            if (isCityList) {
                nameTextPaint.setFakeBoldText(false);
                nicknameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                onlineCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                numberTextPaint.setFakeBoldText(false);
                // In city mode, the count view is overwritten with the room's city instead of the
                // view count set earlier.
                onlineCountView.setText(liveBean.getCity());
                animationView.setVisibility(View.GONE);
            } else {
                nameTextPaint.setFakeBoldText(true);
                nicknameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                onlineCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                numberTextPaint.setFakeBoldText(true);
                onlineCountView.setText(liveBean.view_count);
                animationView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Shows a rank badge only on the "hot" channel, and only for index 1 to 3. For example,
         * ("hot", 2) shows tab_remen_2 as a static image; ("hot", 4) or any other channel hides
         * the badge.
         */
        public void setHotFlagViewStatus(Context context, String channelId, int index) {
            if (!"hot".equals(channelId)) {
                hotFlagView.setVisibility(View.GONE);
                return;
            }
            switch (index) {
                case 1:
                    setHotFlag(context, R.drawable.tab_remen_1);
                    break;
                case 2:
                    setHotFlag(context, R.drawable.tab_remen_2);
                    break;
                case 3:
                    setHotFlag(context, R.drawable.tab_remen_3);
                    break;
                default:
                    hotFlagView.setVisibility(View.GONE);
            }
        }

        /**
         * Rank 1 is played as an animated WebP and the others are static images. The badge hides
         * the city label, so this must run after bindViewHolder, which may show that label again.
         */
        private void setHotFlag(Context context, int res) {
            if (res == R.drawable.tab_remen_1) {
                ImageLoader.INSTANCE.displayAnimatedWebp(context, res, hotFlagView);
            } else {
                hotFlagView.setImageResource(res);
            }
            hotFlagView.setVisibility(View.VISIBLE);
            cityFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Row that hosts a horizontal list of new anchors, with one adapter per holder that is fed
     * again on each bind.
     */
    public static class NewAnchorViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView rcNewAnchor;
        private NewAnchorViewAdapter newAnchorViewAdapter;
        private int avatarSize;

        NewAnchorViewHolder(@NonNull View itemView) {
            super(itemView);
            rcNewAnchor = itemView.findViewById(R.id.recyclerView);
            rcNewAnchor.setLayoutManager(new LinearLayoutManager(rcNewAnchor.getContext(), LinearLayoutManager.HORIZONTAL, false));
            newAnchorViewAdapter = new NewAnchorViewAdapter();
            rcNewAnchor.setAdapter(newAnchorViewAdapter);
            rcNewAnchor.addItemDecoration(new RecyclerView.ItemDecoration() {
                // 2dp on both sides of each child, which gives a 4dp gap between neighbours.
                int padding = ScreenUtil.dip2px(2);

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.set(padding, 0, padding, 0);
                }
            });
            int screenWidth = OtherUtils.getScreenWidth(rcNewAnchor.getContext());
            int margin = OtherUtils.dpToPx(17);
            // Three cells across the screen width minus two 17dp margins. For example, on a 1080px
            // screen at 3x density, the margin is 51px and the size is (1080 - 102) / 3 = 326px.
            avatarSize = (screenWidth - margin * 2) / 3;
        }

        /**
         * The list is held by reference rather than copied, and notifyDataSetChanged rebinds every
         * child at the new size with the new listener.
         */
        public void bindViewHolder(List<LiveList2Model.LiveList2Bean> data, View.OnClickListener listener) {
            newAnchorViewAdapter.setAvatarSize(avatarSize);
            newAnchorViewAdapter.setData(data);
            newAnchorViewAdapter.setOnClickListener(listener);
            newAnchorViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Single-line notice ticker that steps through its notices every five seconds while the row is
     * attached to a window.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        /**
         * The message 'what' code for the ticker. Every send and remove in this holder uses it.
         */
        private static int NOTICE_MESSAGE = 101;
        private TextSwitcher noticeSwitcher;
        private int noticeIndex = 0;
        private List<String> noticeList = new ArrayList<>();

        /**
         * Main-thread handler. Each message shows the next notice and reschedules itself 5000ms
         * later, removing any pending copy first, so at most one tick is queued. With three
         * notices the index runs 0, 1, 2 and then 0 again through the modulo.
         */
        private Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                noticeSwitcher.setText(noticeList.get(noticeIndex % noticeList.size()));
                noticeIndex++;
                msg.getTarget().removeMessages(NOTICE_MESSAGE);
                msg.getTarget().sendEmptyMessageDelayed(NOTICE_MESSAGE, 5000);
            }
        };

        NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            noticeSwitcher = itemView.findViewById(R.id.noticeSwitcher);
            // TextSwitcher uses this factory to create the views it alternates between. A tap
            // parses the tapped text as JSON, and its "action" and "params" go to a Clickable.
            // Text that is not JSON only prints a stack trace.
            noticeSwitcher.setFactory(() -> {
                HTMLTextView textView = new HTMLTextView(noticeSwitcher.getContext());
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setOnClickListener((v, text) -> {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(text);
                        new Clickable(noticeSwitcher.getContext(), jsonObject.getString("action"), "", jsonObject.getJSONObject("params"), 0).performClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                });
                textView.setShowBackground(false);
                return textView;
            });
            // Stops the ticker when the row leaves the window. On reattach it restarts after 5s,
            // but only if there are notices and no tick is already pending.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!noticeList.isEmpty() && !handler.hasMessages(NOTICE_MESSAGE)) {
                        handler.sendEmptyMessageDelayed(NOTICE_MESSAGE, 5000);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeMessages(NOTICE_MESSAGE);
                }
            });
            noticeSwitcher.setInAnimation(noticeSwitcher.getContext(), R.anim.bottom_in);
            noticeSwitcher.setOutAnimation(noticeSwitcher.getContext(), R.anim.top_out);
        }

        /**
         * Null or empty data keeps the current notices and ticker. Otherwise, with notices [a, b],
         * a is shown at once, the immediate message shows a again and moves the index to 1, and b
         * appears 5s later.
         */
        public void bindViewHolder(List<String> data) {
            if (data == null || data.size() <= 0) {
                return;
            }
            noticeList.clear();
            noticeList.addAll(data);
            noticeIndex = 0;
            noticeSwitcher.setText(noticeList.get(noticeIndex % noticeList.size()));
            handler.removeMessages(NOTICE_MESSAGE);
            handler.sendEmptyMessage(NOTICE_MESSAGE);
        }
    }

    /**
     * Ad block with four card slots, each holding its own carousel, that collapses to 1px when
     * there is nothing to show.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        /**
         * The slots are filled only on the first bind that has data. Later binds only collapse or
         * restore the height.
         */
        private boolean isBindView = false;
        private boolean isCollapsed = false;
        /**
         * The height saved at the first collapse, so the next bind with data can restore it.
         */
        private int bannerHeight;
        private ConvenientBanner<String> bannerLeftTop, bannerLeftBottom,
                bannerRightTop, bannerRightBottom;
        private CardView cardRightTop, cardRightBottom, cardLeftTop, cardLeftBottom;
        private View clBanner;

        BannerViewHolder(View itemView) {
            super(itemView);
            bannerLeftTop = itemView.findViewById(R.id.bannerLeftTop);
            bannerLeftBottom = itemView.findViewById(R.id.bannerLeftBottom);
            bannerRightTop = itemView.findViewById(R.id.bannerRightTop);
            bannerRightBottom = itemView.findViewById(R.id.bannerRightBottom);
            cardRightTop = itemView.findViewById(R.id.cardRightTop);
            cardRightBottom = itemView.findViewById(R.id.cardRightBottom);
            cardLeftTop = itemView.findViewById(R.id.cardLeftTop);
            cardLeftBottom = itemView.findViewById(R.id.cardLeftBottom);
            clBanner = itemView;
        }

        /**
         * Empty input means null data, zero ad count or no live banner index. The first time the
         * block collapses it saves its real height, and every empty bind then sets the height to
         * 1px.
         */
        public void bindViewHolder(BannerListBean data, Context myContext) {
            if (data == null || data.getAd_nums() == 0 || data.getLive_banner_index() == null) {
                if (!isCollapsed) {
                    isCollapsed = true;
                    bannerHeight = clBanner.getLayoutParams().height;
                }
                clBanner.getLayoutParams().height = 1; // 最小1高度
                return;
            }
            // Restores the saved height and requests layout, because the height is changed on the
            // existing params object.
            if (isCollapsed) {
                isCollapsed = false;
                clBanner.getLayoutParams().height = bannerHeight;
                clBanner.requestLayout();
            }
            if (!isBindView) {
                isBindView = true;
                context = myContext;
                // A non-empty full list fills the whole block, so only the left-top card stays
                // visible, carrying that list.
                if (listNotNull(data.getFull())) {
                    //全屏轮播

                    cardLeftTop.setVisibility(View.VISIBLE);
                    cardRightBottom.setVisibility(View.GONE);
                    cardRightTop.setVisibility(View.GONE);
                    cardLeftBottom.setVisibility(View.GONE);


                    showBanner(data.getFull(), bannerLeftTop);
                } else {
                    //两边轮播(上边)
                    if (listNotNull(data.getLeft_full())) {
                        cardLeftTop.setVisibility(View.VISIBLE);
                        cardLeftBottom.setVisibility(View.GONE);

                        showBanner(data.getLeft_full(), bannerLeftTop);
                    }

                    if (listNotNull(data.getRight_full())) {
                        cardRightTop.setVisibility(View.VISIBLE);
                        cardRightBottom.setVisibility(View.GONE);


                        showBanner(data.getRight_full(), bannerRightTop);
                    }

                    //左右轮播
                    if (listNotNull(data.getLeft_top())) {
                        cardLeftTop.setVisibility(View.VISIBLE);
                        showBanner(data.getLeft_top(), bannerLeftTop);
                    }

                    if (listNotNull(data.getLeft_bottom())) {
                        cardLeftBottom.setVisibility(View.VISIBLE);
                        showBanner(data.getLeft_bottom(), bannerLeftBottom);
                    }

                    if (listNotNull(data.getRight_top())) {
                        cardRightTop.setVisibility(View.VISIBLE);
                        showBanner(data.getRight_top(), bannerRightTop);
                    }

                    if (listNotNull(data.getRight_bottom())) {
                        cardRightBottom.setVisibility(View.VISIBLE);
                        showBanner(data.getRight_bottom(), bannerRightBottom);
                    }
                }

            }
        }


        /**
         * Turns each entry's content into an image URL through OtherUtils.getIv. The URL list
         * stays index-aligned with the beans, and both go to ADHelper to configure the carousel.
         */
        private void showBanner(List<BannerBean> bean, ConvenientBanner<String> banner) {
            ArrayList<String> bannerList = new ArrayList<>();
            for (BannerBean banner1 : bean) {
                bannerList.add(OtherUtils.getIv(banner1.getContent()));
            }
            ADHelper.getInstance().bannerViewConfig(banner, context, bean, bannerList);
        }

        /**
         * True only for a list that is non-null and has at least one element.
         */
        private boolean listNotNull(List<?> data) {
            return data != null && data.size() > 0;
        }
    }

    /**
     * Voice-room tile with a cover image, up to three participant avatars and an online count.
     */
    public static class VoiceRoomViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatar;
        private ImageView ivAnim;
        private TextView tvOnlineNum;
        private SimpleDraweeView avatar1, avatar2, avatar3;

        VoiceRoomViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            avatar1 = itemView.findViewById(R.id.chosenAvatar1);
            avatar2 = itemView.findViewById(R.id.chosenAvatar2);
            avatar3 = itemView.findViewById(R.id.chosenAvatar3);
            ivAnim = itemView.findViewById(R.id.ivAnim);
            tvOnlineNum = itemView.findViewById(R.id.onlineCount);
            tvOnlineNum.setTypeface(typeface);
        }

        /**
         * Resizes the cover only when its width changes. The three small avatars update only when
         * at least three URLs are present, otherwise they keep earlier images. A null room leaves
         * the cover, tag and listener as they were.
         */
        public void bindViewHolder(int itemSize, VoiceChatFragment.VoiceRoomListModel.VoiceRoomListBean data, AvatarList avatarList, View.OnClickListener listener) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) avatar.getLayoutParams();
            if (layoutParams.width != itemSize) {
                layoutParams.width = layoutParams.height = itemSize;
                avatar.setLayoutParams(layoutParams);
            }
            // Reloaded on every bind, so the animation plays on recycled holders as well.
            ImageLoader.INSTANCE.displayAnimatedWebp(itemView.getContext(), R.drawable.zb_1_1s_webp_maker, ivAnim);
            if (avatarList != null) {
                List<String> avatars = avatarList.getAvatars();
                if (avatars.size() > 2) {
                    String url1 = avatars.get(0);
                    String url2 = avatars.get(1);
                    String url3 = avatars.get(2);
                    avatar1.setImageURI(OtherUtils.getFileDomainUrl(url1));
                    avatar2.setImageURI(OtherUtils.getFileDomainUrl(url2));
                    avatar3.setImageURI(OtherUtils.getFileDomainUrl(url3));
                }
                tvOnlineNum.setText(String.valueOf(avatarList.getNum()));
            }
            if (data != null) {
                avatar.setImageURI(OtherUtils.getFileDomainUrl(data.avatar));
                avatar.setTag(data);
                avatar.setOnClickListener(listener);
            }
        }
    }

    /**
     * Entry row for the voice list: three fixed local avatars animated in turn, and a random
     * headcount.
     */
    public static class VoiceRoomNumberViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatar1, avatar2, avatar3;
        private List<View> avatarList = new ArrayList<>();

        private TextView tvPersonNumber;
        private ValueAnimator avatarAnimator;

        VoiceRoomNumberViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar1 = itemView.findViewById(R.id.sdvAvatar1);
            avatar2 = itemView.findViewById(R.id.sdvAvatar2);
            avatar3 = itemView.findViewById(R.id.sdvAvatar3);
            avatar1.setActualImageResource(R.drawable.girl_1);
            avatar2.setActualImageResource(R.drawable.girl_2);
            avatar3.setActualImageResource(R.drawable.girl_3);
            avatarList.add(avatar1);
            avatarList.add(avatar2);
            avatarList.add(avatar3);
            tvPersonNumber = itemView.findViewById(R.id.tvPersonNum);
            // The returned animator is kept so onResume and onPause can control it; both check for
            // null.
            avatarAnimator = new AvatarAnimatorUtils().initAvatarTimerAnim(avatarList);
            // A tap records an analytics action and then calls IndexVoiceChatActivity.toVoiceChat
            // with the view's context.
            itemView.setOnClickListener(v -> {
                UploadActionUtils.INSTANCE.addAction("live:voice_list_click", "直播间-语音房列表-进入", "browse");
                IndexVoiceChatActivity.toVoiceChat(v.getContext());
            });
        }

        /**
         * Headcount from OtherUtil.randomIndex(1000, 1500) followed by a localized suffix, so it
         * changes on every rebind.
         */
        public void bindViewHolder() {
            tvPersonNumber.setText(OtherUtil.INSTANCE.randomIndex(1000, 1500) + tvPersonNumber.getContext().getResources().getString(R.string.find_friend_person_number));
        }

        /**
         * Resumes the avatar animation; for it to pause and resume, the hosting screen has to
         * forward its lifecycle to these two methods.
         */
        public void onResume() {
            if (avatarAnimator != null) {
                avatarAnimator.resume();
            }
        }

        public void onPause() {
            if (avatarAnimator != null) {
                avatarAnimator.pause();
            }
        }
    }

    /**
     * Adapter for the new-anchor strip. It always binds cells in city style at a single size
     * chosen by its host holder.
     */
    public static class NewAnchorViewAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        /**
         * Starts empty, so getItemCount is 0 until setData is called.
         */
        private List<LiveList2Model.LiveList2Bean> data = new ArrayList<>();

        /**
         * Stays 0 until setAvatarSize is called, and is passed unchanged to every bind.
         */
        private int avatarSize = 0;

        private View.OnClickListener onClickListener;


        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public void setData(List<LiveList2Model.LiveList2Bean> data) {
            this.data = data;
        }

        public void setAvatarSize(int avatarSize) {
            this.avatarSize = avatarSize;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Unlike preload, this inflates against the parent without attaching, so the root's
            // layout params are applied.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.index_live_list_item_type_default, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // True selects city style: 10dp non-bold text, the city instead of the view count, and
            // no animation.
            holder.bindViewHolder(data.get(position), onClickListener, avatarSize, true);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
