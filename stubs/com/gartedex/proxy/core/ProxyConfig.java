/* Stand-in for the proxy engine's configuration (the local proxy tunnel can't be had): holds the
   user name and password the proxy server is asked with. */
package com.gartedex.proxy.core;

public class ProxyConfig {
    public static final ProxyConfig Instance = new ProxyConfig();
    private String userName;
    private String password;

    public synchronized void setAuth(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    synchronized boolean hasAuth() {
        return userName != null && !userName.isEmpty() && password != null && !password.isEmpty();
    }
}
