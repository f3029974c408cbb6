package ads

import e.e.b.b.a.c_2
import e.e.b.b.a.m_2

/**
 * Ad load callbacks; both are ignored.
 */
class AdLoadListener : c_2() {
    override fun e() {
    }

    override fun c(adError: m_2) {
    }
}
