// Stand-in for the app's backend (wallet): pay channels as the quick-recharge sheet reads them, real-name verification.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 钱包：支付渠道（带客户端类型 client）、提现前的实名认证 */
final class WalletApi {
    /** 渠道 code → 客户端类型（快捷充值按它选支付实现） */
    private static final Map<String, String> CLIENTS = Map.of("alipay", "alipay", "wx", "weixin_app");

    private WalletApi() {
    }

    static void register(Api api) {
        State state = api.state;
        // 取代 MeApi 的同名键：多回 client
        api.infos.key("pay_type_list", c -> {
            List<Object> list = new ArrayList<>();
            for (String code : state.payTypes) list.add(Map.of("code", code, "client", CLIENTS.getOrDefault(code, code), "system", "android",
                    "url", "https://" + c.req.host + "/pay/" + code + "?sys_pay_type=" + code));
            return list;
        });
        api.on("auth/page", c -> {
            String[] real = state.realNames.get(c.me().uid);
            c.out.put("auth_state", real == null ? "0" : "1");
            c.out.put("auth_tips", "提现前需完成实名认证，信息仅用于核实身份");
            if (real != null) {
                c.out.put("suc_title", "已完成实名认证");
                c.out.put("card_name_text", "*" + real[0].substring(1));
                c.out.put("card_id_text", real[1].substring(0, 3) + "***********" + real[1].substring(14));
                c.out.put("suc_notice", "认证信息不可修改");
            }
        });
        // 实名认证：18 位身份证号校验位须对上，一个身份证号只能认证一个账号
        api.on("auth/card-create", c -> {
            State.User u = c.me();
            String name = c.need("card_name"), id = c.need("card_id").toUpperCase();
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) throw new State.Fail("card_error", "请填写身份证上的姓名");
            if (!validId(id)) throw new State.Fail("card_error", "身份证号不正确");
            for (Map.Entry<Integer, String[]> e : state.realNames.entrySet())
                if (e.getValue()[1].equals(id) && e.getKey() != u.uid) throw new State.Fail("card_error", "该身份证号已认证过其他账号");
            if (state.realNames.containsKey(u.uid)) throw new State.Fail("auth_done", "已完成实名认证");
            state.realNames.put(u.uid, new String[]{name, id});
            c.out.put("msg", "认证成功，可以提现了");
        });
    }

    private static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }
}
