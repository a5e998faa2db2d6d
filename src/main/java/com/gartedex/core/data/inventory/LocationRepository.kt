package com.gartedex.core.data.inventory
