// Stand-in for the apps' backend, which cannot be had here.
package com.talritix.carmanager.server;

/**
 * One area's group of endpoints. A new area is one class that registers its paths here and one line
 * in {@link Server#GROUPS}.
 */
public interface Handlers {
    void register(Routes routes);
}
