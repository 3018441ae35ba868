package com.valtalia.enews.readoutloud

/** A read-aloud engine; libraries may declare their own as a Java service. */
interface ReadoutPlayer
