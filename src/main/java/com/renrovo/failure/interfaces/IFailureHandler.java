package com.renrovo.failure.interfaces;

import com.renrovo.failure.Failure;

/**
 * Handles the failures of one kind.
 */
public interface IFailureHandler<T extends Failure> {
    void onFailure(T failure);
}
