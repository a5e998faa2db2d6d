package com.gartedex.core.api
