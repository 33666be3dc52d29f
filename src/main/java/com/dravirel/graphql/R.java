package com.dravirel.graphql;

public final class R {
    private R() {
    }
}
