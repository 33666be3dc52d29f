package com.welredor.android.network
