/*
 * Carries the role data a game submits to a channel as plain mutable fields; nothing is checked,
 * so unset fields stay null or 0.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * 游戏提交的角色数据
 */
public class UserExtraData {
    private String roleID;
    private String roleName;
    /**
     * Kept as a String; the tests read the value the channel hands on back as 10 when the demo
     * sets "10".
     */
    private String roleLevel;
    /**
     * The demo sets this in whole seconds since the epoch (currentTimeMillis / 1000), not in
     * milliseconds.
     */
    private long roleCTime;
    /**
     * An int here, while PayParams keeps its server id as a String; the tests see the demo's 1
     * handed on as zoneId "1".
     */
    private int serverID;
    private String serverName;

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

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
