// Stand-in for XXPermissions (com.hjq.permissions, pre-10 API), written for this project.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** isAll: every asked permission is granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: denied for good (never true here). */
    void noPermission(List<String> denied, boolean quick);
}
