package com.renrovo.divaandroidlib.models

/**
 * Wraps the single response object; the block comment below shows the expected JSON shape.
 */
class CustomActionPayload (val response: CustomActionResponse) {}

/*
    {
        "response": {
            "actionId": "1",
            "eventArguments": {
                "Url": "https://example.example/blog"
            },
            "pathComposer": {
                "type": "callback"
            }
        }
    }
 */
