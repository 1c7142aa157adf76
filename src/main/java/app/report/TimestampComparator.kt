package app.report

/**
 * Newest timestamp first; items with a null timestamp sort first.
 */
object TimestampComparator : Comparator<ReportItem> {
    override fun compare(o1: ReportItem, o2: ReportItem): Int {
        if (o1.timestamp == null) return if (o2.timestamp == null) 0 else -1
        return if (o2.timestamp == null) 1 else o2.timestamp!!.compareTo(o1.timestamp!!)
    }
}
