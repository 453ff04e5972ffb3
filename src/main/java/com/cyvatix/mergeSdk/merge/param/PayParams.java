/*
 * Carries one pay order from the game to a channel as plain mutable fields; nothing is checked, so
 * unset strings stay null and unset numbers stay 0.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * 游戏支付的订单
 */
public class PayParams {
    private String extension;
    /**
     * A String here, while UserExtraData keeps its server id as an int.
     */
    private String serverID;
    private String roleID;
    private String roleName;
    /**
     * An int here, while UserExtraData keeps the role level as a String.
     */
    private int roleLevel;
    /**
     * Carries no unit of its own; the demo sets 6, and the tests expect the channel to hand it on
     * as the amount "6".
     */
    private int price;
    private String orderID;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
