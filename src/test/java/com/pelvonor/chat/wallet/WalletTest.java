package com.pelvonor.chat.wallet;

import com.pelvonor.chat.call.CallTest;

import standin.State;

/** Wallet: a logged-in user with a given balance; other users exist on the server only. */
abstract class WalletTest extends CallTest {
    protected State.Order lastOrder() {
        synchronized (server.state) {
            return server.state.orders.values().stream().filter(o -> o.uid == me).reduce((a, b) -> b).orElse(null);
        }
    }

    protected long coins() {
        synchronized (server.state) {
            return server.state.users.get(me).coins;
        }
    }
}
