/*
 * Class with no members, so instances offer no conversion methods.
 */
package e.d.a.resource.db.converter

class StatisticsConverter {
}
