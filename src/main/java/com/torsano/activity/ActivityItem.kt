package com.torsano.activity

/** An item of the user-activity stream that the SDK reports (see UserActivity). */
interface ActivityItem
