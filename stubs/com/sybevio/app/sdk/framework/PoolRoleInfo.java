/*
 * Stand-in for the aggregation framework's role record.
 */
package com.sybevio.app.sdk.framework;

public class PoolRoleInfo {
    private String callType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;

    public void setRole(String callType, String roleID, String roleName, String roleLevel, String serverID,
                        String serverName) {
        this.callType = callType;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverID = serverID;
        this.serverName = serverName;
    }

    public String getCallType() {
        return callType;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }
}
