/*
 * Singleton object with no members; it currently defines no conversions.
 */
package e.d.a.resource.db.converter

object OptionsConverter {
}
