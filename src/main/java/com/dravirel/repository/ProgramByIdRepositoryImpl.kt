/*
 * Fetches a single program by id through a GraphQL query and turns the response into a
 * ProgramModel. getProgramById runs the query on the IO dispatcher and hands the response to
 * GraphQLResponseHandler, along with this repository acting as the GraphQLCheckable.
 * isDataAvailable decides whether the response holds a program, and mapData converts it.
 */
package com.dravirel.repository

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.ProgramModel
import com.dravirel.business.repository.ProgramByIdRepository
import com.dravirel.graphql.ProgramByIdQuery
import com.dravirel.graphql.di.GraphQLFactory
import com.dravirel.repository.common.GraphQLCheckable
import com.dravirel.repository.common.GraphQLResponseHandler
import com.dravirel.repository.mapper.ProgramByIdMapper
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ProgramByIdRepositoryImpl @Inject constructor(
    private val graphQLFactory: GraphQLFactory,
    private val mapper: ProgramByIdMapper,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : ProgramByIdRepository, GraphQLCheckable<ProgramByIdQuery.Data, ProgramModel> {

    /**
     * The query and the response handling both run inside the IO context, and the handler's result
     * is the return value.
     */
    override suspend fun getProgramById(id: String) = withContext(dispatcherHolder.getIO()) {
        val query = ProgramByIdQuery(id)
        val response = graphQLFactory.suspendingQuery(query)
        GraphQLResponseHandler.handleResponse(this@ProgramByIdRepositoryImpl, response)
    }

    /**
     * Returns false both when data is null and when it has no program.
     */
    override fun isDataAvailable(data: ProgramByIdQuery.Data?): Boolean = data?.program != null

    override fun mapData(data: ProgramByIdQuery.Data): ProgramModel {
        // The !! depends on isDataAvailable having returned true first. If mapData is called on
        // data without a program, it throws NullPointerException.
        val rawData = data.program!!
        return mapper.map(rawData.programFragment)
    }
}
