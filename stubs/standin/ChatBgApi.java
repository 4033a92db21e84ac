// Stand-in for the app's backend (chat background): the default pictures, the background a user picked (user/set, in the social profile) and its reset.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 聊天背景存在用户资料的 chat_background（SocialApi 的 user/set 写入）；空为默认背景 */
final class ChatBgApi {
    private ChatBgApi() {
    }

    static void register(Api api) {
        State state = api.state;
        api.infos.key("default_chat_background_list", c -> {
            c.me();
            List<Object> list = new ArrayList<>();
            for (String f : state.chatBackgrounds) list.add(Map.of("filename", f));
            return list;
        });
        api.infos.key("chat_background", c -> background(state, c.me()));
        api.on("user/reset-chat-background", c -> state.social.profile(c.me().uid).remove("chat_background"));
    }

    static String background(State state, State.User u) {
        return String.valueOf(state.social.profile(u.uid).getOrDefault("chat_background", ""));
    }
}
