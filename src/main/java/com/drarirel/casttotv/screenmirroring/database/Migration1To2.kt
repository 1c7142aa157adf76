package com.drarirel.casttotv.screenmirroring.database

import k2.b_2

/**
 * Constructed with start version 1 and end version 2.
 */
class Migration1To2 : b_2(1, 2) {
    override fun a(database: n2.b_2) {
        // No schema changes between versions 1 and 2
    }
}
