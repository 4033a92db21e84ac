// Stand-in for the app's backend (contacts): the users one follows, one's fans and friends (both ways), from the follows in State.social.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 关注取自 Social.favs；好友为互相关注；每页 20 */
final class ContactApi {
    private ContactApi() {
    }

    static void register(Api api) {
        State state = api.state;
        Social s = state.social;
        api.infos.key("fav_list", c -> page(state, c, Social.of(s.favs, c.me().uid)));
        api.infos.key("follow_list", c -> page(state, c, fans(s, c.me().uid)));
        api.infos.key("friend_count", c -> friends(s, c.me().uid).size());
        api.infos.key("friend_list", c -> page(state, c, friends(s, c.me().uid)));
    }

    private static List<Integer> fans(Social s, int uid) {
        List<Integer> list = new ArrayList<>();
        s.favs.forEach((fan, favs) -> {
            if (favs.contains(uid)) list.add(fan);
        });
        return list;
    }

    private static List<Integer> friends(Social s, int uid) {
        List<Integer> list = fans(s, uid);
        list.retainAll(Social.of(s.favs, uid));
        return list;
    }

    private static List<Object> page(State state, Api.Call c, java.util.Collection<Integer> uids) {
        List<Integer> all = new ArrayList<>(uids);
        int page = Math.max(1, State.parseInt(c.p("page")));
        List<Object> list = new ArrayList<>();
        for (int uid : all.subList(Math.min(all.size(), (page - 1) * 20), Math.min(all.size(), page * 20))) {
            State.User u = state.users.get(uid);
            list.add(Map.of("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender, "sign", "", "in_room", "0",
                    "vip_data", Map.of("level", u.isVip() ? u.vipLevel : "0")));
        }
        return list;
    }
}
