/*
 * Carries one coin and money record as long fields with plain getters and setters, plus a toString
 * that prints most of them.
 */
package com.pelvonor.chat.model;

public class Coin_log {
    long id;
    long uid;
    long to_uid;
    long coins;
    long has_coins;
    long money;
    long has_money;
    long to_uid_coins;
    long sys_money;
    long has_sys_money;
    /**
     * is_accost is the only int field; the rest are long, and every field reads 0 until something
     * sets it.
     */
    int is_accost;

    public long getSys_money() {
        return sys_money;
    }

    public void setSys_money(long sys_money) {
        this.sys_money = sys_money;
    }

    public long getHas_sys_money() {
        return has_sys_money;
    }

    /**
     * Takes an int, which Java widens into the long field, so only int-range values can be set
     * here, even though getHas_sys_money returns a long and setSys_money accepts a long.
     */
    public void setHas_sys_money(int has_sys_money) {
        this.has_sys_money = has_sys_money;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(long to_uid) {
        this.to_uid = to_uid;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public long getHas_coins() {
        return has_coins;
    }

    public void setHas_coins(long has_coins) {
        this.has_coins = has_coins;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getHas_money() {
        return has_money;
    }

    public void setHas_money(long has_money) {
        this.has_money = has_money;
    }

    public long getTo_uid_coins() {
        return to_uid_coins;
    }

    public void setTo_uid_coins(long to_uid_coins) {
        this.to_uid_coins = to_uid_coins;
    }


    public int getIs_accost() {
        return is_accost;
    }

    public void setIs_accost(int is_accost) {
        this.is_accost = is_accost;
    }

    @Override
    public String toString() {
        // Prints id through to_uid_coins in field order and leaves out sys_money, has_sys_money
        // and is_accost; for example, a record with id 5 and coins 10 prints as Coin_log{id=5,
        // uid=0, to_uid=0, coins=10, ...}.
        return "Coin_log{" +
                "id=" + id +
                ", uid=" + uid +
                ", to_uid=" + to_uid +
                ", coins=" + coins +
                ", has_coins=" + has_coins +
                ", money=" + money +
                ", has_money=" + has_money +
                ", to_uid_coins=" + to_uid_coins +
                '}';
    }
}
