/*
 * Hilt module that installs GraphQLModule's bindings into the singleton component, making them
 * application-wide.
 */
package com.dravirel.graphql.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module(
    includes = GraphQLModule.class
)
@InstallIn({SingletonComponent.class})
@OriginatingElement(
    topLevelClass = GraphQLModule.class
)
public final class HiltWrapper_GraphQLModule {
}
