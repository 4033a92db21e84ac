// Stand-in for the app's backend (account area): splash ad config, phone check and binding, closing an account.
package standin;

/** 开屏广告的 user/info 键、手机号校验与绑定（user/login 带 ext_token）、注销账号 */
final class AccountApi {
    private AccountApi() {
    }

    static void register(Api api) {
        State state = api.state;
        api.infos.key("splash_ad", c -> state.splashAd);
        api.on("tools/check-phone", c -> c.out.put("data", c.need("phone").matches("1\\d{10}")));
        // 已登录用户带短信验证码 ext_token 绑定或换绑手机号；其余照常登录
        Api.Route login = api.route("user/login");
        api.on("user/login", c -> {
            if (c.p("ext_token").isEmpty()) {
                login.handle(c);
                return;
            }
            State.User u = c.me();
            String phone = c.need("phone"), code = state.sms.get(phone);
            if (code == null || !code.equals(c.p("ext_token"))) throw new State.Fail("code_err", "验证码错误");
            if (state.users.values().stream().anyMatch(x -> x != u && phone.equals(x.phone))) throw new State.Fail("phone_used", "该手机号已绑定其他账号");
            state.sms.remove(phone);
            u.phone = phone;
            c.out.put("uid", u.uid);
            c.out.put("phone", phone);
        });
        // 注销：须是本人的 ID；账号与会话一并删除，手机号可再注册新账号
        api.on("user/close", c -> {
            State.User u = c.me();
            if (u.uid != State.parseInt(c.need("uid"))) throw new State.Fail("param_err", "ID不正确");
            state.users.remove(u.uid);
            StandIn.log("user " + u.uid + " closed");
        });
    }
}
