/*
 * Plain holder for the cached user identity and session key; zero uids mean no user.
 */
package com.yy.android.easyoral.login;

public class LoginInfo {
	public String nick = "";

	public String logo = "";
	/**
	 * 登陆名
	 */
	public String userName = "";

	public Long udbUid = 0L;

	public Long yyUid = 0L;
	/**
	 * 登陆成功后的凭证
	 */
	public byte[] sessionKey = null;
}
