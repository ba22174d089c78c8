/*
 * Runnable that performs the waiting screen's login with the captured account and password
 * whenever it is run.
 */
package com.yy.android.easyoral.login;

class LoginWaitingTask implements Runnable {
    final LoginWaiting waiting;
    final String account;
    final String password;

    LoginWaitingTask(LoginWaiting waiting, String account, String password) {
        this.waiting = waiting;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        waiting.login(account, password);
    }
}
