package com.renrovo.divaandroidlib.services
