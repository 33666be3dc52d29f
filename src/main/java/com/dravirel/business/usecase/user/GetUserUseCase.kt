/*
 * The signed-in (or anonymous) user of the Sonic back end.
 */
package com.dravirel.business.usecase.user

interface GetUserUseCase
