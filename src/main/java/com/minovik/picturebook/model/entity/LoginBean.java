/*
 * Login response: MsgBean's code and msg plus a user. LoginActivity stores the user only when code
 * is 200 and result is non-null.
 */
package com.minovik.picturebook.model.entity;

/**
 * 登录的应答，成功时 result 是用户
 */
public class LoginBean extends MsgBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }
    }
}
