package com.renrovo.failure.interfaces;

import com.renrovo.failure.Failure;

/**
 * Where components report their failures.
 */
public interface IFailureCollector {
    void sendFailure(Failure failure);
}
