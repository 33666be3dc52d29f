/*
 * Declares two-way conversion between a remote model and a domain entity. Implementers write the
 * single-item methods and inherit list versions built on them.
 */
package com.d3.olympiclibrary.framework.api.mapper

/**
 * Mapper from remote layer (e.g. api responses) to domain
 */
interface EntityMapper<Remote, Entity> {

    fun fromRemote(remote: Remote): Entity
    /**
     * Null elements are dropped before mapping, so the result keeps input order but may be shorter
     * than the input list.
     */
    fun fromRemote(remotesList: List<Remote>): List<Entity> {
        return remotesList.asSequence()
            .filterNotNull()
            .map { this.fromRemote(it) }.toList()
    }

    fun toRemote(entity: Entity): Remote
    fun toRemote(entitiesList: List<Entity>): List<Remote> {
        return entitiesList.asSequence()
            .filterNotNull()
            .map { this.toRemote(it) }.toList()
    }
}
