/*
 * Declares PlayerParameters, a class with no members or behaviour.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

class PlayerParameters
