package com.renrovo.core.interfaces;

import com.renrovo.commons.reactive.IDisposable;

/**
 * A feature module of the player: bound in the injector, then started in steps (preInit before the
 * view exists, init, initUI once it does) and disposed with the player.
 */
public interface IModule extends IDisposable {
    void preInit();

    void init();

    void initUI();
}
