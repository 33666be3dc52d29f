/*
 * Enumerates the two service modes, SFU and MESH, visible only within this package.
 */
package com.wt.sdk;

enum ServiceMode
{
    SFU,
    MESH
}
