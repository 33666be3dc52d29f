package com.welredor.queryengine.queries
