/*
 * A user whose username is lowercased before it reaches EaseUser.
 */
package com.dw.onlyenough.hyphenate.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
