package app.upgrade

import api.response.UpgradePlan

// Orders plans by descending length.
class PlanOrderComparator : Comparator<UpgradePlan> {
    /**
     * Passing b before a reverses natural order: length 12 sorts before 1.
     */
    override fun compare(a: UpgradePlan, b: UpgradePlan): Int =
        compareValues(b.length, a.length)
}
