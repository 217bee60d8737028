// Stand-in for the host's SwitchableActionProxyCapable: an object that can make the proxies it handed out run an action instead.
package com.ur.polyscope.urcaps.proxy;

public interface SwitchableActionProxyCapable {

    void switchToAction(Runnable action);
}
